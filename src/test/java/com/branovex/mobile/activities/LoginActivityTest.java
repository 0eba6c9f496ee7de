/*
 * Drives driver login flows through Host against a FleetServer. Start helpers perform the sign-in
 * steps, and control calls set server preferences, drivers and meters before the Host is built.
 * Tests that need no box turn off the connect_via_bt preference. backToLogin presses back on the
 * connecting screen and waits for LoginActivity. shown checks a view on the top activity, and hale
 * collects the messages broadcast to the cash register app.
 */
package com.branovex.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.branovex.mobile.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import host.Host;
import host.Start;
import standin.FleetServer;

/** A driver's login from the launcher, against the stand-in fleet server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private FleetServer server;
    private Host host;

    @After
    public void stop() {
        host.close();
        server.stop();
    }

    /** Without a box: login, serial and terms lead to the main screen, and the first ping reaches the controller. */
    @Test
    public void loginReachesMainAndPingsTheController() throws Exception {
        server = Start.fleetServer();
        // The preference is set before the Host starts, so the whole login runs without a box.
        Start.control(server, "preference?name=connect_via_bt&type=1&value=false");
        host = new Host();

        Start.toMain(host, server, name -> { });

        // The server records what it receives, and a line starting "udp 1 " is taken as the
        // controller ping.
        host.runUntil(() -> server.sent.stream().anyMatch(s -> s.startsWith("udp 1 ")), 5000);
    }

    /** A box chosen but none paired yet: after login the box search opens. */
    @Test
    public void unpairedBoxOpensTheBoxSearch() throws Exception {
        server = Start.fleetServer();
        host = new Host();

        // Without that preference a box is expected, and since none is paired, login ends on the
        // box search screen.
        Start.login(host, server, name -> { });

        assertTrue(host.top() instanceof MulticomDiscoverActivity);
    }

    /** Back from the connecting screen to the linked driver's row: his password typed, the serials again. */
    @Test
    public void linkedDriverLogsInAgainWithHisPassword() throws Exception {
        server = Start.fleetServer();
        Start.control(server, "preference?name=connect_via_bt&type=1&value=false");
        host = new Host();
        Start.login(host, server, name -> { });
        backToLogin();

        // "driver" is the linked user's row text, and field 0 takes the password.
        host.clickText("driver");
        host.type(0, "1234");
        host.click(R.id.button_password_continue);
        // The serials are fetched a second time, and the vehicle "L1027 (1027)" must be listed
        // before it is chosen.
        host.runUntil(() -> server.sent.stream().filter(s -> s.startsWith("GET /api/drivers/-/serials")).count() == 2
                && host.texts().contains("L1027 (1027)"), 5000);
        host.clickText("L1027 (1027)");
        host.runUntil(() -> host.top() instanceof ConnectingActivity, 5000);
    }

    /** A serial that is not a whole number, typed on the add-serial screen: the driver is told and stays there. */
    @Test
    public void serialThatIsNotANumberIsRefused() throws Exception {
        server = Start.fleetServer();
        // The driver is set up server-side before the Host is built, and signIn runs only the
        // sign-in steps before the serial list is awaited.
        Start.control(server, "driver?name=driver&maxVehicles=2");
        host = new Host();
        Start.signIn(host, name -> { });
        host.runUntil(() -> shown(R.id.button_seriallist_addSerial), 5000);
        host.click(R.id.button_seriallist_addSerial);
        host.runUntil(() -> shown(R.id.button_addserial_add), 5000);

        // "12a" is not a whole number, so it is refused with a serial_required toast and the add
        // screen stays up.
        host.type(0, "12a");
        host.click(R.id.button_addserial_add);

        assertEquals(host.app.getString(R.string.serial_required), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(R.id.button_addserial_add));
    }

    boolean shown(int id) {
        // Null is allowed because the top activity's layout may not contain this id.
        android.view.View view = host.top().findViewById(id);
        return view != null && view.isShown();
    }

    /** Back at the user list, the linked driver unlinked: with no user left, the new user's screen opens. */
    @Test
    public void unlinkedDriverLeavesTheUserList() throws Exception {
        server = Start.fleetServer();
        Start.control(server, "preference?name=connect_via_bt&type=1&value=false");
        host = new Host();
        Start.login(host, server, name -> { });
        backToLogin();

        // Delete is pressed on the user row and then confirmed with the unlink button.
        host.click(R.id.button_itemuser_delete);
        host.clickText(host.app.getString(R.string.button_unlink));
        // The add-user button appearing marks the new user's screen.
        host.runUntil(() -> host.top().findViewById(R.id.button_adduser_add) != null, 5000);
    }

    /** The Hale cash register (the terminal's meter type): the driver's login logs in to it, the service's stop out of it. */
    @Test
    public void haleCashRegisterFollowsTheDriversLogin() throws Exception {
        server = Start.fleetServer();
        Start.control(server, "preference?name=connect_via_bt&type=1&value=false");
        Start.control(server, "preference?name=meter_type&type=2&value=2");
        host = new Host();
        Start.login(host, server, name -> { });
        // Login sends exactly one message, and it carries the quoted "login" word.
        host.runUntil(() -> hale().size() == 1, 5000);
        assertTrue(hale().get(0), hale().get(0).contains("\"login\""));
        // The app also starts the register's ConnectionService, which is found by class name among
        // the intents Host saw go outside.
        assertTrue(host.outside.stream().anyMatch(i -> i.getComponent() != null
                && "at.hale.cashregister.ConnectionService".equals(i.getComponent().getClassName())));

        backToLogin();
        // Returning to login adds a second message, carrying the "logout" word.
        assertEquals(2, hale().size());
        assertTrue(hale().get(1), hale().get(1).contains("\"logout\""));
    }

    /** The driver's back key on the connecting screen: the service stops, the user list opens. */
    void backToLogin() {
        host.runUntil(() -> host.top() instanceof ConnectingActivity, 5000);
        host.top().onBackPressed();
        host.runUntil(() -> host.top() instanceof LoginActivity, 5000);
    }

    /** The messages the app sent to the Hale cash register's app. */
    List<String> hale() {
        // Only broadcasts with this action, aimed at the register's package, count. Each message
        // is the MyHaleMessage string extra, kept in broadcast order.
        return shadowOf(host.app).getBroadcastIntents().stream()
                .filter(i -> "at.hale.cashregister.MyHaleBroadcast.Server".equals(i.getAction())
                        && "at.hale.cashregister".equals(i.getPackage()))
                .map(i -> i.getStringExtra("at.hale.cashregister.MyHaleMessage")).collect(Collectors.toList());
    }
}
