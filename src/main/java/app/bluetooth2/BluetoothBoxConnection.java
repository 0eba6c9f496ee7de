/*
 * Reassembles 9-byte frames that arrive through write, reads the byte at index 5 of each complete
 * frame and turns four of its values into mute or connect callbacks on the VoiceListener. start
 * opens the CommandChannel and schedules a Timer that sends KEEP_ALIVE_FRAME every 30 seconds.
 * stop sets the stopped flag, cancels the timer and shuts the channel down. send passes bytes
 * straight to the channel, while the remaining DeviceControl methods do nothing or return false.
 */
package app.bluetooth2;

import app.bluetooth.CommandChannel;
import w1.DeviceControl;
import app.voice.VoiceListener;

import com.lorvotix.ccs.client.util.Util;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Timer;
import java.util.TimerTask;

public final class BluetoothBoxConnection implements  DeviceControl {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(BluetoothBoxConnection.class);
    public final VoiceListener commandHandler;
    public Timer keepAliveTimer;
    public boolean stopped;
    public final CommandChannel commandChannel;
    /**
     * Holds at most one 9-byte frame, and receivedLength counts the bytes filled so far. Both are
     * reset together whenever a frame is consumed or a chunk would overflow the buffer.
     */
    public byte[] receiveBuffer = new byte[9];
    public int receivedLength = 0;
    public static final byte[] KEEP_ALIVE_FRAME = new byte[] {4, 4, 32, 2, 3, 68, 66};

    @Override
    public void write(byte[] b) {
        boolean messageReceived = false;
        String format = "receivedFromBox: " + Util.printByteArray(b);
            LOG.info(format);

            try {
                // A chunk that would push the buffer past 9 bytes drops the partial frame and
                // starts over with this chunk at offset 0. For example, 6 buffered bytes plus 5
                // new bytes leave a fresh buffer holding only those 5. A chunk longer than 9 bytes
                // makes arraycopy throw, and the catch below only logs it.
                if (receivedLength + b.length > 9) {
                    receivedLength = 0;
                    receiveBuffer = new byte[9];
                }
                System.arraycopy(b, 0, receiveBuffer, receivedLength, b.length);
                // The check uses receivedLength from before this chunk, so a 4-byte chunk followed
                // by a 5-byte chunk completes the frame on the second call.
                if (receivedLength + b.length >= 9) {
                    byte id = receiveBuffer[5];
                    switch (id) {
                        case 74:
                            commandHandler.onMuteChanged(true);
                            messageReceived = true;
                            break;
                        case 90:
                            commandHandler.onMuteChanged(false);
                            messageReceived = true;
                            break;
                        case 75:
                            commandHandler.onConnected();
                            messageReceived = true;
                            break;
                        case 91:
                            commandHandler.onMuteChanged(false);
                            commandHandler.onConnected();
                            messageReceived = true;
                            break;
                    }
                }
                // A full frame whose id is not one of the four cases is kept and receivedLength
                // reaches 9, so the next chunk takes the overflow branch and discards it.
                if (messageReceived) {
                    receivedLength = 0;
                    receiveBuffer = new byte[9];
                } else {
                    receivedLength += b.length;
                }

        } catch (Exception exception) {
                LOG.error("exception while receiveData", exception);
            }
        }


    public BluetoothBoxConnection(VoiceListener voiceBoxHandler) throws IOException, IllegalAccessException, InterruptedException, NoSuchMethodException, InvocationTargetException {
        this.commandHandler = voiceBoxHandler;
        commandChannel = new CommandChannel(this);
    }

    @Override
    public boolean setAlarm(boolean pairedWithServer) {
        return false;
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public boolean setMuted(boolean value) {
        return false;
    }

    @Override
    public void requestStatus() {

    }

    @Override
    public void send(byte[] data) {
        commandChannel.writeCommand(data);
    }

    @Override
    public boolean setRequestToSpeechTime(byte value)  {
        return false;
    }

    @Override
    public synchronized void start()  {
        commandChannel.start();
        stopped = false;
        // Cancelling any previous timer first means repeated start calls leave only one keep-alive
        // schedule running.
        if (keepAliveTimer != null) {
            keepAliveTimer.cancel();
            keepAliveTimer.purge();
            keepAliveTimer = null;
        }

        keepAliveTimer = new Timer();
        // The first keep-alive goes out 30 seconds after start and then every 30 seconds. A failed
        // write is logged and the timer keeps running.
        keepAliveTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    if (!stopped) {
                        commandChannel.writeCommand(KEEP_ALIVE_FRAME);
                    }
                } catch (Exception exception) {
                    LOG.warn(exception.getClass().getName() + " writing to bluetooth.", exception);
                }
            }
        }, 30000L, 30000L);
    }

    @Override
    public void stop() {
        stopped = true;
        if (keepAliveTimer != null) {
            keepAliveTimer.cancel();
            keepAliveTimer.purge();
            keepAliveTimer = null;
        }
        if (this.commandChannel != null) {
            this.commandChannel.shutdown();
        }
    }
}
