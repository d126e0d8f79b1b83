package com.melvedor.photographers.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.Switch;
import android.widget.TextView;

import com.melvedor.photographers.R;
import com.melvedor.photographers.app.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void launcherOpensSettingsWithStoredValues() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof AppController);
        AppController.getInstance().getPrefManager().storeUrl(null, "http://photos.example/api/?action=", false);
        AppController.getInstance().getPrefManager().storeShowPopupStatus(true);

        Intent launch = context.getPackageManager().getLaunchIntentForPackage("com.melvedor.photographers");
        assertEquals(Settings.class.getName(), launch.getComponent().getClassName());
        Settings settings = Robolectric.buildActivity(Settings.class, launch).setup().get();

        assertEquals("Photographers", ((Toolbar) settings.findViewById(R.id.toolbar)).getTitle());
        assertEquals("http://photos.example/api/?action=",
                ((TextView) settings.findViewById(R.id.tvCurrentUrl)).getText().toString());
        assertTrue(((Switch) settings.findViewById(R.id.popupDialog)).isChecked());
    }
}
