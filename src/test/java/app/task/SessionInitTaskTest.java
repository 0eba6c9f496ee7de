package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import com.branovex.mobile.R;
import com.branovex.mobile.services.MainService;
import com.lorvotix.ccs.client.dtos.SessionDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ccs.ApiUrls;
import app.core.ApiServiceFactory;
import app.core.MessageBroadcaster;
import app.model.TextCommunication;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class SessionInitTaskTest {
    static final String[] PARAMS = {"7", "imei", "model", "35", "icc", "imsi", "op", "TLSv1.2", "00:11", "Box"};
    MockWebServer server;
    Application app;
    ApiServiceFactory api;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        ApiUrls.CCS_API_URL = server.url("/api/").toString();
        app = RuntimeEnvironment.getApplication();
        api = new ApiServiceFactory(app);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    Intent run(MainService service, MockResponse first) {
        server.enqueue(first);
        SessionInitTask task = new SessionInitTask(service, api);
        task.onPostExecute(task.doInBackground(PARAMS));
        return (Intent) service.broadcaster.pendingAckQueue.getLast();
    }

    @Test
    public void sessionIsPolledUntilReadyAndEachRefusalReachesItsHandling() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(202));
        server.enqueue(new MockResponse().setResponseCode(503).setHeader("Retry-After", "5"));
        server.enqueue(new MockResponse().setBody("{}"));
        SessionDTO[] created = new SessionDTO[1];
        SessionInitTask task = new SessionInitTask(s -> created[0] = s, api);
        task.onPostExecute(task.doInBackground(PARAMS));
        assertNotNull(created[0]);
        assertEquals("POST", server.takeRequest().getMethod());
        assertEquals("GET", server.takeRequest().getMethod());
        assertEquals("GET", server.takeRequest().getMethod());

        MainService service = Robolectric.buildService(MainService.class).get();
        service.broadcaster = new MessageBroadcaster(app);
        Intent punished = run(service, new MockResponse().setResponseCode(412).setHeader("punished-millis", "30000"));
        assertEquals("action.ACTION_SHOW_SESSION_PUNISHED_DIALOG", punished.getAction());
        assertEquals(30000, punished.getIntExtra("arg1", 0));

        int[][] refusals = {{503, R.string.sessioninvalid_body}, {403, R.string.sesioninvalid_terminal_off_ccs},
                {409, R.string.sesioninvalid_fleet_prefs_error}};
        for (int[] refusal : refusals) {
            Intent shown = run(service, new MockResponse().setResponseCode(refusal[0]));
            assertEquals("action.ACTION_SHOW_MESSAGE", shown.getAction());
            TextCommunication message = (TextCommunication) shown.getSerializableExtra("data");
            assertEquals(app.getString(refusal[1]), message.getBody());
        }
    }
}
