package com.branovex.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.branovex.mobile.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import com.google.android.gms.location.LocationResult;

import app.ccs.AtmStatus;
import app.dialog.AvailableRanksDialog;
import app.dialog.DisabledGpsDialog;
import app.dialog.InfoZonesDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageListDialog;
import app.dialog.MockLocationDialog;
import app.dialog.OocZoneChangedDialog;
import app.dialog.ZoneSelectionDialog;
import app.dialog.ZonesNotDownloadedDialog;
import app.gps.state.ConnectingState;
import app.gps.state.LoadingState;
import app.location.LocationCallback;
import app.location.ZoneAwareLocationService;
import host.Host;
import host.Start;
import standin.FleetServer;
import standin.StandInBox;
import standin.StandInBoxDevice;

/**
 * Zones, ranks, the comm page and the position from the main screen. Positions come from the provider that a terminal
 * preference pushed on an earlier start chose (the tracker reads it once a process): "gps", fed through the location
 * manager's shadow, or "smart".
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityZonesTest {

    /**
     * Set anew by every test; stop() reads both server and host after each test, so a test must
     * assign them.
     */
    FleetServer server;
    Host host;
    MainActivity main;

    @After
    public void stop() {
        host.close();
        server.stop();
    }

    /** A mock fix at the start shows its dialog; the fixes then give the zone the controller reports; the comm page's flag and message list. */
    @Test
    public void mockFixZoneFromTheControllerAndTheCommPage() throws Exception {
        server = Start.fleetServer();
        Start.control(server, "preference?name=connect_via_bt&type=1&value=false");
        Start.control(server, "button?action=54&label=Call%20me&message=Call%20me%20back&order=0&flag=true&iconName=phone");
        Start.control(server, "button?action=btn_message_list&label=main_btncomm&order=1&flag=false&iconName=mail");
        Start.control(server, "button?action=btn_return&label=Back&order=5&flag=false&iconName=back");
        host = new Host();
        // Together with a last known fix flagged as mock, this secure setting makes the start show
        // MockLocationDialog.
        Settings.Secure.putString(host.app.getContentResolver(), "mock_location", "1");
        Location mock = fix(40.42, -3.70);
        mock.setMock(true);
        // Stored under "gps", the provider that toMain() selects.
        shadowOf(locationManager()).setLastKnownLocation("gps", mock);
        main = toMain();

        assertTrue(host.texts(), shown(d -> d instanceof MockLocationDialog));
        host.click(R.id.dialog_mock_location_settings);
        // host.outside holds the intents sent out of the app; the last one must open the developer
        // settings.
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, host.outside.get(host.outside.size() - 1).getAction());
        host.clickText(host.app.getString(R.string.common_close));

        inCentre();

        button(R.string.main_btncomm);
        // The three pushed buttons land at their order indexes 0, 1 and 5; slots 2 to 4 stay null.
        assertEquals(Arrays.asList("Call me", "Message list", null, null, null, "Back"), Arrays.asList(main.gridAdapter.labels));
        host.clickText("Call me");
        // The button's action, 54, shows up as the last byte of the udp 8 message; its flag=true
        // also opens a MessageDialog with the button's message text.
        host.runUntil(() -> server.sent.contains("udp 8 [0, 0, 0, 54]") && shown(d -> d instanceof MessageDialog), 5000);
        assertTrue(host.texts(), host.texts().contains("Call me back"));
        host.click(R.id.dialog_message_close);
        host.clickText("Message list");
        host.runUntil(() -> shown(d -> d instanceof MessageListDialog), 5000);
        assertTrue(host.texts(), host.texts().contains("Call me back"));
        host.click(R.id.btnMessagesReturn);
        host.clickText("Back");
        // After Back the grid again holds the main page's labels, freeCar_1 at index 1.
        assertEquals(host.app.getString(R.string.freeCar_1), main.gridAdapter.labels[1]);
    }

    /** Into a rank the controller offers and out of it; the zones download failing; busy, the destination zone chosen. */
    @Test
    public void ranksZonesNotDownloadedAndTheDestinationZone() throws Exception {
        server = Start.fleetServer();
        Start.control(server, "preference?name=connect_via_bt&type=1&value=false");
        // Without this preference the freeCar_1_leave label that step 412 taps would not be shown.
        Start.control(server, "preference?name=pref_show_leave_rank&type=1&value=true");
        host = new Host();
        main = toMain();
        inCentre();

        button(R.string.freeCar_1);
        host.runUntil(() -> shown(d -> d instanceof AvailableRanksDialog), 5000);
        host.clickText("15 - Station");
        // status() joins the label's lines, so the rank's number follows the rank text after one
        // space.
        host.runUntil(() -> status().startsWith(host.app.getString(R.string.status_text_rank) + " 15 "), 5000);
        button(R.string.freeCar_1_leave);
        // Leaving the rank puts the taxi back in zone 12, and the InfoZonesDialog opens again.
        zoneEntered();
        assertTrue(server.sent.stream().anyMatch(s -> s.contains("rank-plots {\"entering\":false")));

        // The zones request now answers 503, so the download that the long click starts cannot
        // succeed.
        Start.control(server, "zones?code=503");
        main.findViewById(R.id.button_main_status).performLongClick();
        assertTrue(main.zoneProgressDialog.isShowing());
        // Advances the main looper's clock by five minutes so the delayed tasks run; only then is
        // ZonesNotDownloadedDialog checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertTrue(host.texts(), shown(d -> d instanceof ZonesNotDownloadedDialog));
        // Switched back to 200 before the retry, so that the progress dialog closes.
        Start.control(server, "zones?code=200");
        host.click(R.id.dialog_download_zones);
        host.runUntil(() -> !main.zoneProgressDialog.isShowing(), 5000);

        host.click(R.id.button_main_status);
        // Going busy from free opens the destination's ZoneSelectionDialog along with
        // LoadingState.
        host.runUntil(() -> main.service.stateMachine.currentState instanceof LoadingState
                && shown(d -> d instanceof ZoneSelectionDialog), 5000);
        host.clickText("12 - Centre");
        host.runUntil(() -> server.sent.contains("udp 5 [53, 49, 50]"), 5000);
        // The chosen zone's label ends the status text.
        assertTrue(status(), status().endsWith("12 - Centre"));
    }

    /** Out of service with the box in the car, the taxi moved into another zone: the warning with its countdown. */
    @Test
    public void zoneChangedOutOfService() throws Exception {
        server = Start.fleetServer();
        StandInBoxDevice.kind = StandInBox.Kind.MULTICOM;
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The same paired device as the trip test, so clickText(MAC) below can pick it on the
        // login screen.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(
                Collections.singleton(ShadowBluetoothDevice.newInstance(MainActivityTripTest.MAC)));
        Start.control(server, "preference?name=link_type&type=2&value=6");
        // Zone 20 is centred at 40.47, -3.60; the fix at() sends later, 40.49, -3.58, lies 0.02
        // from that centre on each axis.
        Start.control(server, "zone?id=20&name=Airport&rank=false&lon=-3.60&lat=40.47&size=0.05");
        host = new Host();
        // Written before login, because the tracker reads the provider once per process.
        provider("gps");
        Start.login(host, server, n -> { });
        host.clickText(MainActivityTripTest.MAC);
        host.runUntil(() -> host.top() instanceof ConnectingActivity, 15000);
        main = Start.connect(host, n -> { });
        inCentre();

        button(R.string.freeCar_2);
        assertTrue(main.service.stateMachine.currentState instanceof ConnectingState);
        // Changing the state alone opens no warning; it takes a fix in another zone.
        assertFalse(shown(d -> d instanceof OocZoneChangedDialog));
        at(40.49, -3.58);
        host.runUntil(() -> shown(d -> d instanceof OocZoneChangedDialog), 10000);
        // The title is formatted with the old zone, "12", and the new one, "20".
        assertTrue(host.texts(), host.texts().contains(host.app.getString(R.string.zone_changed_ooc_title, "12", "20")));
    }

    /**
     * The "smart" provider: Play services' fused client, whose fixes the test hands in as the client would. A fix out of
     * the current zone is counted against the zones: dropped on the border of two, taken inside one.
     */
    @Test
    public void smartProviderChecksTheZonesOfAFix() throws Exception {
        server = Start.fleetServer();
        Start.control(server, "preference?name=connect_via_bt&type=1&value=false");
        // Zone 20 is centred at 40.41, -3.73 with size 0.02; the fix west, at 40.42, -3.72, is
        // 0.01 from that centre on each axis.
        Start.control(server, "zone?id=20&name=West&rank=false&lon=-3.73&lat=40.41&size=0.02");
        host = new Host();
        provider("smart");
        main = Start.toMain(host, server, n -> { });
        // With "smart" chosen, the tracker's provider field holds the fused-location service, so
        // the test can call its callback itself.
        ZoneAwareLocationService smart = (ZoneAwareLocationService) main.service.locationTracker.provider;
        smart.onLocationResult(LocationResult.create(Collections.singletonList(fix(40.42, -3.70))));
        zoneEntered();

        List<Location> valid = new ArrayList<>();
        // This listener gets only the fixes the service passes on, which is how the test tells a
        // dropped fix from a taken one.
        main.service.locationTracker.requestLocationUpdates(new LocationCallback() {
            @Override public void onLocation(Location location) { valid.add(location); }
            @Override public void onStop() { }
        });
        Location border = fix(40.42, -3.7101);
        // Its accuracy of 50, against the 10 that fix() sets, spans the line between zone 12 and
        // zone 20.
        border.setAccuracy(50);
        Location west = fix(40.42, -3.72);
        smart.onLocationResult(LocationResult.create(Collections.singletonList(border)));
        smart.onLocationResult(LocationResult.create(Collections.singletonList(west)));
        host.runUntil(() -> valid.contains(west) && status().startsWith("Zone 20 "), 10000);
        // Checked once west has arrived: border, handed in first, never reached the listener.
        assertFalse(valid.contains(border));
    }

    /**
     * The GPS off and on again on the login screen (no session yet): the login goes on. Switched off while working: its flag
     * and a logoff (code 6) reach the controller and the GPS is asked for; on again, the driver logs in.
     */
    @Test
    public void gpsSwitchedOffLogsOffUntilTheDriverLogsInAgain() throws Exception {
        server = Start.fleetServer();
        Start.control(server, "preference?name=connect_via_bt&type=1&value=false");
        host = new Host();
        main = Start.toMain(host, server, n -> {
            // The start listener runs on each named step; at "login" it turns the GPS off and on
            // again, with a pump between, before the session exists.
            if (n.equals("login")) {
                host.setGps(false);
                host.pump();
                host.setGps(true);
            }
        });
        host.setGps(false);
        host.runUntil(() -> host.top() instanceof ConnectingActivity && shown(d -> d instanceof DisabledGpsDialog), 5000);
        assertTrue(server.sent.contains("udp 8 [0, 0, 0, 1]") && server.sent.contains("udp 7 []"));
        // The disconnect code that AtmStatus keeps for the logoff.
        assertEquals(6, AtmStatus.getInstance().disconnectCode);

        // The GPS goes back on before the dialog closes, so the login button can lead to
        // MainActivity again.
        host.setGps(true);
        host.click(R.id.dialog_gps_disabled_close);
        host.click(R.id.button_connecting_login);
        host.runUntil(() -> host.top() instanceof MainActivity, 10000);
    }

    MainActivity toMain() throws Exception {
        provider("gps");
        return Start.toMain(host, server, n -> { });
    }

    /** The provider as a terminal preference pushed on an earlier start left it; a plot a second. */
    void provider(String name) throws Exception {
        // Written straight into the app's preferences, as an earlier start would have left it;
        // commit() returns only once the value is stored.
        host.app.getSharedPreferences("atmSharedPreferences", 4).edit().putString("pref_location_provider", name).commit();
        // A refresh time of 1000 ms gives the plot every second.
        Start.control(server, "preference?name=pref_minimun_position_refresh_time&type=2&value=1000");
    }

    LocationManager locationManager() {
        return (LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE);
    }

    static Location fix(double lat, double lon) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(10);
        l.setTime(System.currentTimeMillis());
        // Both timestamps come from the current clocks, so every fix is as new as the moment it is
        // made.
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return l;
    }

    void at(double lat, double lon) {
        // The shadow delivers the fix to the listeners registered for its provider; pump() then
        // runs the main-thread work that follows.
        shadowOf(locationManager()).simulateLocation(fix(lat, lon));
        host.pump();
    }

    /** A fix in zone 12. */
    void inCentre() {
        at(40.42, -3.70);
        zoneEntered();
    }

    /** Zone 12 as the controller reports it on the main screen, and the zones nearby that entering it shows. */
    void zoneEntered() {
        // Waits up to 10 s; closing the dialog leaves the main screen free for the next clicks.
        host.runUntil(() -> status().startsWith("Zone 12 ") && shown(d -> d instanceof InfoZonesDialog), 10000);
        host.click(R.id.dialog_zones_info_close);
    }

    String status() {
        // The label puts "\r\n" between its lines; joining them with spaces lets checks such as
        // startsWith("Zone 12 ") read one line.
        return main.statusButton.label.getText().toString().replace("\r\n", " ");
    }

    /** The driver taps the main screen's button with this label (the grid scrolled to it). */
    void button(int label) {
        host.clickText(host.app.getString(label));
    }

    /**
     * True when any dialog that Host.dialogs() returns matches the predicate.
     */
    static boolean shown(Predicate<Dialog> kind) {
        return Host.dialogs().stream().anyMatch(kind);
    }
}
