package com.branovex.mobile.activities;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        Start.control(server, "preference?name=connect_via_bt&type=1&value=false");
        host = new Host();

        Start.toMain(host, server, name -> { });

        host.runUntil(() -> server.sent.stream().anyMatch(s -> s.startsWith("udp 1 ")), 5000);
    }

    /** A box chosen but none paired yet: after login the box search opens. */
    @Test
    public void unpairedBoxOpensTheBoxSearch() throws Exception {
        server = Start.fleetServer();
        host = new Host();

        Start.login(host, server, name -> { });

        assertTrue(host.top() instanceof MulticomDiscoverActivity);
    }
}
