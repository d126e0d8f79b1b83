/*
 * Robolectric tests for the Settings screen, each building a fresh activity through start and
 * driving it by clicking its real views. save types a path into the path field and presses the
 * save button, so several tests check what Settings writes to the preferences and AppConstants.
 * The intent extras START_FOR_RESULT and START_FIRST_TIME pick how the screen exits: with a result
 * intent, by opening the login screen, or by a plain finish. pref() reaches the app-wide
 * preference instance, so a value stored before start is what the screen shows.
 */
package com.melvedor.photographers.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.melvedor.photographers.R;
import com.melvedor.photographers.app.AppConstants;
import com.melvedor.photographers.app.AppController;
import com.melvedor.photographers.app.AppPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Settings start(Intent intent) {
        // setup() takes the activity through its start-up lifecycle, so views exist and listeners
        // are wired before any click.
        return Robolectric.buildActivity(Settings.class, intent).setup().get();
    }

    private AppPreferenceManager pref() {
        return AppController.getInstance().getPrefManager();
    }

    private void save(Settings settings, String path) {
        ((EditText) settings.findViewById(R.id.etCompletePath)).setText(path);
        settings.findViewById(R.id.btnSave).performClick();
    }

    @Test
    public void launcherOpensSettingsWithStoredValues() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof AppController);
        // Stored before the activity starts, so its start-up reads them into the URL label and the
        // popup switch.
        pref().storeUrl(null, "http://photos.example/api/?action=", false);
        pref().storeShowPopupStatus(true);

        // Checks that the manifest's launcher entry resolves to Settings, then starts the screen
        // with that same intent.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage("com.melvedor.photographers");
        assertEquals(Settings.class.getName(), launch.getComponent().getClassName());
        Settings settings = start(launch);

        assertEquals("Photographers", ((Toolbar) settings.findViewById(R.id.toolbar)).getTitle());
        assertEquals("http://photos.example/api/?action=",
                ((TextView) settings.findViewById(R.id.tvCurrentUrl)).getText().toString());
        assertTrue(((Switch) settings.findViewById(R.id.popupDialog)).isChecked());
    }

    @Test
    public void saveStoresTrimmedUrlHidesKeyboardAndReturnsResult() {
        Settings settings = start(new Intent().putExtra(AppConstants.START_FOR_RESULT, true));
        InputMethodManager imm = (InputMethodManager) settings.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first, so the later check proves that save hides it.
        imm.showSoftInput(settings.findViewById(R.id.etCompletePath), 0);

        save(settings, "  photos.example/event  ");

        assertEquals("http://photos.example/event/api/?action=", AppConstants.getUrl());
        assertFalse(shadowOf(imm).isSoftInputVisible());
        // With START_FOR_RESULT, save sets RESULT_OK with status=true and then finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertTrue(shadowOf(settings).getResultIntent().getBooleanExtra("status", false));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void saveFirstTimeOpensLogin() {
        Settings settings = start(new Intent().putExtra(AppConstants.START_FIRST_TIME, true));
        save(settings, "photos.example");

        // With START_FIRST_TIME, save starts PhotographersLogin instead of returning a result, and
        // the login screen stays open once set up.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(PhotographersLogin.class.getName(), next.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertFalse(Robolectric.buildActivity(PhotographersLogin.class, next).setup().get().isFinishing());
    }

    @Test
    public void saveBlankPathOnlyToastsAndWithoutExtrasFinishes() {
        // No intent extras at all, so neither of the two exit paths applies.
        Settings settings = start(null);
        save(settings, "   ");
        // A path of only spaces is rejected with a toast, leaving the URL unset and the screen
        // open.
        assertEquals("Enter Complete Path", ShadowToast.getTextOfLatestToast());
        assertNull(AppConstants.getUrl());
        assertFalse(settings.isFinishing());

        // A valid path with no extras just finishes, starting no other activity.
        save(settings, "photos.example");
        assertTrue(settings.isFinishing());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void popupSwitchIsStoredAndShownAgain() {
        // One click turns the switch on; a second, new activity must read the stored true back.
        start(null).findViewById(R.id.popupDialog).performClick();
        assertTrue(pref().getShowPopupStatus());
        assertTrue(((Switch) start(null).findViewById(R.id.popupDialog)).isChecked());
    }

    @Test
    public void readNfcWithoutAdapterIsDisabled() {
        // Without FEATURE_NFC declared, the switch is off, not clickable and relabelled.
        Switch readNfc = (Switch) start(null).findViewById(R.id.readNfc);
        assertFalse(readNfc.isChecked());
        assertFalse(readNfc.isClickable());
        assertEquals("Device is not supported RFID", readNfc.getText().toString());
    }

    @Test
    public void readNfcAsksAndOpensNfcSettings() {
        // Declares NFC hardware, so Settings treats the device as supported and keeps the switch
        // clickable.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_NFC, true);
        Settings settings = start(null);
        Switch readNfc = (Switch) settings.findViewById(R.id.readNfc);
        assertTrue(readNfc.isClickable());

        // Turning the switch on stores true at once and shows the nfc_info dialog; its positive
        // button keeps the switch checked and opens the system NFC settings.
        readNfc.performClick();
        assertTrue(pref().getReadRFIDStatus());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.nfc_info),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Dialog button clicks are handled through posted messages, so the main looper is idled
        // before the outcome is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(readNfc.isChecked());
        assertEquals(android.provider.Settings.ACTION_NFC_SETTINGS,
                shadowOf(settings).getNextStartedActivity().getAction());

        // Turning the switch off stores false and shows disable_nfc; the negative button undoes
        // this, re-checking the switch and storing true again.
        readNfc.performClick();
        assertFalse(pref().getReadRFIDStatus());
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.disable_nfc),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(readNfc.isChecked());
        assertTrue(pref().getReadRFIDStatus());
    }

    @Test
    public void backReturnsResult() {
        Settings settings = start(new Intent().putExtra(AppConstants.START_FOR_RESULT, true));
        // With START_FOR_RESULT, pressing back gives the same OK result with status=true as saving
        // does.
        settings.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertTrue(shadowOf(settings).getResultIntent().getBooleanExtra("status", false));
    }
}
