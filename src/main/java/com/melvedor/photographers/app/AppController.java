package com.melvedor.photographers.app;

import android.app.Application;

/**
 * Application class, gives access to the running app and its shared preferences
 */
public class AppController extends Application {
    // Running application
    private static AppController mInstance;

    // Shared preferences of the app
    private AppPreferenceManager pref;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here, so getInstance returns null until the application has been created.
        mInstance = this;
    }

    /**
     * @return running application
     */
    public static synchronized AppController getInstance() {
        return mInstance;
    }

    /**
     * @return preference manager, created once
     */
    public AppPreferenceManager getPrefManager() {
        // Created on the first request, then the same manager is returned on every later call.
        if (pref == null) {
            pref = new AppPreferenceManager(this);
        }
        return pref;
    }
}
