package standin;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import host.Host;

/**
 * STAND-IN for the far side of a Bluetooth link, not the app's code (registered for the tests in
 * robolectric.properties): Robolectric's devices give sockets that nothing answers. While a kind
 * is set, each RFCOMM socket the app opens to a device (by service record or by channel) is
 * answered by a {@link StandInBox} of that kind, as the box in the car answers, and connects after
 * half a second, once the screens that the app opened meanwhile are up; with no kind the box is
 * off or out of reach and the socket fails to connect.
 */
@Implements(BluetoothDevice.class)
public class StandInBoxDevice extends ShadowBluetoothDevice {
    /** The box in the car, or null for none. */
    public static volatile StandInBox.Kind kind;
    static final long CONNECT_MILLIS = 500;
    /** The box answering the last socket opened. */
    public static volatile StandInBox box;
    /** Every box that answered a socket, in order (a pairing probe's first). */
    public static final List<StandInBox> boxes = new CopyOnWriteArrayList<>();

    @Implementation
    @Override
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        return answered();
    }

    @Implementation
    protected BluetoothSocket createRfcommSocket(int channel) throws IOException {
        return answered();
    }

    private static BluetoothSocket answered() throws IOException {
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        ShadowBluetoothSocket end = Shadow.extract(socket);
        if (kind != null) {
            box = new StandInBox(kind, end.getOutputStreamSink(), end.getInputStreamFeeder());
            boxes.add(box);
            // A link takes its time to come up, as a real one does (half a second), longer than a
            // phone takes to open a screen: the screens that the app opened meanwhile are up first
            // (the host has run the app's main thread twice since), however slow the machine
            end.blockConnect();
            long seen = Host.pumps;
            Thread up = new Thread(() -> {
                try {
                    Thread.sleep(CONNECT_MILLIS);
                    while (Host.pumps < seen + 2) Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                end.unblockConnect();
            }, "stand-in link");
            up.setDaemon(true);
            up.start();
        } else {
            socket.close();
            end.setConnectException(new IOException("read failed, socket might closed or timeout, read ret: -1"));
        }
        return socket;
    }

    @Resetter
    public static void reset() {
        ShadowBluetoothDevice.reset();
        for (StandInBox b : boxes) b.close();
        kind = null;
        box = null;
        boxes.clear();
    }
}
