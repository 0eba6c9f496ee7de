/*
 * Robolectric tests that drive the app against a FleetServer on the network side and a StandInBox
 * as the car's device, with one test for each kind of box: Multicom, RN42, Gardaria and the binary
 * voice box. Each test starts the server and picks the box kind through the static
 * StandInBoxDevice.kind. It then builds a Host and brings it to the main screen through the Start
 * helpers. Next it feeds the box input and polls with host.runUntil until the screen, the service
 * state or the server's sent log shows the result. Server and host stay in fields so that stop()
 * can close them after every test.
 */
package w1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.branovex.mobile.R;
import com.branovex.mobile.activities.MainActivity;
import com.lorvotix.ccs.client.dtos.JobDTO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import app.dialog.OfferDialog;
import app.gps.state.LoadingState;
import app.gps.state.PausedState;
import app.dialog.PayDialog;
import host.Host;
import host.Start;
import standin.FleetServer;
import standin.StandInBox;
import standin.StandInBoxDevice;

/** The box in the car as the app drives it from the main screen, the box's side from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppStateTest {

    private FleetServer server;
    private Host host;

    /**
     * Runs after each test, and every test sets both fields first. FleetServer.stop shuts its HTTP
     * server and closes its UDP socket, so the next test starts with a fresh server.
     */
    @After
    public void stop() {
        host.close();
        server.stop();
    }

    /** A job offered with the pickup address, as the stand-in's README shows. */
    static final String OFFER = "{\"bookTime\":\"10:30\",\"addresses\":[{\"order\":0,\"street\":\"Main Street\","
            + "\"number\":\"1\",\"zoneId\":\"12\",\"latitude\":40.42,\"longitude\":-3.70}]}";

    /**
     * findViewById gives null when the top activity lacks the id, which is why callers check for
     * MainActivity before calling this.
     */
    String text(int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    /** The plots' alarm flags, in the order sent. */
    List<Boolean> alarms() {
        // FleetServer.handle logs every non-control request as one string of method, URI and body,
        // so each plots PUT adds one entry. The last element is the alarm flag of the newest plot,
        // and the list is empty until the first plot.
        return server.sent.stream().filter(s -> s.startsWith("PUT /api/drivers/driver/plots"))
                .map(s -> s.contains("\"isAlarm\":true")).collect(Collectors.toList());
    }

    /** Multicom: its modem's operator, network and signal on the main screen, the alarm input, a SIM failure. */
    @Test
    public void multicomModemAndAlarmInputReachTheMainScreen() throws Exception {
        server = Start.fleetServer();
        StandInBoxDevice.kind = StandInBox.Kind.MULTICOM;
        host = new Host();
        Start.paired(host, server, 6);
        Start.toMain(host, server, n -> { });
        StandInBox box = StandInBoxDevice.box;
        // A good signal (RSSI 25 of 31) once the modem's setup has run
        box.rssi.clear();
        box.rssi.add(25);
        // The MainActivity check comes first so that text() only looks up the status view once the
        // main screen is on top. This is the longest wait in the class, because the modem's setup
        // must finish before the operator shows.
        host.runUntil(() -> host.top() instanceof MainActivity && StandInBox.OPERATOR.equals(text(R.id.textview_status_multicomoperator)), 40000);
        assertEquals("3G", text(R.id.textview_status_multicomtechnology));

        // The alarm input: pressed it raises the alarm in the plots, pressed again it clears it
        int plots = alarms().size();
        box.status(10);
        host.runUntil(() -> alarms().size() > plots, 5000);
        assertEquals(true, alarms().get(alarms().size() - 1));
        box.status(2);
        box.status(10);
        // Only the newest plot is checked, so the wait ends once an alarm-free plot follows the
        // alarm.
        host.runUntil(() -> !alarms().get(alarms().size() - 1), 5000);
        host.runUntil(() -> box.received().length >= 3, 5000);

        // A SIM failure restarts the modem's setup; its status leaves the screen meanwhile
        int lines = box.lines().size();
        box.send("+CME ERROR: SIM failure\r\n");
        host.runUntil(() -> box.lines().subList(lines, box.lines().size()).contains("+++")
                && text(R.id.textview_status_multicomoperator).isEmpty(), 10000);
    }

    /**
     * RN42 voice box, paired as the driver logs in: its alarm input, then request-to-speak from
     * the main screen's comm buttons, the central's answer opening the line for the set time.
     */
    @Test
    public void rn42PairedAtLoginOpensItsLineOnRequestToSpeak() throws Exception {
        server = Start.fleetServer();
        // Adds a comm button with action 20 and flag true, which FleetServer serves at
        // commButtons.
        Start.control(server, "button?action=20&label=Request%20to%20speak&message=Request%20to%20speak&flag=true&order=0&iconName=bullhorn");
        Start.control(server, "preference?name=pref_rts_time&type=2&value=2");
        Start.box(server, 2);
        StandInBoxDevice.kind = StandInBox.Kind.RN42;
        host = new Host();
        Start.login(host, server, n -> { });
        host.clickText(Start.BOX_MAC);
        MainActivity main = Start.connect(host, n -> { });
        // Pairing at login stores the box's MAC in the app's shared preferences under
        // pref_bluetoth_pair_mac.
        assertEquals(Start.BOX_MAC, host.app.getSharedPreferences("atmSharedPreferences", 0).getString("pref_bluetoth_pair_mac", null));
        StandInBox box = StandInBoxDevice.box;

        // The alarm input, read at the box's next poll
        box.gpio.addFirst("2=OFF\r\n4=ON\r\n");
        // The isEmpty check keeps get() off an empty list until the first plot arrives.
        host.runUntil(() -> !alarms().isEmpty() && alarms().get(alarms().size() - 1), 10000);

        // Request to speak: the flag goes to the central, whose answer opens the line, then the alarm is off
        host.clickText(main.getString(R.string.main_btncomm));
        host.clickText("Request to speak");
        // onDatagram logs a datagram as "udp", its code and the bytes after the 5-byte header.
        // Code 8 with body 0,0,0,20 carries the button's action 20, and the server echoes code 8
        // back.
        host.runUntil(() -> server.sent.stream().anyMatch(s -> s.startsWith("udp 8 [0, 0, 0, 20]")), 5000);
        // URL-decoded, the text is "#RTS:OK#DSpeak now". push sends it as a notification datagram,
        // or queues it in pendingMessages when no UDP client is known.
        Start.control(server, "udp?type=notification&text=%23RTS:OK%23DSpeak%20now");
        host.runUntil(() -> box.lines().contains("S*,0200"), 10000);
        assertEquals(false, alarms().get(alarms().size() - 1));
        // lastIndexOf compares the latest occurrence of each line, so the wait ends only when an
        // "S*,0202" follows the last "S*,0200".
        host.runUntil(() -> box.lines().lastIndexOf("S*,0202") > box.lines().lastIndexOf("S*,0200"), 10000);
    }

    /**
     * Gardaria taximeter, paired as the driver logs in: the fare of its trip record reaches the
     * job taken from an offer and asks for payment; each record is acknowledged.
     */
    @Test
    public void gardariaFareReachesTheAssignedJobAndIsAcknowledged() throws Exception {
        server = Start.fleetServer();
        Start.box(server, 1);
        StandInBoxDevice.kind = StandInBox.Kind.GARDARIA;
        host = new Host();
        Start.login(host, server, n -> { });
        host.clickText(Start.BOX_MAC);
        MainActivity main = Start.connect(host, n -> { });
        // push stores the offer under id 42 and adds ccsId 42, since OFFER has none. It then sends
        // 5 bytes: type 6, then the id and elapsed 0 as shorts. The pickup at -3.70, 40.42 lies
        // inside zone 12, which spans -3.71 to -3.69 and 40.41 to 40.43.
        Start.control(server, "udp?type=offer&id=42", OFFER);
        host.runUntil(() -> Host.dialogs().stream().anyMatch(d -> d instanceof OfferDialog), 5000);
        host.click(R.id.button_offer_ok);
        // In FleetServer, a GET of offers/42 removes the offer and keeps it as job 42.
        host.runUntil(() -> main.service.serviceState.currentJob != null, 5000);
        JobDTO job = main.service.serviceState.currentJob;

        StandInBoxDevice.box.send(StandInBox.tripRecord(1250, 200));
        host.runUntil(() -> Host.dialogs().stream().anyMatch(d -> d instanceof PayDialog), 5000);
        // tripRecord(1250, 200) is expected to leave fare 1050 and extra 200 on the job, which is
        // the first figure less the second.
        assertEquals(1050, job.getFare());
        assertEquals(200, job.getExtra());
        // received() must hold exactly these four bytes, so any other byte the app writes to the
        // box fails the test.
        assertArrayEquals(new byte[] {0x14, '0', '6', 0x7E}, StandInBoxDevice.box.received());
    }

    /**
     * Binary voice box: its meter line (frames 5A busy, 4A free, read only once all nine bytes are
     * in) starts a street trip and ends it with the payment.
     */
    @Test
    public void voiceBoxMeterFramesRunAStreetTrip() throws Exception {
        server = Start.fleetServer();
        StandInBoxDevice.kind = StandInBox.Kind.VOICE_BOX;
        host = new Host();
        Start.paired(host, server, 3);
        MainActivity main = Start.toMain(host, server, n -> { });
        StandInBox box = StandInBoxDevice.box;
        byte[] busy = StandInBox.frame(0x5A);
        // Sends only the first six of the nine bytes. After 300 of run time the state must still
        // be PausedState, which shows that a partial frame is not acted on.
        box.send(java.util.Arrays.copyOf(busy, 6));
        host.runFor(300);
        assertTrue(main.service.stateMachine.currentState instanceof PausedState);
        box.send(java.util.Arrays.copyOfRange(busy, 6, 9));
        host.runUntil(() -> main.service.stateMachine.currentState instanceof LoadingState, 5000);
        assertTrue(main.service.serviceState.currentJob.isStreet());

        // A whole free frame ends the trip, and the wait needs a PayDialog to open.
        box.send(StandInBox.frame(0x4A));
        host.runUntil(() -> Host.dialogs().stream().anyMatch(d -> d instanceof PayDialog), 5000);
    }
}
