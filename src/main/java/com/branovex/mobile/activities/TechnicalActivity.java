/*
 * Gathers device, app and connection details into a short and a full text summary. The short one
 * is shown on screen, and the full one in a dialog on request. Buttons open a GPS status dialog or
 * a new-version dialog, upload logs behind a progress dialog, or close and open
 * IdentificationActivity. While the activity lives it receives GPS fixes, which recolour the GPS
 * button by accuracy, and it keeps a ConnectivityReceiver registered; onDestroy releases both.
 * onCreate expects deviceInfo to be set already, since it reads from it at once.
 */
package com.branovex.mobile.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.branovex.mobile.R;

import java.util.Map;

import app.ui.callbacks.ConnectivityReceiver;

import app.dialog.DialogModel;
import app.dialog.GpsStatusDialog;
import app.dialog.NewVersionDialog;

import app.core.DeviceInfo;
import app.core.UserInfo;

import com.branovex.mobile.services.LogUploader;

/**
 * Technical activity shows device and communication info before identification.
 */

public class TechnicalActivity extends DialogActivity implements LocationListener, LogUploader.UploadCallback {
    public static final org.slf4j.Logger LOG4 = org.slf4j.LoggerFactory.getLogger(TechnicalActivity.class);
    /**
     * Platform line separator placed between the entries of both summaries.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Settings handed to LogUploader each time logs are sent.
     */
    public UserInfo uploadSettings;

    /*** data info required ***/
    public DeviceInfo deviceInfo;
    /**
     * Full summary, built once in onCreate and shown only in the more-info dialog. shortInfo holds
     * the subset shown in the main layout.
     */
    public final StringBuilder fullInfo = new StringBuilder();
    public final StringBuilder shortInfo = new StringBuilder();

    /*** GPS status ***/
    public LocationManager locationManager;
    /**
     * Its text and background are rewritten by onLocationChanged on every GPS fix.
     */
    public Button gpsStatusButton;

    /*** 3G status ***/
    public Button status3GButton;

    /**
     * Extra modem values read with the keys "ICC", "IMEI" and "ModemSoftwareVersion". It stays
     * null when the intent has no extras or no "multicomData" entry.
     */
    public Map<String, String> multicomData;


    /*** Others ***/
    public Dialog moreInfoDialog;
    /**
     * Set while a log upload is running and cleared in onPendingTransfersDone.
     */
    public ProgressDialog progressDialog;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    public ConnectivityReceiver connectivityReceiver;


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Only the Map type is checked by this cast; the String key and value types are not.
        if (extras != null)
            multicomData = (Map<String, String>) extras.get("multicomData");

        setContentView(R.layout.activity_technical);

        // The window gets a transparent background and is sized to fill the screen, so all visible
        // drawing comes from the layout.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        /**********************************/
        /* Populate full and short info strings  */
        /**********************************/

        fullInfo.append(getResources().getString(R.string.technical_info_id) + ": " + deviceInfo.deviceId).append(LINE_SEPARATOR)
                .append(getResources().getString(R.string.technical_info_version) + ": " + deviceInfo.appVersionName).append(LINE_SEPARATOR)
                .append(getResources().getString(R.string.technical_info_versionRelease) + ": " + deviceInfo.osVersion).append(LINE_SEPARATOR)
                .append(getResources().getString(R.string.technical_info_versionSDK) + ": " + deviceInfo.sdkVersion).append(LINE_SEPARATOR)
                .append(getResources().getString(R.string.technical_info_model) + ": " + deviceInfo.model).append(LINE_SEPARATOR)
                .append(getResources().getString(R.string.technical_info_device) + ": " + deviceInfo.device).append(LINE_SEPARATOR)
                .append(LINE_SEPARATOR)
                .append(getResources().getString(R.string.technical_info_operatorName) + ": " + deviceInfo.networkOperatorName).append(LINE_SEPARATOR)
                .append(getResources().getString(R.string.technical_info_deviceId) + ": " + deviceInfo.imei).append(LINE_SEPARATOR)
                .append(getResources().getString(R.string.technical_info_sim) + ": " + deviceInfo.simSerialNumber).append(LINE_SEPARATOR)
                .append(getResources().getString(R.string.technical_info_subscriberId) + ": " + deviceInfo.imsi).append(LINE_SEPARATOR)
                .append(getResources().getString(R.string.technical_info_number) + ": " + deviceInfo.phoneNumber).append(LINE_SEPARATOR)
                .append(getResources().getString(R.string.technical_info_simState) + ": " + deviceInfo.simState).append(LINE_SEPARATOR)
                .append(LINE_SEPARATOR)
                .append(getResources().getString(R.string.technical_info_multicom_type) + ": " + deviceInfo.connectionType + " - " + deviceInfo.connectionTypeName);

