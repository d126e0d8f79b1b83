/*
 * Keeps two local SQLite tables: pending customers with a done flag, and uploaded images that pair
 * an original name with a duplicate name and an upload flag. A customer is added with a status,
 * listed or looked up only while its status is 0, and marked done by updateCustomer. An image row
 * starts with its flag at the default 0, is set by updateUploaded matched on the duplicate name,
 * and is checked by either name. Raising DATABASE_VERSION makes onUpgrade drop and rebuild both
 * tables, discarding their rows.
 */
package com.melvedor.photographers.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.melvedor.photographers.app.model.ImageUploadedModel;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 2;

    // Database Name
    private static final String DATABASE_NAME = "photographer";

    // Pending customer photos table name
    private static final String TABLE_PENDING_CUSTOMER_PHOTOS = "pending_customer_photos";

    /**
     * Rows here are matched by name, not by id, in the check and update methods below.
     */
    private static final String TABLE_UPLOADED_IMAGES = "uploadedImages";

    // TABLE Columns names
    private static final String KEY_CUSTOMER = "customer";
    /**
     * 0 means still pending and 1 means done; only pending rows are returned by getCustomer and
     * getAllCustomer.
     */
    private static final String KEY_STATUS = "status";

    /**
     * INTEGER PRIMARY KEY makes SQLite assign this id automatically when an insert leaves it out.
     */
    private static final String KEY_UPLOADED_IMAGE_ID = "uploadedImageId";
    private static final String KEY_ORIGINAL_IMAGE_NAME = "originalImageName";
    private static final String KEY_DUPLICATE_IMAGE_NAME = "duplicateImageName";
    private static final String KEY_IS_UPLOADED = "isUploaded";


    public DatabaseHandler(Context context) {
        // Opens or creates the photographer database; SQLiteOpenHelper calls onCreate the first
        // time and onUpgrade when the stored version is lower.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters: getAllCustomer reads customer at index 0 and status at index 1
        // from a SELECT * on this table.
        String CREATE_CUSTOMER_PHOTOS_TABLE = "CREATE TABLE " + TABLE_PENDING_CUSTOMER_PHOTOS + "("
                + KEY_CUSTOMER + " TEXT PRIMARY KEY," + KEY_STATUS + " INTEGER"
                + ")";

        // isUploaded defaults to 0, so rows from addUploadedImages start as not uploaded.
        String CREATE_UPLOADED_IMAGE_TABLE = "CREATE TABLE " + TABLE_UPLOADED_IMAGES + "("
                + KEY_UPLOADED_IMAGE_ID + " INTEGER PRIMARY KEY," + KEY_ORIGINAL_IMAGE_NAME + " TEXT"
                + ", " + KEY_DUPLICATE_IMAGE_NAME + " TEXT"
                + ", " + KEY_IS_UPLOADED + " INTEGER DEFAULT 0 "
                + ")";

        db.execSQL(CREATE_CUSTOMER_PHOTOS_TABLE);
        db.execSQL(CREATE_UPLOADED_IMAGE_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PENDING_CUSTOMER_PHOTOS);
        // Both tables are dropped and rebuilt, so any version change loses every pending customer
        // and image record.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_UPLOADED_IMAGES);

        // Create tables again
        onCreate(db);
    }

    /**
     * All CRUD(Create, Read, Update, Delete) Operations
     */

    public void addCustomer(String customer, int status) {

        // customer is the primary key, so a second insert with the same name leaves the existing
        // row and its status unchanged. SQLiteDatabase.insert reports that conflict by returning
        // -1 rather than throwing.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_CUSTOMER, customer); // Customer
        values.put(KEY_STATUS, status); // Customer Status

        // Inserting Row
        db.insert(TABLE_PENDING_CUSTOMER_PHOTOS, null, values);
        db.close(); // Closing database connection
    }

    public String getCustomer(String customer) {

        // Returns the customer name only when a row exists with status 0; a missing or already
        // done customer gives an empty string, never null.
        SQLiteDatabase db = this.getReadableDatabase();
        String str = "";
        Cursor cursor = db.query(TABLE_PENDING_CUSTOMER_PHOTOS, new String[]{KEY_CUSTOMER,
                        KEY_STATUS}, KEY_CUSTOMER + "=?",
                new String[]{String.valueOf(customer)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // Index 1 is status and index 0 is customer, following the column order requested in the
        // query.
        if (cursor.getCount() != 0 && cursor.getInt(1) == 0) {
            str = cursor.getString(0);
        }
        cursor.close();

        return str;
    }

    // Getting all pending customers
    public List<String> getAllCustomer() {

        // Collects only names whose status is 0, in the table's scan order; an empty table gives
        // an empty list.
        List<String> customerList = new ArrayList<String>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_PENDING_CUSTOMER_PHOTOS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                // Adding pending customer to list
                if (cursor.getInt(1) == 0) {
                    customerList.add(cursor.getString(0));
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return customer list
        return customerList;
    }

    // Marking single customer as done
    public int updateCustomer(String customer) {
        // Sets status to 1 and returns the number of rows changed, which is 0 or 1 because
        // customer is the primary key; 0 means the name was not present.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_STATUS, 1);
        // updating row
        return db.update(TABLE_PENDING_CUSTOMER_PHOTOS, values, KEY_CUSTOMER + " = ?",
                new String[]{String.valueOf(customer)});
    }

    // Deleting single customer
    public void deleteCustomer(String customer) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PENDING_CUSTOMER_PHOTOS, KEY_CUSTOMER + " = ?",
                new String[]{String.valueOf(customer)});
        db.close();
    }

    // Getting customers Count
    public int getCustomerCount() {
        // Counts every row, done customers included, unlike getAllCustomer, which skips status 1.
        String countQuery = "SELECT  * FROM " + TABLE_PENDING_CUSTOMER_PHOTOS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }

    public void addUploadedImages(ImageUploadedModel item) {

        // The id is assigned by SQLite and isUploaded takes its default 0, so only the two names
        // come from item.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ORIGINAL_IMAGE_NAME, item.getOriginalImageName()); // Original Image Name
        values.put(KEY_DUPLICATE_IMAGE_NAME, item.getDuplicateImageName()); // Duplicate Image Name

        // Inserting Row
        db.insert(TABLE_UPLOADED_IMAGES, null, values);
        db.close(); // Closing database connection
    }

    // Getting all uploaded images
    public List<ImageUploadedModel> getUploadedImages() {

        List<ImageUploadedModel> uploadedImageList = new ArrayList<ImageUploadedModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_UPLOADED_IMAGES;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                // Columns are looked up by name, so this does not depend on column order; the
                // numeric id is handed over as a string.
                ImageUploadedModel item = new ImageUploadedModel(cursor.getString(cursor.getColumnIndex(KEY_UPLOADED_IMAGE_ID)), cursor.getString(cursor.getColumnIndex(KEY_ORIGINAL_IMAGE_NAME)), cursor.getString(cursor.getColumnIndex(KEY_DUPLICATE_IMAGE_NAME)), cursor.getInt(cursor.getColumnIndex(KEY_IS_UPLOADED)));
                // Adding image to list
                uploadedImageList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return image list
        return uploadedImageList;
    }

    /**
     * Clear Customers and images Table
     */
    public void clearImagesAndCustomerTable() {
        // Empties both tables but keeps their structure.
        SQLiteDatabase db = this.getWritableDatabase();
        // Removing row
        db.delete(TABLE_UPLOADED_IMAGES, null, null);
        db.delete(TABLE_PENDING_CUSTOMER_PHOTOS, null, null);
        db.close(); // Closing database connection
    }


    /**
     * True only when a row with this original name exists and its isUploaded is 1. Names are not
     * unique, so with several matches only the first row returned decides.
     */
    public boolean checkOriginalImage(String OriginalImageName) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_UPLOADED_IMAGES, new String[]{KEY_IS_UPLOADED}, KEY_ORIGINAL_IMAGE_NAME + "=?",
                new String[]{String.valueOf(OriginalImageName)}, null, null, null, null);
        Log.e("COUNT AAAAA", "" + cursor.getCount());
        Boolean flag = false;
        if (cursor != null && cursor.getCount() != 0) {
            cursor.moveToFirst();
            flag = cursor.getInt(0) == 1;
        }
        cursor.close();
        db.close();
        return flag;
    }

    /**
     * Same check as checkOriginalImage, matched on the duplicate name instead.
     */
    public boolean checkDuplicateImage(String duplicateImageName) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_UPLOADED_IMAGES, new String[]{KEY_IS_UPLOADED}, KEY_DUPLICATE_IMAGE_NAME + "=?",
                new String[]{String.valueOf(duplicateImageName)}, null, null, null, null);
        Boolean flag = false;
        if (cursor != null && cursor.getCount() != 0) {
            cursor.moveToFirst();
            flag = cursor.getInt(0) == 1;
        }
        cursor.close();
        db.close();
        return flag;
    }

    /**
     * Copies item's flag onto every row whose duplicate name matches and returns how many rows
     * changed; 0 means no such row. The id and original name in item play no part in the match.
     */
    public int updateUploaded(ImageUploadedModel item) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_IS_UPLOADED, item.getIsUploaded());

        Log.e("DuplicateImageName", "" + item.getDuplicateImageName());

        // updating row
        return db.update(TABLE_UPLOADED_IMAGES, values, KEY_DUPLICATE_IMAGE_NAME + " = ?",
                new String[]{String.valueOf(item.getDuplicateImageName())});
    }
}
