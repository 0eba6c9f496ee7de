package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;


import com.lorvotix.ccs.client.dtos.Zone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ObjectInputStream;
import java.util.Map;

import app.ccs.ApiUrls;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ZoneCacheTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void zonesAreDownloadedToFilesAndLookedUpById() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "[{\"zoneId\":\"12\",\"zoneName\":\"Centre\",\"rank\":false},{\"zoneId\":\"15\",\"zoneName\":\"Port\",\"rank\":true}]"));
        server.start();
        ApiUrls.CCS_API_URL = server.url("/api/").toString();
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        ZoneCache cache = new ZoneCache(app, new ApiServiceFactory(app));

        cache.fetchZones();
        long end = System.currentTimeMillis() + 5000;
        // the timestamp file is written last
        while (app.getFileStreamPath("zonesTimeStamp").length() <= 4 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }

        assertEquals("/api/spatialized-zones", server.takeRequest().getPath());
        assertEquals("Centre", cache.getZoneName("12"));
        assertEquals("", cache.getZoneName("99"));
        try (ObjectInputStream in = new ObjectInputStream(app.openFileInput("zones"))) {
            Map<String, Zone> saved = (Map<String, Zone>) in.readObject();
            assertEquals("Port", saved.get("15").getZoneName());
        }
        try (ObjectInputStream in = new ObjectInputStream(app.openFileInput("zonesTimeStamp"))) {
            assertNotNull(in.readObject());
        }
    }
}
