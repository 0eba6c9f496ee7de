package com.branovex.mobile.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import app.ccs.AtmStatus;
import app.dialog.OfferDialog;
import app.gps.state.IdleState;
import com.branovex.mobile.activities.MainActivity;
import host.Host;
import host.Start;
import standin.FleetServer;

/** MainService as the app builds it (the manifest's application injects it). */
@RunWith(RobolectricTestRunner.class)
public class MainServiceTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("atmSharedPreferences", Context.MODE_PRIVATE).edit()
                .putBoolean("connect_via_bt", false).commit();
    }

    /** Logged in from the launcher: an offer from the controller is shown, a logoff ends the session. */
    @Test
    public void offerAndLogoffDatagramsReachTheirHandling() throws Exception {
        FleetServer server = Start.fleetServer();
        Host host = new Host();
        try {
            Start.control(server, "preference?name=connect_via_bt&type=1&value=false");
            MainActivity main = Start.toMain(host, server, name -> { });

            Start.control(server, "udp?type=offer&id=42");
            host.runUntil(() -> Host.dialogs().stream().anyMatch(d -> d instanceof OfferDialog), 5000);
            assertTrue(server.sent.contains("POST /api/offers/42 {\"id\":42,\"receivedInOoc\":false,\"responseTime\":10000}"));

            Start.control(server, "udp?type=logoff&code=4");
            host.runUntil(() -> main.service.stateMachine.currentState instanceof IdleState, 5000);
            assertEquals(4, AtmStatus.getInstance().disconnectCode);
        } finally {
            host.close();
            server.stop();
        }
    }

    @Test
    public void haleCashRegisterGetsLoginAndLogout() {
        app.getSharedPreferences("atmSharedPreferences", Context.MODE_PRIVATE).edit()
                .putInt("meter_type", 2).commit();
        ServiceController<MainService> controller = Robolectric.buildService(MainService.class).create();
        controller.destroy();
        List<String> messages = new ArrayList<>();
        for (Intent i : Shadows.shadowOf(app).getBroadcastIntents()) {
            if ("at.hale.cashregister.MyHaleBroadcast.Server".equals(i.getAction())) {
                assertEquals("at.hale.cashregister", i.getPackage());
                messages.add(i.getStringExtra("at.hale.cashregister.MyHaleMessage"));
            }
        }
        assertEquals(2, messages.size());
        assertTrue(messages.get(0), messages.get(0).contains("\"login\""));
        assertTrue(messages.get(1), messages.get(1).contains("\"logout\""));
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        while (started != null && started.getComponent() != null
                && !"at.hale.cashregister".equals(started.getComponent().getPackageName())) {
            started = Shadows.shadowOf(app).getNextStartedService();
        }
        assertEquals("at.hale.cashregister.ConnectionService", started.getComponent().getClassName());
    }
}
