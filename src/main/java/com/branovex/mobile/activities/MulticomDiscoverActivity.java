/*
 * Drives the choice of a paired Bluetooth box. onCreate puts the bonded devices into a dialog.
 * ConnectTask, started with the chosen MAC, connects over RFCOMM off the main thread and runs
 * blocking reads on a single-thread executor so that each read is bounded by a 10-second wait.
 * onPostExecute runs on the main thread: it dismisses progressDialog, which must already be set by
 * then, and either saves and navigates or shows a not-found dialog. The RN42 probe and
 * StreamReadTask share the activity's buffer through StreamReader.
 */
package com.branovex.mobile.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import com.branovex.mobile.AtmApplication;
import com.branovex.mobile.R;
import com.lorvotix.ccs.client.util.Util;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.adapter.BluetoothDeviceAdapter;
import app.gps.state.IdleState;
import app.ui.callbacks.CloseMacDialogListener;
import app.ui.callbacks.DeviceSelectListener;
import app.ui.callbacks.MultiClickListener;
import app.ui.callbacks.SecuredActivity;

/**
 * Finds the paired box of the terminal's link type: lists the paired devices, probes the chosen
 * one (the Multicom box for its modem, the RN42 voice box for its command mode, the others by their
 * link coming up) and saves its MAC in pref_bluetoth_pair_mac, then goes back to login, or on to the
 * connection when the driver is logged in already.
 */
public class MulticomDiscoverActivity extends SecuredActivity {

    public static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(MulticomDiscoverActivity.class);
    /** What the modem answers to the probe. */
    public static final byte[] modemSignature = "OK".getBytes();
    /** What the RN42 voice box answers to its command mode. */
    static final byte[] rn42Signature = "CMD".getBytes();
    /**
     * This is the standard Serial Port Profile UUID; the RFCOMM socket connects to the device's
     * service record for it.
     */
    static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Null on hardware without Bluetooth, which leaves the device list empty.
     */
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothDeviceAdapter deviceAdapter;
    public Dialog macFoundDialog;
    public Dialog dialog;
    public ProgressDialog progressDialog;
    /**
     * StreamReadTask writes into this buffer, and the RN42 loop scans it for the CMD answer.
     */
    public byte[] buffer = new byte[1024];
    public int bufferPos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multicom_discover);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        ArrayList<BluetoothDevice> devices = new ArrayList<>();
        if (bluetoothAdapter != null) {
            // Only already-bonded devices are listed; no discovery scan runs, so a box has to be
            // paired beforehand.
            devices.addAll(bluetoothAdapter.getBondedDevices());
        }
        deviceAdapter = new BluetoothDeviceAdapter(this, devices);
        macFoundDialog = new Dialog(this);
        macFoundDialog.setContentView(R.layout.dialog_mac_found);
        macFoundDialog.setTitle(R.string.bluetooth_connect_select_device);
        ListView list = macFoundDialog.findViewById(R.id.listview_macfound_devices);
        list.setAdapter(deviceAdapter);
        list.setOnItemClickListener(new DeviceSelectListener(this));
        macFoundDialog.findViewById(R.id.button_macfound_close).setOnClickListener(new CloseMacDialogListener(this));
        // The device list opens at once, on top of the activity's own layout.
        macFoundDialog.show();
    }

    /** Holds the activity whose buffer StreamReadTask fills. */
    public final class StreamReader {
        public final MulticomDiscoverActivity activity = MulticomDiscoverActivity.this;
    }

    /** Connects to the MAC, probes for the box and, when it answers, keeps the MAC. */
    public final class ConnectTask extends AsyncTask<String, Void, Boolean> {

        public String mac;

        @Override
        protected Boolean doInBackground(String... macs) {
            // The MAC is kept in a field so that onPostExecute can save it after the background
            // work ends.
            mac = macs[0];
            ExecutorService executor = Executors.newSingleThreadExecutor();
            // When link_type is unset it reads as 0. That value takes neither probe branch, so a
            // successful connect alone counts as found.
            int linkType = getSharedPreferences("atmSharedPreferences", Context.MODE_PRIVATE).getInt("link_type", 0);
            // Try-with-resources closes the socket on every exit, including the return, so the box
            // is disconnected before onPostExecute runs. It also closes before the catch and
            // finally blocks run.
            try (BluetoothSocket socket = bluetoothAdapter.getRemoteDevice(mac).createRfcommSocketToServiceRecord(SERIAL_PORT)) {
                // The connect blocks; an unreachable or refusing device throws here, and the catch
                // turns that into false.
                socket.connect();
                if (linkType == 6) {
                    // For link type 6 the modem task reads into its own 1024-byte array, and its
                    // Boolean becomes the result. If no result arrives within 10 seconds, get
                    // throws TimeoutException and the probe reports false.
                    return (Boolean) executor.submit(new ModemProbeTask(socket.getOutputStream(), socket.getInputStream(), new byte[1024]))
                            .get(10, TimeUnit.SECONDS);
                }
                if (linkType == 2 || linkType == 4) {
                    // The RN42 answers its command mode with CMD, then leaves it
                    socket.getOutputStream().write("$$$".getBytes());
                    // Each pass runs one more read into the shared buffer until CMD appears
                    // anywhere in it. Any single read that takes longer than 10 seconds ends the
                    // probe with false.
                    while (Util.findByteArray(buffer, rn42Signature) == -1) {
                        executor.submit(new StreamReadTask(new StreamReader(), socket.getInputStream(), new byte[1024]))
                                .get(10, TimeUnit.SECONDS);
                    }
                    socket.getOutputStream().write("---\n".getBytes());
                }
                // The voice box and the taximeter answer nothing asked: the link coming up is the probe
                return true;
            } catch (Exception e) {
                // Every failure, including a malformed MAC, a failed connect, a timeout or an
                // interrupted wait, is logged with the MAC and reported as not found.
                logger.warn("Box probe failed on " + mac, e);
                return false;
            } finally {
                // Runs after the socket has closed; interrupting the executor then ends any read
                // task left behind by a timeout.
                executor.shutdownNow();
            }
        }

        @Override
        protected void onPostExecute(Boolean found) {
            // The progress dialog is dismissed on both outcomes.
            progressDialog.dismiss();
            if (found) {
                getSharedPreferences("atmSharedPreferences", Context.MODE_PRIVATE).edit().putString("pref_bluetoth_pair_mac", mac).apply();
                // The extra reads as false when it is absent, so the default path leads to login.
                if (getIntent().getBooleanExtra("extra.MULTICOM_USER_LOGGED", false)) {
                    // Logged in already: on to the connection, as LoginActivity.routeLoginFlow goes
                    ((AtmApplication) getApplication()).stateMachine.switchState(new IdleState());
                    navigateToConnecting();
                } else {
                    navigateToLogin(false);
                }
            } else {
                // A new dialog is built on each failure and replaces the previous reference.
                dialog = new Dialog(MulticomDiscoverActivity.this);
                dialog.setContentView(R.layout.dialog_multicom_not_found);
                dialog.findViewById(R.id.button_connectmulticom_close).setOnClickListener(new MultiClickListener(3, MulticomDiscoverActivity.this));
                // Closing it offers the paired devices again.
                dialog.setOnDismissListener(d -> macFoundDialog.show());
                dialog.show();
            }
        }
    }
}
