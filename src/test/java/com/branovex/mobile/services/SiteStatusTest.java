package com.branovex.mobile.services;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.branovex.mobile.R;
import com.branovex.mobile.activities.BluetoothLoginActivity;
import com.branovex.mobile.activities.ConnectingActivity;
import com.branovex.mobile.activities.LoginActivity;
import com.branovex.mobile.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.dialog.MessageDialog;
import app.dialog.SessionPunishedDialog;
import app.dialog.SiteOfflineDialog;
import app.dialog.SiteOnlineDialog;
import host.Host;
import host.Start;
import standin.FleetServer;
import standin.StandInBox;
import standin.StandInBoxDevice;

/** The site down and back, and the controller's session events, with an RN42 voice box in the car. */
@RunWith(RobolectricTestRunner.class)
public class SiteStatusTest {

    private FleetServer server;
    private Host host;

    @After
    public void stop() {
        host.close();
        server.stop();
    }

    boolean shown(Class<? extends Dialog> type, int text) {
        // A text of 0 checks only the dialog type; otherwise the string must be among the shown
        // texts.
        return Host.dialogs().stream().anyMatch(type::isInstance)
                && (text == 0 || host.texts().contains(host.app.getString(text)));
    }

    /** The app's clock past the site check's 30 seconds, a second at a time. */
    void siteCheck() {
        // 31 one-second steps get past the 30-second check; runFor between steps lets the app act
        // on each tick.
        for (int i = 0; i < 31; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            host.runFor(20);
        }
    }

    /** The driver closes the dialogs shown, the top one first. */
    void closeDialogs() {
        while (!Host.dialogs().isEmpty()) host.clickText(host.app.getString(R.string.common_close));
    }

    /** The box's voice line opened (S*,0200 at its last poll) or closed. */
    boolean lineOpen(StandInBox box) {
        // Compares last positions: with "S*,0200" at 4 and "S*,0202" at 7 the line is closed; with
        // neither present both are -1 and it counts as closed.
        return box.lines().lastIndexOf("S*,0200") > box.lines().lastIndexOf("S*,0202");
    }

    /**
     * Logging in again (the box's link type from the login before) while the site is down: the box's screen, then login
     * again with the radio offered until the site is back.
     */
    @Test
    public void loginWhileTheSiteIsDownGoesThroughTheBoxAndOpensItsLine() throws Exception {
        server = Start.fleetServer();
        StandInBoxDevice.kind = StandInBox.Kind.RN42;
        host = new Host();
        Start.paired(host, server, 2);
        Start.login(host, server, n -> { });
        host.runUntil(() -> host.top() instanceof ConnectingActivity, 10000);
        // Back from the connecting screen returns to the login screen for the second login.
        host.top().onBackPressed();
        host.runUntil(() -> host.top() instanceof LoginActivity, 5000);
        // The site goes down before the second login starts.
        Start.control(server, "site?online=false");
        host.clickText("driver");
        host.type(0, "1234");
        host.click(R.id.button_password_continue);
        // This login goes through the box's screen, using the link type kept from the first login.
        host.runUntil(() -> host.top() instanceof BluetoothLoginActivity, 5000);
        host.runUntil(() -> host.top() instanceof LoginActivity && shown(SiteOfflineDialog.class, R.string.siteoffline_voicebody), 10000);
        host.runUntil(() -> lineOpen(StandInBoxDevice.box), 10000);

        Start.control(server, "site?online=true");
        // Without advancing the clock the app's check never sees the site back.
        siteCheck();
        host.runUntil(() -> shown(SiteOnlineDialog.class, 0) && !lineOpen(StandInBoxDevice.box), 10000);
    }

    /** From the main screen: the site down and back, the terminal unknown to the controller, logoffs and the session refused. */
    @Test
    public void mainScreenSiteDownAndBackUnloggedTerminalPunishedSessionAndLogoffs() throws Exception {
        server = Start.fleetServer();
        StandInBoxDevice.kind = StandInBox.Kind.RN42;
        host = new Host();
        Start.paired(host, server, 2);
        Start.toMain(host, server, n -> { });
        closeDialogs();
        StandInBox box = StandInBoxDevice.box;

        // Site down: the dialog offers the radio and the box's voice line opens; back: it closes
        Start.control(server, "site?online=false");
        // Both the site state and the UDP offline event are sent.
        Start.control(server, "udp?type=offline");
        host.runUntil(() -> shown(SiteOfflineDialog.class, R.string.siteoffline_voicebody) && lineOpen(box), 10000);
        Start.control(server, "site?online=true");
        siteCheck();
        host.runUntil(() -> shown(SiteOnlineDialog.class, 0) && !lineOpen(box), 10000);
        // Once the site is back, the offline dialog is gone.
        assertTrue(!shown(SiteOfflineDialog.class, 0));
        closeDialogs();

        // The controller no longer knows the terminal: a new session, on the main screen
        long sessions = server.sent.stream().filter(s -> s.startsWith("POST /api/session")).count();
        Start.control(server, "udp?type=unlogged");
        host.runUntil(() -> server.sent.stream().filter(s -> s.startsWith("POST /api/session")).count() > sessions, 5000);
        // A short wait so that any screen change would have happened before the assertion.
        host.runFor(500);
        assertTrue(host.top() instanceof MainActivity);

        // A logoff whose code has no text of its own: the connecting screen, without a message
        Start.control(server, "udp?type=logoff&code=10");
        host.runUntil(() -> host.top() instanceof ConnectingActivity, 5000);
        host.runFor(500);
        assertTrue(!shown(MessageDialog.class, 0));

        // Logging in while punished: the notice counts down and goes; each other refusal shows its message
        Start.control(server, "session?code=412&punishedMillis=3000");
        host.click(R.id.button_connecting_login);
        host.runUntil(() -> shown(SessionPunishedDialog.class, 0), 5000);
        host.runUntil(() -> !shown(SessionPunishedDialog.class, 0), 6000);
        // Pairs of refusal code and the message string expected for it.
        int[][] refusals = {{403, R.string.sesioninvalid_terminal_off_ccs}, {409, R.string.sesioninvalid_fleet_prefs_error},
                {503, R.string.sessioninvalid_body}};
        for (int[] refusal : refusals) {
            Start.control(server, "session?code=" + refusal[0]);
            host.click(R.id.button_connecting_login);
            host.runUntil(() -> shown(MessageDialog.class, refusal[1]), 5000);
            host.click(R.id.dialog_message_close);
        }

        // Logged in, the controller's logoff with its text: the connecting screen shows it
        host.click(R.id.button_connecting_login);
        host.runUntil(() -> host.top() instanceof MainActivity, 10000);
        closeDialogs();
        // Code 2 comes with its own text, which the connecting screen must show.
        Start.control(server, "udp?type=logoff&code=2&message=Bye");
        host.runUntil(() -> host.top() instanceof ConnectingActivity && shown(MessageDialog.class, 0)
                && host.texts().contains("Bye"), 5000);
    }
}
