/*
 * Robolectric tests for the AppConstants helpers: the app folder under external storage, its
 * delete helpers, the active-network lookup and the shared progress dialog. appFolders runs as one
 * sequence on a single event folder, so each step depends on what the previous delete left behind.
 */
package com.melvedor.photographers.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.ContextThemeWrapper;

import com.melvedor.photographers.R;
import com.melvedor.photographers.activities.PhotographersLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppConstantsTest {

    @Test
    public void appFolders() throws Exception {
        // The root is a photographers folder directly under external storage, and selectDir makes
        // subfolders beneath it.
        File root = AppConstants.createAppRootFolder();
        assertEquals("photographers", root.getName());
        assertEquals(Environment.getExternalStorageDirectory().getName(), root.getParentFile().getName());
        assertTrue(root.isDirectory());
        File event = AppConstants.selectDir("event");
        assertEquals(new File(root, "event"), event);
        assertTrue(event.isDirectory());

        File photo = new File(event, "DSC_1.JPG");
        File inner = new File(event, "full/inner");
        assertTrue(photo.createNewFile() && inner.mkdirs());
        // deleteDirectory removes the nested folders yet keeps the file lying directly inside
        // event.
        AppConstants.deleteDirectory(event);
        assertFalse(inner.exists());
        assertTrue(photo.exists());

        File empty = new File(event, "empty");
        File nested = new File(event, "full/DSC_2.JPG");
        assertTrue(empty.mkdir() && nested.createNewFile());
        // deleteFolder goes further: the top-level file, the empty folder and the full folder
        // holding DSC_2 are all removed.
        AppConstants.deleteFolder(event);
        assertFalse(photo.exists());
        assertFalse(empty.exists());
        assertFalse(nested.getParentFile().exists());

        File file = new File(root, "C1.txt");
        assertTrue(file.createNewFile());
        AppConstants.deleteFile(file);
        assertFalse(file.exists());

        // A plain file named C1.txt blocks the path, so selectDir returns null;
        // createAppRootFolder on an existing root returns that same folder.
        assertTrue(file.createNewFile());
        assertNull(AppConstants.selectDir("C1.txt/sub"));
        assertEquals(root, AppConstants.createAppRootFolder());
    }

    @Test
    public void networkInfoIsTheActiveNetworks() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // getNetworkInfo gives back the connectivity manager's active network, here the shadowed
        // Wi-Fi one.
        assertEquals(ConnectivityManager.TYPE_WIFI, AppConstants.getNetworkInfo(context).getType());
    }

    @Test
    public void progressDialogShowsTitleThenHides() {
        Activity activity = Robolectric.buildActivity(PhotographersLogin.class).setup().get();
        // The dialog uses the progressDialog style with the given text as its message;
        // hideProgressDialog takes no argument, so AppConstants holds the dialog it last showed.
        AppConstants.showProgressDialog(activity, "Uploading");
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(R.style.progressDialog, ((ContextThemeWrapper) dialog.getContext()).getThemeResId());
        assertEquals("Uploading", shadowOf(dialog).getMessage().toString());

        AppConstants.hideProgressDialog();
        assertFalse(dialog.isShowing());
    }
}
