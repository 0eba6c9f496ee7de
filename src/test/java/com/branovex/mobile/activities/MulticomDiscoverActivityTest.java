package com.branovex.mobile.activities;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import host.Start;
import standin.FleetServer;
import standin.StandInBox;
import standin.StandInBoxDevice;

/** Pairing the Multicom box after login: the paired devices, the modem probe, the kept MAC. */
@RunWith(RobolectricTestRunner.class)
public class MulticomDiscoverActivityTest {

    static final String MAC = Start.BOX_MAC;
    private FleetServer server;
    private Host host;

    @After
    public void stop() {
        host.close();
        server.stop();
    }

    /** The chosen device's modem answers the probe: its MAC is kept and the logged driver goes on to connect. */
    @Test
    public void pairedBoxIsProbedKeptAndTheDriverGoesOn() throws Exception {
        server = Start.fleetServer();
        // The kind is a static field and is set before Start.box, so the box built next is a
        // Multicom one.
        StandInBoxDevice.kind = StandInBox.Kind.MULTICOM;
        Start.box(server, 6);
        host = new Host();
        Start.login(host, server, name -> { });

        host.clickText(MAC);
        // The connecting screen showing within 15 seconds means the driver went on past pairing.
        host.runUntil(() -> host.top() instanceof ConnectingActivity, 15000);

        assertEquals(MAC, host.app.getSharedPreferences("atmSharedPreferences", 0).getString("pref_bluetoth_pair_mac", null));
        // An "AT" among the box's lines is the modem probe the test name refers to.
        assertEquals(true, StandInBoxDevice.boxes.get(0).lines().contains("AT"));
    }
}