        // Link details are appended only when connectionType is anything other than "0": the
        // pairing MAC, the APN settings and, if present, the modem data. connectionType must be
        // non-null, or equals throws.
        if (!deviceInfo.connectionType.equals("0")) {
            fullInfo
                    .append(LINE_SEPARATOR)
                    .append(getResources().getString(R.string.technical_info_multicom_mac) + ": " + deviceInfo.bluetoothPairMac).append(LINE_SEPARATOR)
                    .append(getResources().getString(R.string.technical_info_multicom_apn) + ": " + deviceInfo.apn).append(LINE_SEPARATOR)
                    .append(getResources().getString(R.string.technical_info_multicom_apn_user) + ": " + deviceInfo.apnUser).append(LINE_SEPARATOR)
                    .append(getResources().getString(R.string.technical_info_multicom_apn_password) + ": " + deviceInfo.apnPassword);

            // A key missing from the map makes append write the text "null" for that value.
            if (multicomData != null) {
                fullInfo
                        .append(LINE_SEPARATOR).append(getResources().getString(R.string.technical_info_multicom_icc)).append(": ").append(multicomData.get("ICC")).append(LINE_SEPARATOR)
                        .append(getResources().getString(R.string.technical_info_multicom_imei)).append(": ").append(multicomData.get("IMEI")).append(LINE_SEPARATOR)
                        .append(getResources().getString(R.string.technical_info_multicom_modem_software_version)).append(": ").append(multicomData.get("ModemSoftwareVersion")).append(LINE_SEPARATOR);
            }
        }

        // The short summary repeats six of the full fields: deviceId, appVersionName, model,
        // device, imei and simSerialNumber.
        shortInfo
                .append(getResources().getString(R.string.technical_info_id) + ": " + deviceInfo.deviceId).append(LINE_SEPARATOR)
                .append(getResources().getString(R.string.technical_info_version) + ": " + deviceInfo.appVersionName).append(LINE_SEPARATOR)
                .append(getResources().getString(R.string.technical_info_model) + ": " + deviceInfo.model).append(LINE_SEPARATOR)
                .append(getResources().getString(R.string.technical_info_device) + ": " + deviceInfo.device).append(LINE_SEPARATOR)
                .append(getResources().getString(R.string.technical_info_deviceId) + ": " + deviceInfo.imei).append(LINE_SEPARATOR)
                .append(getResources().getString(R.string.technical_info_sim) + ": " + deviceInfo.simSerialNumber);


        /**********************************/
        /* GPS */

        gpsStatusButton = (Button) findViewById(R.id.statusButtonGPS);

        /**********************************/
        /* 3G -> Multicom status */

        status3GButton = (Button) findViewById(R.id.statusButton3G);


        /* Info view showed currently */
        ((TextView) findViewById(R.id.statusDeviceInfo)).setText(shortInfo);

