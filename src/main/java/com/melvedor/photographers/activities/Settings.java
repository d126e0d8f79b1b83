/*
 * Lets the user set the server address and two device options, saving each straight to the shared
 * preference manager. onCreate wires the views: the popup switch writes its state on every change,
 * and the NFC switch stores its new state, then shows a dialog that can't be dismissed. In that
 * dialog, OK keeps the choice and opens the system NFC screen, while Cancel reverts both the
 * switch and the preference. onResume re-syncs the NFC switch with the adapter each time the
 * screen comes back, such as from that system screen. Saving the address or going back finishes
 * the screen, returning RESULT_OK when the launching intent carried START_FOR_RESULT.
 */
package com.melvedor.photographers.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.melvedor.photographers.R;
import com.melvedor.photographers.app.AppConstants;
import com.melvedor.photographers.app.AppController;

/**
 * Settings Activity
 */
public class Settings extends AppCompatActivity implements View.OnClickListener {
    // Toolbar
    private Toolbar mToolbar;
    /**
     * Null on devices without NFC hardware; onResume checks this before every use and then
     * disables the switch.
     */
    private NfcAdapter nfcAdapter;
    Switch popupDialog;
    /**
     * Holds only the host part of the server address; onClick wraps it into a full API URL before
     * storing it.
     */
    EditText etCompletePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        mToolbar = findViewById(R.id.toolbar);
        initializeToolbar();

        etCompletePath = findViewById(R.id.etCompletePath);

        ((TextView) findViewById(R.id.tvCurrentUrl)).setText(AppConstants.getUrl());

        findViewById(R.id.btnSave).setOnClickListener(this);
        // Setup dialog view
        // Show/Hide DIALOG
        popupDialog = findViewById(R.id.popupDialog);
        // The saved state is applied before the listener is attached, so restoring it here does
        // not write the same value back to preferences.
        popupDialog.setChecked(AppController.getInstance().getPrefManager().getShowPopupStatus());
        popupDialog.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppController.getInstance().getPrefManager().storeShowPopupStatus(isChecked);
            }
        });

        // Setup NFC Adapter
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);

        // A click listener rather than a checked-change listener, so the setChecked calls in
        // onResume and in the dialog buttons never run this code.
        findViewById(R.id.readNfc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A Switch toggles before its click listener runs, so isChecked here is the new
                // state: turning it on asks the user to enable NFC, and turning it off asks them
                // to disable it.
                if(((Switch) findViewById(R.id.readNfc)).isChecked()) {
                    AppController.getInstance().getPrefManager().setReadRFID(((Switch) findViewById(R.id.readNfc)).isChecked());
                    showWirelessSettingsDialog(true, getString(R.string.nfc_info));
                } else {
                    AppController.getInstance().getPrefManager().setReadRFID(((Switch) findViewById(R.id.readNfc)).isChecked());
                    showWirelessSettingsDialog(false, getString(R.string.disable_nfc));
                }
            }
        });

    }

    // Ask the user to change the NFC settings
    private void showWirelessSettingsDialog(final boolean toggleStatus, String msg) {
        // Setup DIALOG
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Set dialog message
        builder.setMessage(msg);

        // OK keeps the switch at the state the user chose and sends them to the system NFC screen;
        // onResume re-reads the adapter when they return.
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ((Switch) findViewById(R.id.readNfc)).setChecked(toggleStatus);
                // Open NFC settings
                showWirelessSettings();
            }
        });

        // Set negative button
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            // Cancel undoes the tap: both the switch and the stored RFID flag are set back to
            // their state before the click.
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ((Switch) findViewById(R.id.readNfc)).setChecked(!toggleStatus);
                AppController.getInstance().getPrefManager().setReadRFID(!toggleStatus);
            }
        });

        // The dialog is made non-cancelable so it can only close through one of the two buttons,
        // each of which leaves the switch and the preference in step. The buttons are recolored
        // only after show, since getButton has nothing to return before that.
        AlertDialog dialog = builder.create();
        //Disable cancelable functionality
        dialog.setCancelable(false);

        // Show dialog
        dialog.show();
        // Setup Positive button
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        // Setup Negative button
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    // Show the system NFC settings
    private void showWirelessSettings() {
        // Opens the system NFC settings page; returning from it with back brings this activity
        // through onResume.
        Intent intent = new Intent(android.provider.Settings.ACTION_NFC_SETTINGS);

        // Start activity to show the NFC settings
        startActivity(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nfcAdapter != null) {
            // Tracing the branches, the switch always ends up matching nfcAdapter.isEnabled().
            // Enabled with the flag on gives true; enabled with the flag off falls to the else and
            // also gives true; disabled gives false. The stored flag itself is not changed here.
            if (nfcAdapter.isEnabled() && AppController.getInstance().getPrefManager().getReadRFIDStatus()) {
                ((Switch) findViewById(R.id.readNfc)).setChecked(AppController.getInstance().getPrefManager().getReadRFIDStatus());
            } else {
                ((Switch) findViewById(R.id.readNfc)).setChecked(nfcAdapter.isEnabled());
            }
        } else {
            ((Switch) findViewById(R.id.readNfc)).setChecked(false);
            ((Switch) findViewById(R.id.readNfc)).setClickable(false);
            ((Switch) findViewById(R.id.readNfc)).setText("Device is not supported RFID");
        }
    }

    /**
     * initialize Toolbar
     */
    private void initializeToolbar() {
        // Skips all toolbar setup when the layout has no toolbar view.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            mToolbar.setTitleTextColor(Color.WHITE);
            // The toolbar's navigation tap goes through onBackPressed, so it also returns the
            // START_FOR_RESULT result.
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        }
    }

    @Override
    public void onClick(View v) {
        Bundle extras = getIntent().getExtras();
        switch (v.getId()) {
            case R.id.btnSave:
                AppConstants.hideKeyBoard(this, v);
                if (etCompletePath.getText().toString().trim().length() > 0) {
                    AppController.getInstance().getPrefManager().storeUrl(null, "http://"
                            + etCompletePath.getText().toString().trim() + "/api/?action=", false);

                    // There are three exits after saving. A caller that passed START_FOR_RESULT
                    // gets RESULT_OK with status true; any other caller that passed extras is sent
                    // on to the login screen; a launch with no extras simply closes.
                    if (extras != null) {

                        if (extras.containsKey(AppConstants.START_FOR_RESULT)) {
                            Intent intent = new Intent();
                            intent.putExtra("status", true);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            startActivity(new Intent(getBaseContext(), PhotographersLogin.class));
                            finish();
                        }
                    } else {
                        finish();
                    }
                } else {
                    Toast.makeText(this, "Enter Complete Path", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Sets the result before super.onBackPressed finishes the activity, so a
            // START_FOR_RESULT caller sees RESULT_OK with status true even when nothing was saved.
            if (extras.containsKey(AppConstants.START_FOR_RESULT)) {
                Intent intent = new Intent();
                intent.putExtra("status", true);
                setResult(Activity.RESULT_OK, intent);
            }
        }
        super.onBackPressed();
    }
}
