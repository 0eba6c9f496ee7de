package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.Context;

import com.auth0.android.jwt.JWT;
import com.lorvotix.ccs.client.client.PingClientProtocolMessage;
import com.lorvotix.ccs.client.dtos.JobDTO;
import com.lorvotix.ccs.client.dtos.JobStatisticDTO;
import com.lorvotix.ccs.client.dtos.LoginDTO;
import com.lorvotix.ccs.client.dtos.Plot;
import com.lorvotix.ccs.client.dtos.Position;
import com.lorvotix.ccs.client.fleetController.ServerProtocolMessage;
import com.lorvotix.ccs.client.fleetController.StatusServerProtocolMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.ccs.ApiUrls;
import app.ccs.AtmStatus;
import standin.FleetServer;
import t2.UdpClient;

/** The app's REST and UDP clients against the stand-in fleet: the answers that the app's input decides. */
@RunWith(RobolectricTestRunner.class)
public class CcsWebServiceStandInTest {
    FleetServer server;
    UdpClient client;

    @After
    public void tearDown() {
        if (client != null) {
            client.stopped = true;
            client.socket.close();
        }
        server.stop();
        AtmStatus.getInstance().jwt = null;
    }

    @Test
    public void plotDecidesTheStatusZoneAndFinishedJobsTheStatistics() throws Exception {
        server = new FleetServer("127.0.0.1", 0, 0).start();
        ApiUrls.CCS_API_URL = "http://127.0.0.1:" + server.httpPort() + "/api/";
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("atmSharedPreferences", Context.MODE_PRIVATE).edit().putInt("pref_serial_number_id", 1027).commit();
        ApiServiceFactory factory = new ApiServiceFactory(app);
        LoginDTO login = new LoginDTO();
        login.setCif("driver");
        login.setPassword("1234");
        AtmStatus.getInstance().jwt = new JWT(factory.jsonApi.login(login).execute().body());
        factory.initApis(app);

        LinkedBlockingQueue<ServerProtocolMessage> received = new LinkedBlockingQueue<>();
        client = new UdpClient(received::add);
        new Thread(client).start();
        while (client.socket == null) {
            Thread.sleep(10);
        }
        byte[] ping = new PingClientProtocolMessage(1, 1027).getPDU();
        client.socket.send(new DatagramPacket(ping, ping.length, InetAddress.getLoopbackAddress(), server.udpPort()));
        received.poll(3, TimeUnit.SECONDS);

        // A free taxi plotting inside zone 12 (the stand-in's Centre square) is first in its queue.
        Position position = new Position();
        position.setLat(40.42);
        position.setLon(-3.70);
        Plot plot = new Plot();
        plot.setPosition(position);
        plot.setStatus(0);
        factory.jsonApi.updatePlots(UserInfo.getUserId(), plot).execute();
        StatusServerProtocolMessage status = (StatusServerProtocolMessage) received.poll(3, TimeUnit.SECONDS);
        assertEquals("12", status.getZone());
        assertEquals("1", status.getPos());

        JobDTO job = new JobDTO();
        job.setStreet(true);
        job = factory.jsonApi.createJob(job).execute().body();
        assertNotEquals(0, job.getCcsId());
        job.setFare(1500);
        job.setExtra(200);
        job.setStatus(JobDTO.STATUS_FINALIZED);
        job.setFinishingTime(System.currentTimeMillis());
        assertEquals(200, factory.jsonApi.updateJob(job.getCcsId(), job).execute().code());
        // asked from the driver's other terminal: the statistics leave out only the asking terminal's own jobs
        app.getSharedPreferences("atmSharedPreferences", Context.MODE_PRIVATE).edit().putInt("pref_serial_number_id", 1028).commit();
        factory.initApis(app);
        JobStatisticDTO street = factory.jsonApi.getStatistics().execute().body().getToday().getStreet();
        assertEquals(1, street.getTotalCount());
        assertEquals(1700, street.getTotalFare());
    }
}
