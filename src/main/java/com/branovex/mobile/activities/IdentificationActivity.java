/*
 * Runs the startup checks in a fixed sequence held in currentCheck, ending by opening login.
 * runCurrentCheck dispatches on the step number, and advanceCheck increments it and runs the next
 * step. A step that passes calls advanceCheck, while one that needs the user shows a dialog or a
 * permission request and resumes from a callback. Permission results arrive in
 * onRequestPermissionsResult, which re-runs checkPermissions or advances. prefs is assigned in
 * initPreferences at step 4, so only steps from there on may read it.
 */
package com.branovex.mobile.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.callbacks.CancelFinishListener;
import app.ui.callbacks.ExitAppListener;
import app.ui.callbacks.GooglePlayYesListener;
import app.ui.callbacks.IdentificationDialogListener;
import app.ui.callbacks.RetryIdentificationListener;

import com.branovex.mobile.R;

import app.core.ApiServiceFactory;
import app.core.DeviceInfo;

import app.dialog.BaseDialog;
import app.dialog.DialogModel;
import app.dialog.DisabledGpsDialog;
import app.dialog.NewVersionDialog;

import app.main.RefreshableActionHandler;

import app.task.VersionCheckTask;

/**
 * This activity runs the startup checks one after another (permissions, GPS,
 * Google Play services, network, preferences and version) before navigating to login.
 */
public class IdentificationActivity extends DialogActivity implements VersionCheckTask.VersionCheckCallback, RefreshableActionHandler {

    public static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(IdentificationActivity.class);

    /**
     * Step index for runCurrentCheck, from 0 (permissions) to 8 (login). It is not saved in
     * onSaveInstanceState, so a recreated activity starts over at 0.
     */
    public short currentCheck = 0;
    public SharedPreferences prefs;

    /**
     * True while a permission request or its explanation dialog is open. checkPermissions returns
     * at once while it is set, so no second request is issued.
     */
    public boolean permissionDialogOpen = false;

    public dagger.Lazy<ApiServiceFactory> serviceProvider;
    public dagger.Lazy<DeviceInfo> versionProvider;

    @Override
    public final void switchToArrived(BaseDialog dialog) {
        // For a NEW_VERSION dialog, saving the current version code makes lastVersion equal it on
        // the next launch, so checkVersionUpdated then advances without a dialog. Advancing here
        // moves step 7 to step 8 and opens login.
        DialogModel.DialogType type = dialog.model.type;
        if (type == DialogModel.DialogType.NEW_VERSION) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("lastVersion", versionProvider.get().appVersionCode);
            editor.apply();

            // move to next step!
            advanceCheck();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Restores the flag so that a request still open before recreation is not sent a
            // second time when runCurrentCheck calls checkPermissions below.
            permissionDialogOpen = savedInstanceState.getBoolean("PERMISSION_DIALOG_OPEN", false);
        }

