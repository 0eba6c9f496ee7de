/*
 * Opens a serial link to a Bluetooth device by its MAC address and connects inside the
 * constructor, so a failed connect throws before any reader exists. start runs a reader thread
 * that hands each received chunk to the owner, while writeCommand sends on the caller's thread.
 * The closed flag is set by shutdown before the socket closes, which lets the reader tell a
 * requested close from a lost link.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import w1.AppState;
import w1.DeviceControl;

/**
 * The RFCOMM (serial port) link to the box paired by MAC in {@link AppState#instance}. Bytes
 * read from the box go to the owner's {@link DeviceControl#write}; a link that ends without
 * {@link #shutdown()} is reported to {@link AppState#onLinkClosed}.
 */
public final class CommandChannel {

    public static final Logger log = LoggerFactory.getLogger(CommandChannel.class);

    public final DeviceControl owner;
    public final BluetoothSocket socket;
    public OutputStream out;
    public Thread readerThread;
    /**
     * Volatile because shutdown writes it on one thread and the reader thread checks it on
     * another.
     */
    public volatile boolean closed;

    public CommandChannel(DeviceControl owner) throws IOException, IllegalAccessException, InterruptedException,
            NoSuchMethodException, InvocationTargetException {
        this.owner = owner;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Discovery is cancelled before connecting, since an ongoing scan slows a Bluetooth
        // connection.
        adapter.cancelDiscovery();
        BluetoothDevice device = adapter.getRemoteDevice(AppState.instance.mac);
        // Channel 1 of the box's serial port, without an SDP lookup.
        socket = (BluetoothSocket) device.getClass().getMethod("createRfcommSocket", int.class).invoke(device, 1);
        socket.connect();
        out = socket.getOutputStream();
    }

    public void start() {
        readerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buf = new byte[1024];
                try {
                    InputStream in = socket.getInputStream();
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        // Copies exactly n bytes, so the owner gets a fresh array sized to this
                        // read and the 1024-byte buffer can be reused.
                        owner.write(Arrays.copyOf(buf, n));
                    }
                } catch (IOException e) {
                    log.warn("Bluetooth link closed", e);
                }
                // Reached on end of stream or on an IOException. A close from shutdown also lands
                // here but is not reported, because closed is already true.
                if (!closed && AppState.instance != null) {
                    AppState.instance.onLinkClosed(owner);
                }
            }
        }, "CommandChannel");
        readerThread.start();
    }

    public void writeCommand(byte[] bytes) {
        try {
            out.write(bytes);
            out.flush();
        } catch (IOException e) {
            log.warn("IOException writing to bluetooth.", e);
        }
    }

    public void shutdown() {
        closed = true;
        try {
            socket.close();
        } catch (IOException e) {
            log.warn("IOException closing bluetooth.", e);
        }
    }
}
