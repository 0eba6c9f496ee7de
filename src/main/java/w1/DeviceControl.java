/*
 * The calls AppState makes on a box link: start once per connect; stop on reconnect, disconnect or
 * a closed link; and send for roof-light and print frames.
 */
package w1;

/**
 * The connection to the Bluetooth box that {@link AppState} chooses by link type.
 */
public interface DeviceControl {

    void start();

    void stop();

    /** Bytes received from the box. */
    void write(byte[] bytes);

    /** Bytes to send to the box. */
    void send(byte[] bytes);

    void requestStatus();

    boolean isConnected();

    /** Request-to-speak: opens the voice line for the given seconds. */
    boolean setRequestToSpeechTime(byte seconds);

    boolean setAlarm(boolean on);

    boolean setMuted(boolean muted);
}
