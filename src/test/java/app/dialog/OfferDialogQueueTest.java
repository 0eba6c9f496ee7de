package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Looper;

import com.branovex.mobile.R;
import com.branovex.mobile.activities.MainActivity;
import com.branovex.mobile.services.MainService;
import com.lorvotix.ccs.client.fleetController.SpoilerOfferServerProtocolMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.TimeUnit;

import app.ccs.ApiUrls;
import app.gps.state.ReadyState;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class OfferDialogQueueTest {

    /**
     * An offer that came while no screen was up shows on MainActivity once it binds the service,
     * with its address; the refresh that binding also sends does not stack a second offer dialog;
     * OK accepts it, and the service asks the server for the offered job.
     */
    @Test
    public void pendingOfferShowsOnceOnTheMainScreenAndOkAcceptsIt() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // the count of pending jobs that binding asks for; the rest is not needed here
                return request.getPath().endsWith("/pending-jobs") ? new MockResponse().setBody("0")
                        : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        ApiUrls.CCS_API_URL = server.url("/api/").toString();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("atmSharedPreferences", Context.MODE_PRIVATE).edit()
                .putBoolean("connect_via_bt", false).commit();
        // the device's ringtone, which the service rings on an offer
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
                new ShadowMediaPlayer.MediaInfo());
        MainService service = Robolectric.buildService(MainService.class).create().get();
        service.ccsWebClient.initApis(app);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, MainService.class),
                new ComponentName(app, MainService.class), service.binder);
        // a logged-in taxi, free for work, with the zones loaded, as the connecting screen leaves it
        service.stateMachine.switchState(new ReadyState());
        service.zones.zones = new ConcurrentSkipListMap<>();

        service.onMessageReceived(new SpoilerOfferServerProtocolMessage((short) 42, (short) 30, "Main Street 1"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        OfferDialog dialog = (OfferDialog) activity.dialogManager.currentDialog;
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.offer_acceptaddress, "Main Street 1"), dialog.okButton.getText().toString());
        int offers = 0;
        for (DialogModel model : activity.dialogManager.queue) {
            if (model.type == DialogModel.DialogType.OFFER) offers++;
        }
        assertEquals(1, offers);

        dialog.okButton.performClick();
        assertFalse(dialog.isShowing());
        RecordedRequest request;
        do {
            request = server.takeRequest(3, TimeUnit.SECONDS);
        } while (!"GET /api/offers/42 HTTP/1.1".equals(request.getRequestLine()));
        server.shutdown();
    }
}
