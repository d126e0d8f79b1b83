package com.melvedor.photographers.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Photographers Login Activity, opened by Settings after the first save
 */
public class PhotographersLogin extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the parent setup runs: no layout is set, and nothing finishes the activity.
        super.onCreate(savedInstanceState);
    }
}
