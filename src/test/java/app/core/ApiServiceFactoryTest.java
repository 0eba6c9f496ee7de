package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;


import com.auth0.android.jwt.JWT;
import com.lorvotix.ccs.client.dtos.LoginDTO;
import com.lorvotix.ccs.client.proto.generated.BidInfoProto;
import com.lorvotix.ccs.client.proto.generated.DistributionProto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Base64;

import app.ccs.ApiUrls;
import app.ccs.AtmStatus;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceFactoryTest {
    private MockWebServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        ApiUrls.CCS_API_URL = server.url("/api/").toString();
        app = org.robolectric.RuntimeEnvironment.getApplication();
        app.getSharedPreferences("atmSharedPreferences", Context.MODE_PRIVATE).edit().putInt("pref_serial_number_id", 77).commit();
        AtmStatus.getInstance().jwt = null;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        AtmStatus.getInstance().jwt = null;
    }

    static String jwtFor(String user) {
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        return enc.encodeToString("{\"alg\":\"none\"}".getBytes()) + "."
                + enc.encodeToString(("{\"preferred_username\":\"" + user + "\",\"requires_password_change\":true}").getBytes()) + ".sig";
    }

    @Test
    public void loginTokenIsKeptAndSentAsBearerWithSerial() throws Exception {
        String token = jwtFor("driver7");
        server.enqueue(new MockResponse().setBody("\"" + token + "\""));
        server.enqueue(new MockResponse().setBody("{\"fleet\":{\"fleetId\":3}}"));
        ApiServiceFactory factory = new ApiServiceFactory(app);
        LoginDTO login = new LoginDTO();
        login.setCif("driver7");
        login.setPassword("secret");

        String body = factory.jsonApi.login(login).execute().body();
        RecordedRequest loginRequest = server.takeRequest();
        assertEquals("/api/login", loginRequest.getPath());
        assertTrue(loginRequest.getBody().readUtf8().contains("\"cif\":\"driver7\""));
        assertNull(loginRequest.getHeader("Authorization"));

        AtmStatus.getInstance().jwt = new JWT(body);
        factory.initApis(app);
        factory.api.getSession().execute();
        RecordedRequest sessionRequest = server.takeRequest();
        assertEquals("Bearer " + token, sessionRequest.getHeader("Authorization"));
        assertEquals("77", sessionRequest.getHeader("x-serial"));
        assertEquals("driver7", UserInfo.getUserId());
        assertTrue(UserInfo.isPasswordChangeRequired());
    }

    @Test
    public void distributionAndBidZonesAreReadFromProtobuf() throws Exception {
        DistributionProto.Distribution distribution = DistributionProto.Distribution.newBuilder()
                .addZone(DistributionProto.Distribution.Zone.newBuilder().setNumber("12").setTotalCars(4)).build();
        BidInfoProto.BidFleet bids = BidInfoProto.BidFleet.newBuilder()
                .addZoneInfo(BidInfoProto.BidFleet.BidZone.newBuilder().setZoneNumber("7")).build();
        server.enqueue(new MockResponse().setBody(new Buffer().write(distribution.toByteArray())));
        server.enqueue(new MockResponse().setBody(new Buffer().write(bids.toByteArray())));
        ApiServiceFactory factory = new ApiServiceFactory(app);

        DistributionProto.Distribution got = factory.protoApi.getDistributionAt(true, 40.5, -3.7).execute().body();
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/distribution?withOJ=true&latitude=40.5&longitude=-3.7", request.getPath());
        assertEquals("application/x-protobuf-lite", request.getHeader("Accept"));
        assertEquals("12", got.getZoneList().get(0).getNumber());
        assertEquals(4, got.getZoneList().get(0).getTotalCars());

        byte[] raw = factory.protoApi.getBidZones().execute().body().bytes();
        assertEquals("7", BidInfoProto.BidFleet.parseFrom(raw).getZoneInfoList().get(0).getZoneNumber());
    }
}
