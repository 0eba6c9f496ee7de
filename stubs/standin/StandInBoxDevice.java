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
import java.util.UUID;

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
        if (kind != null) {
            ShadowBluetoothSocket end = Shadow.extract(socket);
            box = new StandInBox(kind, end.getOutputStreamSink(), end.getInputStreamFeeder());
        }
        return socket;
    }

    @Resetter
    public static void reset() {
        ShadowBluetoothDevice.reset();
        if (box != null) box.close();
        kind = null;
        box = null;
    }
}
