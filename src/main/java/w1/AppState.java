/*
 * Owns the one connection to the car's box. connect picks a DeviceControl by link type, starts it
 * and records the outcome in result. That outcome later decides whether a dropped link counts,
 * whether notifyOnline retries, and whether a reconnect stops the old link. connect, onLinkClosed
 * and disconnect synchronize on this object. Roof-light and print calls go straight to the current
 * control without locking.
 */
package w1;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.bluetooth.Rn42Connection;
import app.bluetooth2.BluetoothBoxConnection;
import app.ccs2.CcsMessageReceiver;
import app.gardaria.GardariaConnection;
import app.voice.NoVoiceChannel;
import app.voice.VoiceListener;
import connection.ConnectedResult;
import connection.ConnectionResult;
import connection.FailedResult;
import f2.ConnectCommand;
import f2.PrinterDevice;

/**
 * The devices in the car, reached through the Bluetooth box paired by MAC. The box is chosen by
 * link type: 1 a Gardaria taximeter, 2 and 4 an RN42 voice box, 3 the binary voice box, 6 the
 * Multicom box with its modem; any other has no box. Link types 2, 3 and 6 carry the printer.
 */
public final class AppState {

    public static final Logger log = LoggerFactory.getLogger(AppState.class);

    /** The roof-light output of the box: 01 'R' on/off 04. */
    public static final byte[] ROOF_LIGHT_ON = {1, 82, 1, 4};
    public static final byte[] ROOF_LIGHT_OFF = {1, 82, 0, 4};

    /**
     * Static handle that BluetoothReceiver reads and reset clears.
     */
    public static AppState instance;

    public final Context context;
    public final Listener listener;
    public final String mac;
    public final int linkType;
    public final int meterType;
    public final String apn, apnUser, apnPassword;

    public DeviceControl deviceControl;
    /** A {@link PrinterDevice} on the link types that print, else the box itself. */
    public Object device;
    /**
     * Null before the first connect and after disconnect. It becomes a ConnectedResult after
     * start() returns, and a FailedResult after an exception or a dropped link.
     */
    public ConnectionResult result;

    public AppState(Context context, Listener listener, String mac, int linkType, int meterType, String apn,
                    String apnUser, String apnPassword) {
        this.context = context;
        this.listener = listener;
        this.mac = mac;
        this.linkType = linkType;
        this.meterType = meterType;
        this.apn = apn;
        this.apnUser = apnUser;
        this.apnPassword = apnPassword;
    }

    /** Connects to the box on a thread of its own; the listener hears of success or failure. */
    public void sendCommand(ConnectCommand command) {
        // Each call starts a new thread. Because connect is synchronized, overlapping requests run
        // one after another, and each replaces the previous link.
        new Thread(new Runnable() {
            @Override
            public void run() {
                connect();
            }
        }, "AppState-connect").start();
    }

    public synchronized void connect() {
        try {
            // Only a link that had connected is stopped before its replacement is built.
            if (result instanceof ConnectedResult && deviceControl != null) {
                deviceControl.stop();
            }
            DeviceControl control;
            // For example, link type 4 builds an Rn42Connection. Since only types 2, 3 and 6
            // print, device is then that connection itself.
            switch (linkType) {
                case 1:
                    control = new GardariaConnection(listener);
                    break;
                case 2:
                case 4:
                    control = new Rn42Connection(listener);
                    break;
                case 3:
                    control = new BluetoothBoxConnection(listener);
                    break;
                case 6:
                    control = new CcsMessageReceiver(listener);
                    break;
                default:
                    control = new NoVoiceChannel();
                    break;
            }
            // Both fields are set before start(), so if start throws they still hold the new
            // control while result becomes a FailedResult.
            deviceControl = control;
            device = linkType == 2 || linkType == 3 || linkType == 6 ? new PrinterDevice(control) : control;
            control.start();
            result = new ConnectedResult();
            listener.onBluetoothConnectionSuccessful();
        } catch (Exception e) {
            log.error("Connecting to the bluetooth box " + mac + " failed", e);
            failed(e);
        }
    }

    /** The link of the given connection closed without {@link #disconnect()}: the box dropped. */
    public synchronized void onLinkClosed(DeviceControl control) {
        // A close report from a replaced control, or one that comes after disconnect has cleared
        // result, is ignored, so only the live link can mark a failure.
        if (control == deviceControl && result instanceof ConnectedResult) {
            control.stop();
            failed(new java.io.IOException("Bluetooth link to " + mac + " closed"));
        }
    }

    /**
     * Called only from the synchronized methods connect and onLinkClosed, so the listener callback
     * below runs with the lock held.
     */
    private void failed(Exception e) {
        result = new FailedResult(e);
        listener.onBluetoothConnectionFailed();
    }

    public synchronized void disconnect() {
        if (deviceControl != null) {
            deviceControl.stop();
        }
        // Clearing result means a later close report is ignored and notifyOnline will not
        // reconnect.
        result = null;
    }

    public void setRoofLight(boolean on) {
        // Before the first connect there is no control, so the call does nothing.
        if (deviceControl != null) {
            deviceControl.send(on ? ROOF_LIGHT_ON : ROOF_LIGHT_OFF);
        }
    }

    /**
     * The roof button's way to the light: the roof states that light it are the locked ones (free,
     * out of coverage), as the service's own setRoofLight calls pair them.
     */
    public void setLocked(boolean locked) {
        setRoofLight(locked);
    }

    public void print(byte[] frame) {
        // On link types without a printer, device is the control itself rather than a
        // PrinterDevice, so the frame is dropped without notice.
        if (device instanceof PrinterDevice) {
            ((PrinterDevice) device).print(frame);
        }
    }

    /** The central is reachable again: retry a box that failed to connect. */
    public void notifyOnline() {
        // Only a failed or dropped link retries. A null result, before any connect or after
        // disconnect, stays offline.
        if (result instanceof FailedResult) {
            sendCommand(new ConnectCommand());
        }
    }

    /** Drops the box and this state, as when another user signs in. */
    public void reset() {
        // BluetoothReceiver then ignores Bluetooth events, because it finds no instance.
        disconnect();
        instance = null;
    }

    /** What the devices report to the service. */
    public interface Listener extends VoiceListener {

        /**
         * Called on the thread running connect, with AppState's lock held.
         */
        void onBluetoothConnectionSuccessful();

        /** The box could not be reached, or its link dropped. */
        void onBluetoothConnectionFailed();

        void receiveFareFromTaximeter(int fare, int extra);

        void setMulticomStatus(int signalStrength, int networkType, String operator, String icc, String imei,
                               String modemSwVersion);

        void warnRoaming();

        void simFailure();
    }
}
