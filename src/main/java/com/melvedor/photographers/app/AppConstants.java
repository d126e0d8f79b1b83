/*
 * Groups static helpers shared across the app: string keys for intents and broadcasts, lookup of
 * the saved server URL, creation of folders under an app root on external storage, and recursive
 * deletion. It also holds one app-wide progress dialog plus keyboard and network helpers. The
 * folder helpers share the static success flag, and the two progress dialog methods share pDialog,
 * so callers must show before they hide.
 */
package com.melvedor.photographers.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.melvedor.photographers.R;

import java.io.File;

public class AppConstants {
    private static String TAG = AppConstants.class.getName();
    private static String BASE_URL = "http://photos.example/api/?action=";
    /**
     * One dialog for the whole app; each showProgressDialog call replaces the reference, so
     * hideProgressDialog only dismisses the latest one.
     */
    private static ProgressDialog pDialog;
    /**
     * Built once, when the class loads, from the external storage root plus a photographers
     * folder.
     */
    private static File appRootFolder = new File(Environment.getExternalStorageDirectory()
            + File.separator + "photographers");
    /**
     * Shared by createAppRootFolder and selectDir; it keeps the result of the last mkdirs either
     * one made.
     */
    private static boolean success = true;

    public static final String BROADCAST_ACTION = "com.ak.dslr.GETDATA";
    public static final String BROADCAST_STATUS = "com.ak.dslr.STATUS";

    public static final String ACTION = "com.ak.dslr.ACTION";
    public static final String RESPONSE = "com.ak.dslr.RESPONSE";
    public static final String PARAMS = "com.ak.dslr.PARAMS";
    /**
     * Settings checks only whether this key is present in its launch extras, not its value, to
     * decide whether to return a result.
     */
    public static final String START_FOR_RESULT = "com.ak.dslr.START_FOR_RESULT";
    public static final String START_FIRST_TIME = "com.ak.dslr.START_FIRST_TIME";

    public static final String ERROR = "com.ak.dslr.ERROR";
    public static final String SUCCESS = "com.ak.dslr.SUCCESS";
    public static final String EXCEPTION = "com.ak.dslr.EXCEPTION";
    public static final String EOFEXCEPTION = "com.ak.dslr.EOFEXCEPTION";
    public static final String SOCKET_TIME_OUT_EXCEPTION = "com.ak.dslr.SOCKETTIMEOUTEXCEPTION";
    public static final String HTTP_NOT_FOUND = "com.ak.dslr.HTTP_NOT_FOUND";
    public static final String UNKNOWN_HOST_EXCEPTION = "com.ak.dslr.UNKNOWN_HOST_EXCEPTION";


    /**
     * Reads the URL saved by Settings from preferences; returns null until one has been stored.
     */
    public static String getUrl() {
        return AppController.getInstance().getPrefManager().getUrls();
    }



    public static File createAppRootFolder() {

        try {
            // mkdirs creates the root and any missing parents; if it fails, success is false and
            // null is returned, while an existing folder always counts as success.
            if (!appRootFolder.exists()) {
                success = appRootFolder.mkdirs();
                System.out.println("PixForever Directory created");
            } else {
                System.out.println("PixForever Directory is not created");
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG + "Exception", "" + e.toString());
        }

        return success ? appRootFolder : null;
    }

    /**
     * @param folderName
     * @return select desired directory
     */
    public static File selectDir(String folderName) {
        // Calls createAppRootFolder first so the root exists, then creates the named subfolder;
        // for example, selectDir with zip gives photographers/zip under external storage.
        File appRootZipFolder = new File(createAppRootFolder() + File.separator + folderName);
        try {
            if (!appRootZipFolder.exists()) {
                success = appRootZipFolder.mkdirs();
                System.out.println(folderName + " Directory created");
            } else {
                System.out.println(folderName + " Directory is already created");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG + "Exception", "" + e.toString());
        }
        // When the subfolder already existed, success is whatever createAppRootFolder left,
        // normally true.
        return success ? appRootZipFolder : null;
    }

    /**
     * Walks the subfolders of the given path recursively and deletes the empty ones
     *
     * @param path folder to clean up
     */
    public static boolean deleteDirectory(File path) {
        // Removes only directories that are empty at the moment they are listed, and never touches
        // plain files. For a root holding empty folder a and folder b containing empty folder c, a
        // and c are deleted, but b stays because its listing was taken before c was removed.
        if (path.exists()) {
            File[] files = path.listFiles();
            // listFiles returns null when path is not a directory or cannot be read; that case and
            // a missing path both return true.
            if (files == null) {
                return true;
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    if (files[i].listFiles().length > 0) {
                        deleteDirectory(files[i]);
                    } else {
                        deleteFile(files[i]);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Delete the files and subfolders inside the given folder
     */
    public static boolean deleteFolder(File path) {
        // Empties the folder entirely: plain files are deleted, and each subfolder is emptied
        // recursively and then removed, while path itself is kept. For path holding x.jpg and
        // folder d containing y.jpg, both images and d are deleted.
        if (path.exists()) {
            File[] files = path.listFiles();
            if (files == null) {
                return true;
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    if (files[i].listFiles().length > 0) {
                        deleteFolder(files[i]);
                        deleteFile(files[i]);
                    } else {
                        deleteFile(files[i]);
                    }
                } else {
                    files[i].delete();
                }
            }
        }
        return true;
    }

    /**
     * Delete file from Directory
     *
     * @param file selected file for delete
     */
    public static boolean deleteFile(File file) {
        // Returns true even when delete fails or the file is absent, so the result carries no
        // information.
        if (file.exists()) {
            file.delete();
        }
        return true;
    }


    /**
     * getActiveNetworkInfo returns null when no network is active, so callers must handle null.
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        return connectivityManager.getActiveNetworkInfo();
    }

    /**
     * show the progress dialog
     *
     * @param context
     * @param title
     */
    public static void showProgressDialog(Context context, String title) {
        // Not cancelable, so it stays on screen until hideProgressDialog is called.
        pDialog = new ProgressDialog(context, R.style.progressDialog);
        pDialog.setCancelable(false);
        pDialog.setMessage(title);
        pDialog.show();
    }

    /**
     * hide the progress dialog
     */
    public static void hideProgressDialog() {
        // pDialog is assigned only by showProgressDialog, so that must have run at least once
        // first.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Hide android soft keyboard
     *
     * @param context
     * @param view
     */
    public static void hideKeyBoard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        // The view must be attached to a window for its token to identify the keyboard's target.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