        runCurrentCheck();
    }

    /**
     * Checks one denied permission per call, in this order: phone state, the Bluetooth pair from
     * S, notifications from TIRAMISU, fine location, then background location. Only the first
     * denied one is requested, and its result handler calls this method again to reach the next.
     * When none is denied, proceed is set and the flow advances. Example: on TIRAMISU with only
     * notifications denied, the first two branches fall through and request code 4 is sent.
     */
    public final void checkPermissions() {
        if (permissionDialogOpen) return;

        boolean proceed = false;

        if (PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            permissionDialogOpen = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
        } else if (PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The SDK test comes after the permission check, so on releases before S this branch
            // is skipped whatever the check returns.
            permissionDialogOpen = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, 3);
        } else if (PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionDialogOpen = true;
            // Request code 4 asks for two permissions. Its handler requires both results to be
            // granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.POST_NOTIFICATIONS }, 4);
        } else if (PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissionDialogOpen = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else if (PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            permissionDialogOpen = true;

            // From Q an explanation dialog is shown first and the flow waits on its button;
            // permissionDialogOpen stays set in the meantime.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                String message;
                // Q itself uses the message without a label, while later releases insert the label
                // that the package manager gives for the background option.
                if (Build.VERSION_CODES.Q == Build.VERSION.SDK_INT) {
                    message = getString(R.string.educationalbackgroundlocation_bodywolabel);
                } else {
                    message = getString(R.string.educationalbackgroundlocation_bodywithlabel,
                            getPackageManager().getBackgroundPermissionOptionLabel());
                }

                // Explain the background location permission before it is requested
                new AlertDialog.Builder(this)
                        .setTitle(R.string.educationalbackgroundlocation_title)
                        .setMessage(message)
                        .setPositiveButton(R.string.educationalbackgroundlocation_ok,
                                new IdentificationDialogListener(this, 1))
                        .show();
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Below Q there is no separate background location request, so the flag is reset
                // and the flow moves on.
                permissionDialogOpen = false;
                proceed = true;
            }
        } else { // all granted
            proceed = true;
        }

        if (proceed) {
            advanceCheck();
        }
    }

    /**
     * Each step either calls advanceCheck itself or waits for a dialog or task callback. Step 8
     * opens login and does not advance further.
     */
    public final void runCurrentCheck() {
        switch (currentCheck) {

            case 0:
                checkPermissions();
                break;
            case 1:
                checkGps();
                break;
            case 2:
                checkServices();
                break;
            case 3:
                checkNetwork();
                break;
            case 4:
                initPreferences();
                break;
            case 5:
                checkVersionPatches();
                break;
            case 6:
                checkVersionAvailable();
                break;
            case 7:
                checkVersionUpdated();
                break;
            case 8:
                navigateToLogin(false);
                break;
            default:
                logger.error("No requirements could be checked for currentCheck: {}", currentCheck);
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    private void checkVersionUpdated() {
        // Handle updates.
        int lastVersion = prefs.getInt("lastVersion", 0);
        // Example: with no stored value the default reads as 0, so with a version code of 57 the
        // test is 0 < 57 and the dialog is enqueued.
        int currentVersion = versionProvider.get().appVersionCode;
        boolean showUpdated = lastVersion < currentVersion;
        if (showUpdated) {
            logger.info("lastVersion was {}, currentVersion is {}", lastVersion, currentVersion);
        }

        if (showUpdated) {
            // show new version dialog
            dialogManager.enqueue(new NewVersionDialog.NewVersionModelDialog(), this);
        } else {
            advanceCheck();
        }
    }

    /**
     * The step does not advance here; the VersionCheckTask, created with this activity as its
     * callback, carries the flow on. When the package lookup throws, only the error is logged.
     */
    private void checkVersionAvailable() {
        try {
            int currentVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
            new VersionCheckTask(this, currentVersion).execute();
        } catch (PackageManager.NameNotFoundException e) {
            // This should never happen.
            logger.error("checkVersionAvailable: NameNotFoundException: " + e.getMessage(), e);
        }
    }

    private void checkVersionPatches() {
        try {
            int currentVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
            // Stores the running version code once it is higher than the stored one; with nothing
            // stored, the default 220000 is compared. The step advances either way, even after an
            // exception.
            int lastVersionLaunched = prefs.getInt("last_version_launched", 220000);

            if (lastVersionLaunched < currentVersion) {
                prefs.edit().putInt("last_version_launched", currentVersion).apply();
            }

        } catch (PackageManager.NameNotFoundException e) {
            logger.error("Exception within checkVersionPatches", e);
        }

        advanceCheck();
    }

    private void checkNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, hence the null test.
        // Without a connection, the dialog has no buttons and only a cancel listener, so this step
        // does not advance.
        if (networkInfo != null && networkInfo.isConnected()) {
            advanceCheck();
        } else {
            logger.warn("There is no connection at the phone to download the protectedpreferences data!!");
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.app_name))
                    .setMessage(getString(R.string.load_preferences_error_no_connection))
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setOnCancelListener(new CancelFinishListener(this))
                    .show();
        }
    }

    private void checkServices() {
        com.google.android.gms.common.GoogleApiAvailability playServices = com.google.android.gms.common.GoogleApiAvailability.getInstance();
        int checkAvailability = playServices.isGooglePlayServicesAvailable(this);
        // 0 is ConnectionResult.SUCCESS. Any other code shows a dialog whose buttons decide the
        // next step, instead of advancing.
        if (0 == checkAvailability) {
            advanceCheck();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.googleplayservicesrequired_title);
            builder.setMessage(R.string.googleplayservicesrequired_body);
            builder.setPositiveButton(android.R.string.yes, new GooglePlayYesListener(this));
            builder.setNegativeButton(android.R.string.no, new IdentificationDialogListener(this, 0));
            builder.create().show();
        }
    }

    private void checkGps() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (isGPSEnabled) {
            advanceCheck();
        } else {
            logger.debug("checkGps disabled");
            dialogManager.enqueue(new DisabledGpsDialog.DisabledGPSModelDialog(), this);
        }
    }

    public final void initPreferences() {
        // prefs is first assigned here, and steps 5 and 7, as well as switchToArrived, read it, so
        // this step must stay ahead of them in the sequence.
        prefs = getSharedPreferences("atmSharedPreferences", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);

        // Voice recognition cannot stay enabled without the audio permission
        if (PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)) {
            // Only a stored true is reset, so the toast shows once rather than on every launch.
            if (prefs.getBoolean("allow_voice_recognition", false)) {
                prefs.edit().putBoolean("allow_voice_recognition", false).apply();
                Toast.makeText(this, R.string.identification_disablingvoicerecognition, Toast.LENGTH_SHORT).show();
            }
        }
        advanceCheck();
    }

    @Override
    public final void onStartUpdates() {
        advanceCheck();
    }

    /**
     * A dialog of the current step closed without moving the flow on (GPS, mandatory update): the
     * step runs again, posted so that it runs after the dialog's own dismiss handling.
     */
    @Override
    public final void onUiRefresh() {
        getWindow().getDecorView().post(this::runCurrentCheck);
    }

    public final void advanceCheck() {
        // Increments first, so that runCurrentCheck then runs the step after the one that called
        // this.
        currentCheck++;
        runCurrentCheck();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Every result clears the flag, so a later checkPermissions call is free to send a new
        // request.
        permissionDialogOpen = false;
        switch (requestCode) {

            case 0: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // the PERMISSION_STATE dialog was accepted, followed by a check again of all permission it self!
                    checkPermissions();
                } else {
                    // the PERMISSION_STATE needed to be confirmed by user to continue
                    showRetryPermissionDialog();
                }
                return;
            }
            case 1: {
                // Below P a grant advances straight to the next step; from P on, checkPermissions
                // runs again for the remaining permissions.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        advanceCheck();
                    } else {
                        // Permission granted, continue with the next permissions!
                        checkPermissions();
                    }
                } else {
                    // the PERMISSION_STATE needed to be confirmed by user to continue
                    showRetryPermissionDialog();
                }
                return;
            }
            case 2: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    advanceCheck();
                } else {
                    showRetryPermissionDialog();
                }
                return;
            }
            case 3: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        advanceCheck();
                    } else {
                        // Permission granted, continue with the next permissions!
                        checkPermissions();
                    }
                } else {
                    // the PERMISSION_STATE needed to be confirmed by user to continue
                    showRetryPermissionDialog();
                }
                return;
            }

            // Both results must be present and granted, so a result array of length 1 counts as a
            // refusal, just as an empty one does.
            case 4: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        advanceCheck();
                    } else {
                        // Permission granted, continue with the next permissions!
                        checkPermissions();
                    }
                } else {
                    // the PERMISSION_STATE needed to be confirmed by user to continue
                    showRetryPermissionDialog();
                }
                return;
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putBoolean("PERMISSION_DIALOG_OPEN", permissionDialogOpen);
    }

    public final void showRetryPermissionDialog() {
        // Offers retry or exit, and the step does not move on until one of those listeners acts.
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_dialog_retry_permission)
                .setMessage(R.string.body_dialog_retry_permission)
                .setPositiveButton(R.string.retry_dialog_permission, new RetryIdentificationListener(this))
                .setNegativeButton(R.string.close_app_dialog_permission, new ExitAppListener(this))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

}
