/*
 * Wraps the app's private photographers preferences file with typed store and get pairs for the
 * server URL, the login session, the barcode number, upload progress, a daily launch stamp, and
 * the popup and RFID switches. Each store method writes through one shared editor and commits at
 * once, so values are on disk when the call returns. Getters fall back to null or false when a key
 * was never written. getSession rebuilds a PhotographerModel from the keys that storeUser writes.
 */
package com.melvedor.photographers.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.melvedor.photographers.app.model.PhotographerModel;

/**
 * Class Responsible for Storing and Retrieving Data into shared Preferences
 */
public class AppPreferenceManager {
    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Sharedpref file name
    private static final String PREF_NAME = "photographers";

    // All Shared Preferences Keys
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_IS_SESSION_RUNNING = "isSessionRunning";
    private static final String KEY_URL = "url";
    private static final String KEY_SESSION_ID = "sessionId";
    private static final String KEY_USER_LOCATION = "userLocation";
    private static final String KEY_USER_LOCATION_ID = "userLocationId";
    private static final String KEY_BARCODE_NO = "barcodeNo";
    private static final String KEY_LAST_UPLOADED_FILE_NO = "lastUploadedFileNo";
    private static final String KEY_APP_FIRST_LAUNCH_IN_DAY = "appFirstLaunchInDay";
    private static final String KEY_SHOW_POPUP = "showPopup";
    private static final String KEY_RFID_READ = "readRfid";

    // Error Text
    private String TAG = AppPreferenceManager.class.getSimpleName();

    // Constructor
    public AppPreferenceManager(Context context){
        this._context = context;
        // MODE_PRIVATE keeps the file readable only by this app; asking for the same file name
        // always returns the same preferences data.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor is kept for the object's lifetime and reused by every store method and by
        // clear.
        editor = pref.edit();
    }

    /**
     * Store last uploaded image file name
     *
     * @param lastUploadedFileNo
     */
    public void lastUploadedImagesNo(String lastUploadedFileNo) {
        // Unlike the other writers, this one takes a fresh editor before writing; the log line
        // reads the value back after the commit.
        editor = pref.edit();
        editor.putString(KEY_LAST_UPLOADED_FILE_NO, lastUploadedFileNo);
        // commit changes
        editor.commit();
        Log.e("getLastUploadedImagesNo", ">>" + pref.getString(KEY_LAST_UPLOADED_FILE_NO, null));
    }

    /**
     * @return last uploaded file number
     */
    public String getLastUploadedImagesNo() {
        return pref.getString(KEY_LAST_UPLOADED_FILE_NO, null);
    }

    /**
     * Method for storing user info
     * @param photographerModel
     */
    public void storeUser(PhotographerModel photographerModel) {
        // All six session fields go into a single commit, so getSession never sees half a session
        // from this call.
        editor.putString(KEY_SESSION_ID, photographerModel.getSessionId());
        editor.putString(KEY_USER_ID, photographerModel.getUserId());
        editor.putString(KEY_USER_NAME, photographerModel.getUserName());
        editor.putString(KEY_USER_LOCATION, photographerModel.getUserLocation());
        editor.putString(KEY_USER_LOCATION_ID, photographerModel.getLocationId());
        editor.putBoolean(KEY_IS_SESSION_RUNNING, photographerModel.isSessionRunning());
        editor.commit();
        Log.e(TAG, "SESSION START . " + photographerModel.getSessionId() + ", " + photographerModel.isSessionRunning());
    }

    /**
     * @return Photographer Session Object
     */
    public PhotographerModel getSession() {
        PhotographerModel photographerModel = null;
        // Returns null unless the running flag is true and a session id exists; the other fields
        // may still be null if they were stored as null.
        if (pref.getBoolean(KEY_IS_SESSION_RUNNING, false) && pref.getString(KEY_SESSION_ID, null) != null) {
            String SessionId = pref.getString(KEY_SESSION_ID, null);
            String UserId = pref.getString(KEY_USER_ID, null);
            String UserName = pref.getString(KEY_USER_NAME, null);
            String UserLocation = pref.getString(KEY_USER_LOCATION, null);
            String LocationId = pref.getString(KEY_USER_LOCATION_ID, null);
            boolean SessionRunning = pref.getBoolean(KEY_IS_SESSION_RUNNING, false);
            photographerModel = new PhotographerModel(SessionId, UserId, UserName, UserLocation, LocationId, SessionRunning);
        }
        return photographerModel;
    }

    /**
     * Store Barcode no
     * @param noumber
     */
    public void storeBarCode(String noumber) {
        editor.putString(KEY_BARCODE_NO, noumber);
        editor.commit();
        Log.e(TAG, "barcodeNo is. " + noumber + " stored");
    }

    /**
     * @return Barcode No/Customer No
     */
    public String getBarcodeNo() {
        // Returns the stored barcode, or null when none was saved.
        if (pref.getString(KEY_BARCODE_NO, null) != null)
            return pref.getString(KEY_BARCODE_NO, null);
        else
            return null;
    }

    /**
     * Store dialog state
     * @param isShow
     */
    public void storeShowPopupStatus(boolean isShow) {
        // Settings calls this on every change of its popup switch.
        editor.putBoolean(KEY_SHOW_POPUP, isShow);
        editor.commit();
        Log.e(TAG, "showPopup is. " + isShow + " stored");
    }

    /**
     * @return Status
     */
    public boolean getShowPopupStatus() {
        // False until first stored, so the popup switch starts off.
        return pref.getBoolean(KEY_SHOW_POPUP, false);
    }

    /**
     * Set Status
     * @param isRead
     */
    public void setReadRFID(boolean isRead) {
        // Written by the Settings NFC switch on each tap, and reverted when its dialog is
        // cancelled.
        editor.putBoolean(KEY_RFID_READ, isRead);
        editor.commit();
    }

    /**
     * @return Status
     */
    public boolean getReadRFIDStatus() {
        return pref.getBoolean(KEY_RFID_READ, false);
    }

    /**
     * Store URL
     * @param url
     */
    public void storeUrl(String ipAddress, String url, boolean isIpAddress) {
        // Settings passes the full API URL built from the entered host; it replaces any earlier
        // value, and AppConstants.getUrl reads it back.
        editor.putString(KEY_URL, url);
        editor.commit();
        Log.e(TAG, "url is stored >>> " + url);
    }

    /**
     * @return stored URL
     */
    public String getUrls() {
        // Null until storeUrl has run.
        if (pref.getString(KEY_URL, null) != null)
            return pref.getString(KEY_URL, null);
        else
            return null;
    }

    /**
     * Stored as the given string with no parsing, so any later comparison depends on the caller's
     * format.
     */
    public void storeAppFirstLaunchInDay(String date) {
        editor.putString(KEY_APP_FIRST_LAUNCH_IN_DAY, date);
        editor.commit();
    }

    public String getAppFirstLaunchInDay() {
        return pref.getString(KEY_APP_FIRST_LAUNCH_IN_DAY, null);
    }

    /**
     * Removes every key in the file, including the server URL and both switch states, not just the
     * session.
     */
    public void clear(){
        editor.clear();
        editor.commit();
    }
}
