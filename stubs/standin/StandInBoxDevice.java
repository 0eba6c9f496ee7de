package standin;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.IOException;
import java.util.UUID;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * STAND-IN for the far side of a Bluetooth link, not the app's code (registered for the tests in
 * robolectric.properties): Robolectric's devices give sockets that nothing answers. While a kind
 * is set, each RFCOMM socket the app opens to a device is answered by a {@link StandInBox} of that
 * kind, as the box in the car answers.
 */
@Implements(BluetoothDevice.class)
public class StandInBoxDevice extends ShadowBluetoothDevice {
    /** The box in the car, or null for none. */
    public static volatile StandInBox.Kind kind;
    /** The box answering the last socket opened. */
    public static volatile StandInBox box;

    @Implementation
    @Override
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        BluetoothSocket socket = super.createRfcommSocketToServiceRecord(uuid);
        answer(socket);
        return socket;
    }

    @RealObject
    private BluetoothDevice device;

    /** The serial port by channel, as the app's CommandChannel opens it (a hidden method): a socket of its own. */
    @Implementation
    protected BluetoothSocket createRfcommSocket(int channel) throws IOException {
        BluetoothSocket socket = reflector(RealDevice.class, device).createRfcommSocket(channel);
        answer(socket);
        return socket;
    }

    private static void answer(BluetoothSocket socket) {
        if (kind != null) {
            ShadowBluetoothSocket end = Shadow.extract(socket);
            box = new StandInBox(kind, end.getOutputStreamSink(), end.getInputStreamFeeder());
        }
    }

    @ForType(BluetoothDevice.class)
    interface RealDevice {
        @Direct
        BluetoothSocket createRfcommSocket(int channel) throws IOException;
    }

    @Resetter
    public static void reset() {
        ShadowBluetoothDevice.reset();
        if (box != null) box.close();
        kind = null;
        box = null;
    }
}