        /* Button click listeners */
        gpsStatusButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v1) {
                LOG4.debug("statusButtonGps onClick");

                // The GPS dialog is queued only when it is not already the primary dialog, so
                // repeated taps do not stack copies.
                if (!dialogManager.isShowingPrimary(DialogModel.DialogType.GPS_STATUS))
                    dialogManager.enqueue(new GpsStatusDialog.GpsStatusModelDialog(), TechnicalActivity.this);
            }
        });

        ((Button) findViewById(R.id.technical_info_more)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v1) {
                LOG4.debug("technicalInfoMore onClick");

                // A new dialog is built only when there is none yet or the last one has closed. A
                // second tap while it is showing does nothing.
                if (moreInfoDialog == null || !moreInfoDialog.isShowing()) {
                    moreInfoDialog = new Dialog(TechnicalActivity.this, R.style.AurigaDialogTheme);
                    moreInfoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    moreInfoDialog.setContentView(R.layout.dialog_technical_more);
                    moreInfoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // Because it is not cancelable, back presses leave it open; its own close
                    // button closes it.
                    moreInfoDialog.setCancelable(false);

                    ((TextView) moreInfoDialog.findViewById(R.id.statusDeviceInfo)).setText(fullInfo);
                    // Looked up in the dialog's view, not the activity's, even though the id
                    // matches the activity's own close button.
                    Button statusButtonClose2 = (Button) moreInfoDialog.findViewById(R.id.statusButtonClose);
                    statusButtonClose2.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v2) {
                            LOG4.debug("statusButtonClose onClick");
                            moreInfoDialog.cancel();
                        }
                    });

                    moreInfoDialog.show();
                }
            }

        });

        ((Button) findViewById(R.id.button_technical_newversion)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LOG4.debug("button_technical_newversion onClick");

                // Unlike the GPS button, this queues a new dialog on every tap.
                dialogManager.enqueue(new NewVersionDialog.NewVersionModelDialog(), TechnicalActivity.this);
            }
        });

        ((Button) findViewById(R.id.statusButtonClose)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v1) {
                LOG4.debug("statusButtonClose onClick");
                // finish() only schedules the activity to close, so the method goes on and still
                // starts identification.
                finish();

                // Continue with identification
                Intent nextIntent = new Intent(TechnicalActivity.this, IdentificationActivity.class);
                startActivity(nextIntent);
            }
        });

        ((Button) findViewById(R.id.statusButtonSend)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LOG4.debug("statusButtonSend onClick");

                // The progress dialog is shown before the upload starts. LogUploader is given this
                // activity as its UploadCallback, and onPendingTransfersDone dismisses the dialog.
                showTechnicalLogsDialog();

                new LogUploader(TechnicalActivity.this, uploadSettings).uploadLogs("logs");
            }
        });

        // Locking on the activity guards the check-then-register steps. If a manager already
        // exists, this listener is removed from it first so it is not registered twice.
        synchronized (this) {
            if (locationManager != null)
                locationManager.removeUpdates(this);
            else
                locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            // GPS fixes are requested at least 5000 ms apart, with no minimum distance. Without
            // location permission the platform throws a SecurityException here.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 0, this);
        }

        //update connection status
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

        connectivityReceiver = new ConnectivityReceiver(this);
        // The receiver is given this activity and gets CONNECTIVITY_ACTION broadcasts until
        // onDestroy unregisters it.
        this.registerReceiver(connectivityReceiver, filter);

        //taxi type
        ((TextView) findViewById(R.id.statusTipoTaxi)).setText(deviceInfo.connectionTypeName);

        //MAC value is shown only when a connection type is set
        TextView statusMac = ((TextView) findViewById(R.id.statusMac));
        // Uses the same "0" test as the full summary. The MAC view is made invisible, not gone, so
        // it keeps its space in the layout.
        if (deviceInfo.connectionType.equals("0"))
            statusMac.setVisibility(View.INVISIBLE);
        else {
            statusMac.setVisibility(View.VISIBLE);
            statusMac.setText(deviceInfo.bluetoothPairMac);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back is only logged and has no other effect, so the close button is the way on to
        // identification.
        LOG4.info("this activity does not support onBackPressed");
    }

    @Override
    public final void onDestroy() {
        // Undoes the location and receiver setup from onCreate. Both fields are used without null
        // checks, so onCreate must have reached that setup.
        locationManager.removeUpdates(this);
        unregisterReceiver(connectivityReceiver);

        super.onDestroy();
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Accuracy is truncated to whole metres for display, while the colour test uses the exact
        // value. 49.9 shows "49 m." on green, and 50.2 shows "50 m." on red.
        int accuracyInt = (int) location.getAccuracy();
        String accuracyStr = String.valueOf(accuracyInt);

        gpsStatusButton.setText("GPS\n" + accuracyStr + " m.");

        if (location.getAccuracy() < 50)
            gpsStatusButton.setBackgroundResource(R.drawable.shape_btn_status_green);
        else
            gpsStatusButton.setBackgroundResource(R.drawable.shape_btn_status_red);
    }

    /**
     * Provider and status changes are ignored; only new fixes update the button.
     */
    @Override
    public final void onProviderDisabled(String provider) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onPendingTransfersDone() {
        LOG4.info("Logs uploaded");

        // Dismisses only a dialog that is still showing. The dialog is cancelable, so the user may
        // already have closed it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void showTechnicalLogsDialog() {
        String message = getString(R.string.acquiring_log_progress_dialog_message);

        Context context = TechnicalActivity.this;

        // Each call makes a new indeterminate dialog that the user may cancel, and it replaces
        // whatever progressDialog held before.
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }
}
