/*
 * Bridges a command channel and a modem controller. Bytes arriving through write are scanned for
 * three-byte status frames; each frame updates the connection and mute state reported to the voice
 * listener and is answered with a single zero byte, and all other bytes go to the modem
 * controller. Modem events are forwarded to the same listener, cast to AppState.Listener. The
 * active flag carries state across write calls so that onConnected fires only on a change to an
 * active status. start starts the channel and then reboots the modem; stop clears the controller's
 * pending work and shuts the channel down.
 */
package app.ccs2;

import app.bluetooth.CommandChannel;
import app.modem.ModemListener;
import w1.DeviceControl;
import app.modem.ModemController;
import app.voice.VoiceListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import w1.AppState;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

/**
 * Links the CCS byte stream to the modem controller. Modem output and sendData both go straight to
 * the command channel; CCS input goes through write.
 */
public final class CcsMessageReceiver implements ModemListener, DeviceControl {

    public static final Logger LOG = LoggerFactory.getLogger(CcsMessageReceiver.class);

    public final ModemController handler;
    public final CommandChannel transport;
    public final VoiceListener service;
    /**
     * True from the first status 8 or 10 until a status 0 or 2 arrives; it keeps onConnected from
     * firing again while already active.
     */
    public boolean active;

    @Override
    public boolean setAlarm(boolean enabled) {
        // Always returns false without acting, as do isConnected, setMuted and
        // setRequestToSpeechTime below.
        return false;
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public boolean setMuted(boolean enabled) {
        return false;
    }

    @Override
    public void requestStatus() {
        // Only logs an error; nothing is sent anywhere.
        LOG.error("THERE IS NO VOICE CONTROL IN MULTICOM V3!!!");
    }

    @Override
    public boolean setRequestToSpeechTime(byte status) {
        return false;
    }

    /**
     * The service must be an AppState.Listener, or these casts throw ClassCastException.
     */
    @Override
    public void onRoaming() {
        ((AppState.Listener) service).warnRoaming();
    }

    @Override
    public void onPayloadReceived() {
        // nothing to do
    }

    @Override
    public void onNetworkStatus(int signalStrength, int networkType, String networkOperatorName, String iccid,
                                String imei, String simSlots) {

        ((AppState.Listener) service).setMulticomStatus(signalStrength, networkType, networkOperatorName, iccid, imei, simSlots);
    }

    @Override
    public void onSimError() {
        ((AppState.Listener) service).simFailure();
    }

    @Override
    public void send(byte[] bytes) {
        transport.writeCommand(bytes);
    }

    @Override
    public void sendData(byte[] data) {
        transport.writeCommand(data);
    }

    public CcsMessageReceiver(VoiceListener service)
            throws IOException, IllegalAccessException, InterruptedException, NoSuchMethodException,
            InvocationTargetException {

        this.service = service;
        // Both collaborators receive this object as their listener, so their events come back
        // through the methods of this class.
        this.handler = new ModemController(this);
        this.transport = new CommandChannel(this);
    }

    @Override
    public synchronized void write(byte[] data) {
        // Scans for the first frame 1, status, 4; the check l > i + 2 keeps data[i + 2] in range.
        // Example: [5, 1, 8, 4, 7] matches at i = 1, reports status 8, answers [0], and recurses
        // on [5, 7], which holds no frame and goes to the controller. The recursive call re-enters
        // this synchronized method on the same thread, which Java monitors allow, and each call
        // strips one frame.
        final int l = data.length;
        if (l > 0) {
            // See if it's a status message: 1, <status>, 4.
            for (int i = 0; i < l; i++) {
                if (1 == data[i] && l > i + 2 && 4 == data[i + 2]) {
                    final byte status = data[i + 1];
                    handleStatus(status);
                    // Each frame is acknowledged with one zero byte, sent after the state update.
                    transport.writeCommand(new byte[] {0});
                    // Also cut out the status message and handle the remaining bytes (if any) separately.
                    if (l > 3) {
                        byte[] remaining = new byte[l - 3];
                        if (i > 0) {
                            // Copy before the status from the original bytes.
                            System.arraycopy(data, 0, remaining, 0, i);
                        }
                        int offset = i + 3;
                        if (l > offset) {
                            // Copy after the status from the original bytes.
                            System.arraycopy(data, offset, remaining, i, l - offset);
                        }
                        LOG.trace("calling recursively write");
                        // handle recursively
                        write(remaining);
                    }
                    return;
                }
            }
            // Only if there is no status message, pass the data to the modem controller.
            byte[] dataToSend = Arrays.copyOfRange(data, 0, l);
            handler.onBytesReceived(dataToSend);
        }
    }

    public void handleStatus(byte status) {
        // Values with the 8 bit set (8, 10) mark the link active and fire onConnected only on the
        // change from inactive; values with the 2 bit set (2, 10) report muted. Any other value is
        // only logged and changes no state.
        switch (status) {
            case 0:
                active = false;
                service.onMuteChanged(false);
                break;
            case 2:
                active = false;
                service.onMuteChanged(true);
                break;
            case 8:
                if (!active) {
                    service.onConnected();
                    active = true;
                }
                service.onMuteChanged(false);
                break;
            case 10:
                if (!active) {
                    service.onConnected();
                    active = true;
                }
                service.onMuteChanged(true);
                break;
            default:
                String errorMsg = "status not expected: " + status;
                LOG.error(errorMsg);
                break;
        }
    }

    @Override
    public synchronized void start() {
        transport.start();
        handler.rebootModem();
    }

    @Override
    public void stop() {
        // Passing null removes every pending callback and message on the controller's Android
        // handler; the controller's enabled flag is then set before the channel is shut down.
        handler.mHandler.removeCallbacksAndMessages(null);
        handler.enabled = true;
        if (transport != null) {
            transport.shutdown();
        }
    }

}
