/*
 * Receives voice connection and mute-state change notifications.
 */
package app.voice;

public interface VoiceListener {

    void onConnected();

    void onMuteChanged(boolean mute);
}
