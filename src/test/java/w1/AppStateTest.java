package w1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.SystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowSystemClock;

import app.bluetooth.CommandChannel;
import app.bluetooth.Rn42Connection;
import app.bluetooth2.BluetoothBoxConnection;
import app.ccs2.CcsMessageReceiver;
import app.gardaria.GardariaConnection;
import connection.ConnectedResult;
import connection.FailedResult;
import f2.ConnectCommand;
import standin.StandInBox;

/** The app's connection code against the stand-in box, over Robolectric's Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
public class AppStateTest implements AppState.Listener {

    static final String MAC = "00:06:66:4A:12:34";

    final List<String> events = Collections.synchronizedList(new ArrayList<>());
    StandInBox box;

    @Override public void onConnected() { events.add("connected"); }
    @Override public void onMuteChanged(boolean mute) { events.add("mute " + mute); }
    @Override public void onBluetoothConnectionSuccessful() { events.add("bt ok"); }
    @Override public void receiveFareFromTaximeter(int fare, int extra) { events.add("fare " + fare + " " + extra); }
    @Override public void setMulticomStatus(int signal, int type, String operator, String icc, String imei,
                                            String version) {
        events.add("modem " + signal + " " + type + " " + operator + " " + icc + " " + imei + " " + version);
    }
    @Override public void warnRoaming() { events.add("roaming"); }
    @Override public void simFailure() { events.add("sim failure"); }

    @After
    public void tearDown() {
        if (AppState.instance != null) {
            AppState.instance.disconnect();
            AppState.instance = null;
        }
        if (box != null) {
            box.close();
        }
    }

    /** Connects the app to the stand-in box of the given link type. */
    CommandChannel connect(int linkType, StandInBox.Kind kind) throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AppState.instance = new AppState(RuntimeEnvironment.getApplication(), this, MAC, linkType, 0,
                "movistar.es", "movistar", "movistar");
        AppState.instance.sendCommand(new ConnectCommand());
        waitFor(() -> AppState.instance.result instanceof FailedResult || events.contains("bt ok"));
        if (AppState.instance.result instanceof FailedResult) {
            throw ((FailedResult) AppState.instance.result).cause;
        }
        assertTrue(AppState.instance.result instanceof ConnectedResult);
        DeviceControl control = AppState.instance.deviceControl;
        CommandChannel channel = control instanceof Rn42Connection ? ((Rn42Connection) control).commandChannel
                : control instanceof BluetoothBoxConnection ? ((BluetoothBoxConnection) control).commandChannel
                : control instanceof CcsMessageReceiver ? ((CcsMessageReceiver) control).transport
                : ((GardariaConnection) control).commandChannel;
        assertEquals(MAC, channel.socket.getRemoteDevice().getAddress());
        ShadowBluetoothSocket socket = shadowOf(channel.socket);
        box = new StandInBox(kind, socket.getOutputStreamSink(), socket.getInputStreamFeeder());
        return channel;
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @Test
    public void rn42VoiceLineEventsAndRequestToSpeak() throws Exception {
        connect(2, StandInBox.Kind.RN42);
        box.gpioLines = "2=OFF\r\n4=ON\r\n";
        waitFor(() -> events.contains("mute true") && events.contains("connected"));
        // The line stays closed until request-to-speak, then opens for the given seconds.
        waitFor(() -> box.lines().contains("S*,0202"));
        AppState.instance.deviceControl.setRequestToSpeechTime((byte) 3);
        waitFor(() -> box.lines().contains("S*,0200"));
        long opened = System.currentTimeMillis();
        waitFor(() -> box.lines().lastIndexOf("S*,0202") > box.lines().lastIndexOf("S*,0200"));
        assertTrue(System.currentTimeMillis() - opened >= 1000);
    }

    @Test
    public void voiceBoxFrameIsReadOnlyWhenComplete() throws Exception {
        connect(3, StandInBox.Kind.VOICE_BOX);
        byte[] frame = StandInBox.frame(0x4A);
        AppState.instance.deviceControl.write(java.util.Arrays.copyOf(frame, 6));
        assertTrue(!events.contains("mute true"));
        AppState.instance.deviceControl.write(java.util.Arrays.copyOfRange(frame, 6, 9));
        assertTrue(events.contains("mute true"));
        box.send(StandInBox.frame(0x5B));
        waitFor(() -> events.contains("mute false") && events.contains("connected"));
    }

    @Test
    public void multicomStatusFrames() throws Exception {
        connect(6, StandInBox.Kind.MULTICOM);
        box.status(10);
        waitFor(() -> events.contains("connected") && events.contains("mute true"));
    }

    @Test
    public void modemDialogueFillsInfoAndSimFailureRestarts() throws Exception {
        connect(6, StandInBox.Kind.MULTICOM);
        box.simFailureOnce = true;
        String expected = "modem 3 4 " + StandInBox.OPERATOR + " 893410010203040506F7 " + StandInBox.IMEI + " "
                + StandInBox.FIRMWARE;
        long end = System.currentTimeMillis() + 30000;
        while (!events.contains(expected)) {
            assertTrue("modem info not reported: " + events + " " + box.lines(), System.currentTimeMillis() < end);
            // The modem's timeouts run on Robolectric's clock.
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            Thread.sleep(30);
        }
        assertTrue(events.contains("sim failure"));
        List<String> lines = box.lines();
        int failure = lines.indexOf("ATE0");
        assertEquals("+++", lines.get(failure + 1));
    }

    @Test
    public void gardariaTripGivesFareAndAck() throws Exception {
        connect(1, StandInBox.Kind.GARDARIA);
        box.send(StandInBox.tripRecord(1250, 200));
        waitFor(() -> events.contains("fare 1050 200"));
        waitFor(() -> box.received().length >= 4);
        assertArrayEquals(new byte[] {0x14, '0', '6', 0x7E}, box.received());
        assertTrue(AppState.instance.deviceControl.isConnected());
        AppState.instance.disconnect();
        assertTrue(!AppState.instance.deviceControl.isConnected());
    }
}
