package com.branovex.mobile.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.util.Log;

import com.branovex.mobile.R;
import com.branovex.mobile.services.LogUploader;
import com.branovex.mobile.views.GpsView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.ccs.ApiUrls;
import app.dialog.MessageDialog;
import host.Host;
import host.NewProcess;
import host.Start;
import standin.FleetServer;
import standin.S3Server;

/**
 * The technical screen, reached from the connecting screen's settings button once the session could not be
 * started: logs sent to the stand-in store, the GPS status; and a crash, its trace stored.
 */
@RunWith(RobolectricTestRunner.class)
public class TechnicalActivityTest {

    private S3Server store;
    private FleetServer server;
    private Host host;

    /** The stand-in store where the build points the app. */
    @Before
    public void startStore() throws Exception {
        URL url = new URL(ApiUrls.S3_URL);
        store = new S3Server(url.getHost(), url.getPort()).start();
    }

    @After
    public void stop() {
        store.stop();
        // The crash test never calls technicalScreen, so host and server can still be null here.
        if (host != null) host.close();
        if (server != null) server.stop();
    }

    private TechnicalActivity technicalScreen() throws Exception {
        server = Start.fleetServer();
        Start.control(server, "preference?name=connect_via_bt&type=1&value=false");
        Start.control(server, "terms?latest=0");
        // A 503 refusal keeps the app on the connecting screen with a message dialog, which is the
        // way to its settings button.
        Start.control(server, "session?code=503");
        host = new Host();
        Start.login(host, server, name -> { });
        host.runUntil(() -> Host.dialogs().stream().anyMatch(d -> d instanceof MessageDialog), 5000);
        host.click(R.id.dialog_message_close);
        host.click(R.id.button_connecting_settings);
        host.runUntil(() -> host.top() instanceof TechnicalActivity, 5000);
        return (TechnicalActivity) host.top();
    }

    /** "Send logs" stores the log file, as a copy, under logs/driver/time/ and closes the progress dialog when done. */
    @Test
    public void sendLogsStoresTheLogFiles() throws Exception {
        TechnicalActivity technical = technicalScreen();

        host.click(R.id.statusButtonSend);
        // The progress dialog being cleared to null marks the upload as finished.
        host.runUntil(() -> technical.progressDialog == null, 10000);

        // Only keys in the bucket's logs/driver/ folder, under a time-stamped folder of 8, 6 and 3
        // digits, for the first log file are kept.
        Map<String, byte[]> logs = store.objects.entrySet().stream()
                .filter(e -> e.getKey().matches("example-log-bucket/logs/driver/\\d{8}-\\d{6}\\.\\d{3}/aurigaTaxiMobileLog\\.0"))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
        // Exactly one upload is expected; the full key set is printed when this fails.
        assertEquals(store.objects.keySet().toString(), 1, logs.size());
        byte[] sent = logs.values().iterator().next();
        // The stored object must match the file in the app's files dir byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(host.app.getFilesDir(), "aurigaTaxiMobileLog.0").toPath()), sent);
        // The button press itself is logged before the upload, so the sent file must hold that
        // line.
        assertTrue(new String(sent).contains("statusButtonSend onClick"));
        // No ERROR-level line may be logged under LogUploader's tag.
        assertTrue(ShadowLog.getLogsForTag(LogUploader.class.getName()).stream().noneMatch(l -> l.type == Log.ERROR));
    }

    /** An uncaught exception: its trace is stored under crashs/, then the runtime's own handler gets it. */
    @Test
    public void crashStoresItsTraceThenReachesTheDefaultHandler() throws Exception {
        IllegalStateException crash = new IllegalStateException("meter lost");

        Thread thread = new Thread(() -> {
            throw crash;
        });
        thread.start();
        // Waits up to 30 seconds for the thread, whose uncaught handler runs on that thread.
        thread.join(30000);

        List<String> traces = store.objects.keySet().stream()
                .filter(k -> k.matches("atmlogs-example/crashs//\\d{8}-\\d{6}\\.\\d{3}")).collect(Collectors.toList());
        assertEquals(store.objects.keySet().toString(), 1, traces.size());
        // The stored text starts with the exception's class and message, as a stack trace does.
        assertTrue(new String(store.objects.get(traces.get(0))).startsWith("java.lang.IllegalStateException: meter lost"));
        // The same instance must reach the default handler after being stored.
        assertSame(crash, NewProcess.fatal);
    }

    /** NMEA sentences (API 30 on: OnNmeaMessageListener) reach the GPS status dialog's view: its satellites. */
    @Test
    public void nmeaSentencesShowSatellites() throws Exception {
        technicalScreen();
        host.click(R.id.statusButtonGPS);
        // The GPS status dialog is the last one opened.
        GpsView gps = Host.dialogs().get(Host.dialogs().size() - 1).findViewById(R.id.GpsView);

        shadowOf((LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE)).simulateNmeaMessage(
                "$GPGSV,1,1,03,05,45,120,40,12,30,200,35,25,60,300,28*45", System.currentTimeMillis());
        host.pump();

        assertEquals(3, gps.gpsSatellites.size());
        assertEquals("12", gps.gpsSatellites.get(1).prnNumber);
    }
}
