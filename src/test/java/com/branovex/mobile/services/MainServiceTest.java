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

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import app.ccs.ApiUrls;
import app.ccs.AtmStatus;
import app.gps.state.IdleState;
import app.gps.state.ReadyState;
import app.model.AtmOffer;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import t2.UdpClient;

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

    Intent waitForAction(MainService service, String action) throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            for (Object o : new ArrayList<>(service.broadcaster.pendingAckQueue)) {
                if (action.equals(((Intent) o).getAction())) {
                    service.broadcaster.pendingAckQueue.remove(o);
                    return (Intent) o;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no " + action);
    }

    @Test
    public void offerAndLogoffDatagramsReachTheirHandling() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse());
        server.start();
        ApiUrls.CCS_API_URL = server.url("/api/").toString();
        MainService service = Robolectric.buildService(MainService.class).create().get();
        service.ccsWebClient.initApis(app);
        UdpClient client = new UdpClient(service);
        Thread thread = new Thread(client);
        thread.start();
        try (DatagramSocket peer = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            while (client.socket == null) {
                Thread.sleep(10);
            }
            int port = client.socket.getLocalPort();
            byte[] offer = {6, 0, 42, 0, 3};
            peer.send(new DatagramPacket(offer, offer.length, InetAddress.getLoopbackAddress(), port));
            Intent shown = waitForAction(service, "action.ACTION_SHOW_OFFER");
            assertEquals(42, ((AtmOffer) shown.getSerializableExtra("data")).getId());
            String path;
            do {
                path = server.takeRequest(3, java.util.concurrent.TimeUnit.SECONDS).getPath();
            } while (!path.equals("/api/offers/42"));

            // onPostCreate left the service idle; a logged-in taxi is in a working state
            service.stateMachine.switchState(new ReadyState());

            byte[] logoff = {11, 4};
            peer.send(new DatagramPacket(logoff, logoff.length, InetAddress.getLoopbackAddress(), port));
            waitForAction(service, "action.ACTION_SHOW_MESSAGE");
            assertEquals(4, AtmStatus.getInstance().disconnectCode);
            assertTrue(service.stateMachine.currentState instanceof IdleState);
        } finally {
            client.stopped = true;
            client.socket.close();
            thread.join(2000);
            server.shutdown();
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
