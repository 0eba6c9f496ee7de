package com.branovex.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.branovex.mobile.AtmApplication;
import com.branovex.mobile.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ccs.ApiUrls;
import app.dialog.DialogModel;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The launcher under the real AtmApplication: its start-up checks, then the version file served by
 * a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentificationActivityTest {

    private MockWebServer server;

    @After
    public void stopServer() throws Exception {
        if (server != null) server.shutdown();
    }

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
        grantAll();
        setGps(false);

        IdentificationActivity activity = Robolectric.buildActivity(IdentificationActivity.class).setup().get();

        assertEquals(1, activity.currentCheck);
        assertEquals(DialogModel.DialogType.NO_GPS, activity.dialogManager.currentDialog.model.type);
    }

    /** All checks pass and the served version is not newer: the login screen opens. */
    @Test
    public void noNewerVersionOpensLogin() throws Exception {
        IdentificationActivity activity = startFromNetworkCheck("1\n");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A newer version without a date is offered: the update dialog tells so. */
    @Test
    public void newerVersionIsOffered() throws Exception {
        IdentificationActivity activity = startFromNetworkCheck("999999\n");

        assertEquals(activity.getString(R.string.updateavailable_body), updateBody(activity));
    }

    /** A newer version whose mandatory date has passed must be installed. */
    @Test
    public void newerVersionPastItsDateIsMandatory() throws Exception {
        IdentificationActivity activity = startFromNetworkCheck("999999\n01/01/2000\n");

        assertEquals(activity.getString(R.string.updateavailable_bodyrequired), updateBody(activity));
    }

    /**
     * Starts with everything granted and GPS on, then runs the checks from the network one (Play
     * services are not on Robolectric's device) against a version file served here.
     */
    private IdentificationActivity startFromNetworkCheck(String versionFile) throws Exception {
        server = new MockWebServer();
        // Twice: should Play services pass, setup() already asks once.
        server.enqueue(new MockResponse().setBody(versionFile));
        server.enqueue(new MockResponse().setBody(versionFile));
        server.start();
        ApiUrls.VERSION_URL = server.url("/version_and_date.txt").toString();
        grantAll();
        setGps(true);
        RuntimeEnvironment.getApplication().getSharedPreferences("atmSharedPreferences", Context.MODE_PRIVATE)
                .edit().putInt("lastVersion", Integer.MAX_VALUE).apply();
        IdentificationActivity activity = Robolectric.buildActivity(IdentificationActivity.class).setup().get();

        activity.currentCheck = 3;
        activity.runCurrentCheck();
        for (int i = 0; i < 100 && activity.currentCheck == 6 && activity.dialogManager.currentDialog == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static String updateBody(IdentificationActivity activity) {
        assertEquals(DialogModel.DialogType.UPDATE_AVAILABLE, activity.dialogManager.currentDialog.model.type);
        TextView body = activity.dialogManager.currentDialog.findViewById(R.id.textview_updateavailable_body);
        return body.getText().toString();
    }

    private static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    private static void setGps(boolean on) {
        LocationManager locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }
}
