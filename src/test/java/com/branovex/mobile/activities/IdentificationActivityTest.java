/*
 * Runs the launcher's start-up checks under Robolectric, with a new Host and FleetServer for each
 * test. The checks cover permissions, GPS and the served version file, and end in the new-version
 * notes and then login. top() returns the last dialog Host lists, or null, and updateBody reads
 * that dialog's body text. assertRetryDialogAfter fakes the answer to the permission request the
 * launcher sent, so both refusal tests share one path.
 */
package com.branovex.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.branovex.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.dialog.DisabledGpsDialog;
import app.dialog.NewVersionDialog;
import app.dialog.UpdateAvailableDialog;
import host.Host;
import host.Start;
import standin.FleetServer;

/** The launcher's checks, run from the launcher by the host, with the version file served by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IdentificationActivityTest {

    private FleetServer server;
    private Host host;

    @Before
    public void setUp() throws Exception {
        server = Start.fleetServer();
        host = new Host();
    }

    @After
    public void stop() {
        host.close();
        server.stop();
    }

    /** Every check passes and no newer version is served: after the new-version notes, login opens. */
    @Test
    public void checksLeadToLogin() {
        host.launch();
        // The new-version notes are the step every passing path in these tests reaches before
        // login.
        host.runUntil(() -> top() instanceof NewVersionDialog, 5000);

        host.click(R.id.button_newversion_close);

        host.top(LoginActivity.class);
    }

    /** A refused phone permission shows the retry dialog. */
    @Test
    public void refusedPermissionShowsRetryDialog() {
        assertRetryDialogAfter(new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
    }

    /** The notifications refused, asked with the Bluetooth scan that is granted: the retry dialog, not the same request again. */
    @Test
    public void refusedNotificationsShowRetryDialog() {
        assertRetryDialogAfter(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.POST_NOTIFICATIONS},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
    }

    private void assertRetryDialogAfter(String[] asked, int[] results) {
        // Only the last permission asked is denied in advance. In the notifications case, the
        // Bluetooth scan stays granted.
        shadowOf(host.app).denyPermissions(asked[asked.length - 1]);
        Activity launcher = host.launch();
        // The last intent Host recorded going outside is taken as the permission request, and the
        // result is delivered against it.
        Intent request = host.outside.get(host.outside.size() - 1);

        // Names and results are matched by index, as in Android's permission request result
        // extras.
        shadowOf(launcher).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        // pump lets the launcher handle the result before the latest AlertDialog is read.
        host.pump();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Only the title is compared, against the app's own string resource.
        assertEquals(launcher.getString(R.string.title_dialog_retry_permission), shadowOf(dialog).getTitle().toString());
    }

    /** The GPS dialog: Close with GPS still off shows it again; Settings once it is on goes on. */
    @Test
    public void gpsDialogChecksAgainWhenClosed() {
        host.setGps(false);
        host.launch();
        // With GPS off, the first dialog shown is the disabled GPS dialog.
        Dialog first = top();
        assertTrue(first instanceof DisabledGpsDialog);

        host.click(R.id.dialog_gps_disabled_close);
        assertTrue(top() instanceof DisabledGpsDialog);
        // Close with GPS still off shows a new DisabledGpsDialog instance, not the same one left
        // up.
        assertNotSame(first, top());

        host.setGps(true);
        // Settings clicked after GPS is turned on carries on to the new-version notes.
        host.click(R.id.dialog_gps_disabled_settings);
        host.runUntil(() -> top() instanceof NewVersionDialog, 5000);
    }

    /** A version file whose first line is not a number offers no update: the checks go on. */
    @Test
    public void unreadableVersionFileOffersNothing() throws Exception {
        // "soon" is not a number, so no update is offered and the notes still follow.
        Start.control(server, "version?version=soon");
        host.launch();
        host.runUntil(() -> top() instanceof NewVersionDialog, 5000);
    }

    /** A newer version without a date is offered, and Later goes on. */
    @Test
    public void newerVersionIsOffered() throws Exception {
        Start.control(server, "version?version=999999");
        host.launch();
        host.runUntil(() -> top() instanceof UpdateAvailableDialog, 5000);
        // Without a mandatory date, the optional update body is shown.
        assertEquals(host.app.getString(R.string.updateavailable_body), updateBody());

        host.click(R.id.button_updateavailable_cancel);
        assertTrue(top() instanceof NewVersionDialog);
    }

    /** A newer version past its mandatory date must be installed: Later only asks again. */
    @Test
    public void versionPastItsDateIsRequired() throws Exception {
        // A mandatory date in the past makes the update required.
        Start.control(server, "version?version=999999&mandatoryDate=01/01/2000");
        host.launch();
        host.runUntil(() -> top() instanceof UpdateAvailableDialog, 5000);
        Dialog first = top();
        assertEquals(host.app.getString(R.string.updateavailable_bodyrequired), updateBody());

        host.click(R.id.button_updateavailable_cancel);
        // Later brings up a new UpdateAvailableDialog rather than the notes, and it still shows
        // the required body.
        host.runUntil(() -> top() instanceof UpdateAvailableDialog && top() != first, 5000);
        assertEquals(host.app.getString(R.string.updateavailable_bodyrequired), updateBody());
    }

    private static Dialog top() {
        java.util.List<Dialog> shown = Host.dialogs();
        // Returns null when no dialog is up, so the instanceof checks simply fail until one
        // appears.
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    private static String updateBody() {
        return ((TextView) top().findViewById(R.id.textview_updateavailable_body)).getText().toString();
    }
}
