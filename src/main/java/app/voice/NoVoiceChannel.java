/*
 * DeviceControl implementation that does nothing. start, stop and write have empty bodies, and
 * every boolean method, isConnected included, returns false. requestStatus and send only log an
 * error. Callers therefore always see a disconnected device whose alarm, mute and speech-time
 * requests report failure.
 */
package app.voice;

import w1.DeviceControl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * direct connection have no voice functionality
 */
public final class NoVoiceChannel implements DeviceControl {

    public static final Logger log = LoggerFactory.getLogger(NoVoiceChannel.class);

    @Override
    public final void start() {
    }

    @Override
    public final boolean setAlarm(boolean on) {
        return false;
    }

    @Override
    public final boolean isConnected() {
        return false;
    }

    @Override
    public final boolean setMuted(boolean on) {
        return false;
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void requestStatus() {
        log.error("THERE IS NO VOICE CONTROL IN DIRECT CONNECTION");
    }

    @Override
    public final boolean setRequestToSpeechTime(byte data) {
        return false;
    }

    @Override
    public final void write(byte[] data) {
    }

    @Override
    public final void send(byte[] voiceData) {
        log.error("THERE IS NO SENDING CHANNEL IN DIRECT CONNECTOIN");
    }
}
