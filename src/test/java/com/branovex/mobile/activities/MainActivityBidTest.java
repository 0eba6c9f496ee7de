/*
 * Drives the bid flow on MainActivity against a FleetServer. Preferences and one zone with three
 * jobs to bid for are set before the Host is built, and Start.toMain logs in. The test opens Bid,
 * picks the zone row, then waits on the server's record, a message dialog and the status button
 * label.
 */
package com.branovex.mobile.activities;

import static org.junit.Assert.assertTrue;

import com.branovex.mobile.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dialog.BidDialog;
import app.dialog.MessageDialog;
import host.Host;
import host.Start;
import standin.FleetServer;

/** Bids from the main screen: the zones with jobs to bid for, a bid for one of them, the controller's status. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityBidTest {

    FleetServer server;
    Host host;

    @After
    public void stop() {
        host.close();
        server.stop();
    }

    /** Bids on (a terminal preference), a zone with jobs to bid for: Bid lists it, its row bids for it, the status shows the bid zone. */
    @Test
    public void bidForAZoneFromTheBidList() throws Exception {
        server = Start.fleetServer();
        Start.control(server, "preference?name=connect_via_bt&type=1&value=false");
        Start.control(server, "preference?name=pref_enable_bid&type=1&value=true");
        // Zone 20, named Airport and not a rank, has 3 jobs to bid for; it is the row the list
        // must show.
        Start.control(server, "zone?id=20&name=Airport&rank=false&lon=-3.60&lat=40.47&size=0.05&bids=3");
        host = new Host();
        MainActivity main = Start.toMain(host, server, n -> { });

        host.clickText(host.app.getString(R.string.freeCar_3));
        host.runUntil(() -> Host.dialogs().stream().anyMatch(d -> d instanceof BidDialog), 5000);
        // The row's texts come back joined by newlines: number, name, then bid count.
        assertTrue(host.texts(), host.texts().contains("20\nAirport\n3\n"));
        host.clickText("Airport");
        // One wait covers three things: the server recording the bid message, a MessageDialog
        // being up, and the bid_requested text being shown.
        host.runUntil(() -> server.sent.contains("udp 5 [48, 50, 48]") && Host.dialogs().stream().anyMatch(d -> d instanceof MessageDialog)
                && host.texts().contains(host.app.getString(R.string.bid_requested)), 5000);
        // The status button's label must come to name bid zone 20.
        host.runUntil(() -> main.statusButton.label.getText().toString().contains(host.app.getString(R.string.status_bid_zone) + " 20"), 5000);
    }
}
