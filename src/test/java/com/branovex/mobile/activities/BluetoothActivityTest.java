/*
 * Drives the whole app under Robolectric through Host, against a FleetServer and a box device:
 * pairing and login, the box failing, a drop, out of service, and an offer. The single test is one
 * script whose steps rely on the state left by the steps before, so they cannot be reordered. stop
 * closes the host and then the server. state() reads the application's state machine, and shown()
 * checks a view on a BluetoothActivity that is on top.
 */
package com.branovex.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.branovex.mobile.AtmApplication;
import com.branovex.mobile.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ccs.AtmStatus;
import app.dialog.OfferDialog;
import app.gps.state.ConnectingState;
import app.gps.state.PausedState;
import connection.ConnectedResult;
import host.Host;
import host.Start;
import standin.FleetServer;
import standin.StandInBox;
import standin.StandInBoxDevice;
import w1.AppState;

/** The box in the car from the login on: off, retried, dropped, out of service and back. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothActivityTest {

    private FleetServer server;
    private Host host;

    @After
    public void stop() {
        host.close();
        server.stop();
    }

    /**
     * Reads the current state from the state machine held by the application object.
     */
    app.gps.state.BaseState state() {
        return ((AtmApplication) host.app).stateMachine.currentState;
    }

    boolean shown(int id) {
        // Only a BluetoothActivity on top counts, so the same id on another screen is never
        // reported as shown.
        return host.top() instanceof BluetoothActivity && host.top().findViewById(id).isShown();
    }

    @Test
    public void boxOffIsClosedOrRetriedAndADropGoesOutOfServiceUntilItIsBack() throws Exception {
        server = Start.fleetServer();
        host = new Host();
        Start.paired(host, server, 6);
        Start.login(host, server, n -> { });

        // The box is off: the bluetooth screen offers retry and close, not out of service
        host.runUntil(() -> shown(R.id.dialog_bluetooth_failed_retry), 10000);
        // With the box off from login on, retry and close are offered but out of service is
        // hidden.
        assertTrue(shown(R.id.dialog_disconnect_close));
        assertFalse(shown(R.id.dialog_disconnect_ooc));
        // Close gives up: the connecting screen, disconnected by the driver; logging in tries the box again
        host.click(R.id.dialog_disconnect_close);
        host.runUntil(() -> host.top() instanceof ConnectingActivity, 5000);
        // Closing leaves disconnect code 2 in the shared AtmStatus.
        assertEquals(2, AtmStatus.getInstance().disconnectCode);
        host.click(R.id.button_connecting_login);
        host.runUntil(() -> shown(R.id.dialog_bluetooth_failed_retry), 10000);
        // The box kind is changed before the retry, and the retry then reaches the connecting
        // screen.
        StandInBoxDevice.kind = StandInBox.Kind.MULTICOM;
        host.click(R.id.dialog_bluetooth_failed_retry);
        host.runUntil(() -> host.top() instanceof ConnectingActivity, 10000);
        host.click(R.id.button_connecting_login);
        host.runUntil(() -> host.top() instanceof MainActivity, 10000);

        // The box drops while the taxi works: out of service is offered too
        StandInBoxDevice.box.close();
        host.runUntil(() -> shown(R.id.dialog_disconnect_ooc), 10000);
        assertTrue(shown(R.id.dialog_bluetooth_failed_retry));
        host.click(R.id.dialog_disconnect_ooc);
        // Out of service keeps MainActivity on top with the state machine in ConnectingState.
        host.runUntil(() -> host.top() instanceof MainActivity && state() instanceof ConnectingState, 5000);

        // The return from out of service connects the box again
        host.clickText(host.app.getString(R.string.ooc_4));
        host.runUntil(() -> host.top() instanceof MainActivity && state() instanceof PausedState, 10000);
        // Returning from out of service reaches PausedState with a ConnectedResult stored in
        // AppState.
        assertTrue(AppState.instance.result instanceof ConnectedResult);

        // Out of service from the main screen; an offer taken there brings the box back, then the job
        host.clickText(host.app.getString(R.string.freeCar_2));
        host.runUntil(() -> state() instanceof ConnectingState, 5000);
        // Out of service from the main screen leaves no result in AppState.
        assertTrue(AppState.instance.result == null);
        // The server is told to push an offer with id 42.
        Start.control(server, "udp?type=offer&id=42");
        host.runUntil(() -> Host.dialogs().stream().anyMatch(d -> d instanceof OfferDialog), 5000);
        host.click(R.id.button_offer_ok);
        // Accepting the offer makes the app fetch offer 42, and the box result is connected again.
        host.runUntil(() -> server.sent.contains("GET /api/offers/42"), 10000);
        assertTrue(AppState.instance.result instanceof ConnectedResult);
    }
}
