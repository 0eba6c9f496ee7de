package com.branovex.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import com.branovex.mobile.AtmApplication;
import com.branovex.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import app.dialog.DialogModel;

/**
 * Waits in src/test/pending until the classes of the other areas compile (see the shell report):
 * then it moves to src/test/java.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentificationActivityTest {

    /** The launcher starts under the real AtmApplication and asks for the phone permission first. */
    @Test
    public void launcherStartsAndAsksForPhonePermission() {
        IdentificationActivity activity = Robolectric.buildActivity(IdentificationActivity.class).setup().get();

        assertTrue(activity.getApplication() instanceof AtmApplication);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
    }

    /** A refused permission shows the retry dialog. */
    @Test
    public void refusedPermissionShowsRetryDialog() {
        IdentificationActivity activity = Robolectric.buildActivity(IdentificationActivity.class).setup().get();

        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.title_dialog_retry_permission), shadowOf(dialog).getTitle().toString());
    }

    /** With every permission granted and GPS off, the next screen step is the GPS dialog. */
    @Test
    public void grantedPermissionsWithGpsOffShowGpsDialog() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        LocationManager locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);

        IdentificationActivity activity = Robolectric.buildActivity(IdentificationActivity.class).setup().get();

        assertEquals(1, activity.currentCheck);
        assertEquals(DialogModel.DialogType.NO_GPS, activity.dialogManager.currentDialog.model.type);
    }
}
