/*
 * Joins a Bluetooth command channel to a taximeter message parser. Bytes that the channel's reader
 * thread receives come into write and go to the receiver, fares the receiver decodes come back
 * through updateFare to the listener, and send goes out over the channel. Constructing the object
 * already connects the socket, start begins reading, and stop shuts the channel down.
 */
package app.gardaria;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import app.bluetooth.CommandChannel;
import taximeter.FareReceiver;
import w1.AppState;
import w1.DeviceControl;

/**
 * A Gardaria taximeter on the Bluetooth link: its frames go to a {@link TaximeterMessageReceiver},
 * whose fares reach the listener.
 */
public final class GardariaConnection implements DeviceControl, FareReceiver {

    public final AppState.Listener listener;
    public final CommandChannel commandChannel;
    public final TaximeterMessageReceiver receiver;

    public GardariaConnection(AppState.Listener listener) throws IOException, IllegalAccessException,
            InterruptedException, NoSuchMethodException, InvocationTargetException {
        this.listener = listener;
        // The receiver exists before the channel connects, so it is ready for the first write
        // after start.
        this.receiver = new TaximeterMessageReceiver(this);
        this.commandChannel = new CommandChannel(this);
    }

    @Override
    public void updateFare(int fare, int extra) {
        listener.receiveFareFromTaximeter(fare, extra);
    }

    @Override
    public void start() {
        commandChannel.start();
    }

    @Override
    public void stop() {
        commandChannel.shutdown();
    }

    @Override
    public void write(byte[] bytes) {
        receiver.processBytes(bytes);
    }

    @Override
    public void send(byte[] bytes) {
        commandChannel.writeCommand(bytes);
    }

    /** The taximeter answers no status request: what there is to report is its link's state. */
    @Override
    public void requestStatus() {
        AppState.log.info("Gardaria taximeter link connected: {}", isConnected());
    }

    @Override
    public boolean isConnected() {
        return commandChannel.socket.isConnected();
    }

    @Override
    public boolean setRequestToSpeechTime(byte seconds) {
        // Speech time, alarm and mute are not supported here, and these methods always return
        // false.
        return false;
    }

    @Override
    public boolean setAlarm(boolean on) {
        return false;
    }

    @Override
    public boolean setMuted(boolean muted) {
        return false;
    }
}
