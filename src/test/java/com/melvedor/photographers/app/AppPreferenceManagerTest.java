/*
 * Robolectric tests that values written through the app-wide AppPreferenceManager read back
 * unchanged, that a session comes back only while running, and that clear wipes the stored values.
 */
package com.melvedor.photographers.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melvedor.photographers.app.model.PhotographerModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPreferenceManagerTest {

    /**
     * Taken from AppController, so these tests use the same instance the app does.
     */
    private final AppPreferenceManager pref = AppController.getInstance().getPrefManager();

    @Test
    public void sessionComesBackOnlyWhileRunning() {
        // With no user stored yet, the result is null.
        assertNull(pref.getSession());

        pref.storeUser(new PhotographerModel("s1", "u1", "Ann", "Hall A", "7", true));
        PhotographerModel session = pref.getSession();
        assertEquals("s1", session.getSessionId());
        assertEquals("u1", session.getUserId());
        assertEquals("Ann", session.getUserName());
        assertEquals("Hall A", session.getUserLocation());
        assertEquals("7", session.getLocationId());
        assertTrue(session.isSessionRunning());

        // Storing the same user with the running flag false makes getSession return null.
        pref.storeUser(new PhotographerModel("s1", "u1", "Ann", "Hall A", "7", false));
        assertNull(pref.getSession());
    }

    @Test
    public void valuesComeBackUntilCleared() {
        pref.storeBarCode("C42");
        pref.lastUploadedImagesNo("IMG_0007");
        pref.storeUrl(null, "http://photos.example/api/?action=", false);
        pref.storeAppFirstLaunchInDay("2026-12-11");
        assertEquals("C42", pref.getBarcodeNo());
        assertEquals("IMG_0007", pref.getLastUploadedImagesNo());
        assertEquals("http://photos.example/api/?action=", pref.getUrls());
        assertEquals("2026-12-11", pref.getAppFirstLaunchInDay());

        // After clear, each of these getters returns null, including the URL.
        pref.clear();
        assertNull(pref.getBarcodeNo());
        assertNull(pref.getLastUploadedImagesNo());
        assertNull(pref.getUrls());
        assertNull(pref.getAppFirstLaunchInDay());
    }
}
