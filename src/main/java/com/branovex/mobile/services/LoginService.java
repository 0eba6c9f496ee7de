/*
 * Login-phase variant of MainService that reacts to server, Bluetooth and session events and
 * drives a three-value site status. A SystemNotRunning message whose system is configured moves
 * the status from 0 to 1 and calls manageSiteOffline. That method moves it to 2, schedules a 30 s
 * status-check task on siteOfflineHandler and broadcasts the offline screen, and the check tasks
 * set it back to 0 once the server answers. A stored keycloak flag chooses between the logged and
 * plain checks. The flag is cleared on post-create, on Bluetooth connect and when the site
 * returns.
 */
package com.branovex.mobile.services;

import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.IBinder;

import com.lorvotix.ccs.client.dtos.SessionDTO;
import com.lorvotix.ccs.client.fleetController.ServerProtocolMessage;
import com.lorvotix.ccs.client.fleetController.SystemNotRunningServerProtocolMessage;
import com.lorvotix.ccs.client.util.Constants;

import app.gps.state.InitialState;
import app.gps.state.LoadingState;
import app.gps.state.PausedState;
import app.location.ProviderChangeReceiver;
import app.receiver.ScreenStateReceiver;

import w1.AppState;

public class LoginService extends MainService {

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(LoginService.class);

    @Override
    public final void stop() {
        // Receivers go first. Then the UDP loop is told to end through its flag, and interrupt
        // wakes the thread if it is blocked in an interruptible call.
        unregisterReceivers();

        if (udpClient != null) {
            udpClient.stopped = true;
            udpThread.interrupt();
        }
    }

    @Override
    public final void onMessageReceived(ServerProtocolMessage message) {
        if (message instanceof SystemNotRunningServerProtocolMessage) {
            // Only a true isConfigured can start offline handling. False is just logged.
            boolean hasNoRunningWaiters = ((SystemNotRunningServerProtocolMessage) message).isConfigured();

            if (hasNoRunningWaiters) {
                // site status: 0 online, 1 offline and not handled yet, 2 offline with a status check scheduled
                if (serviceState.siteStatus == 0) {
                    // Only a change from 0 triggers manageSiteOffline, so repeated messages while
                    // offline schedule no extra checks. Passing true picks the logged check task
                    // on first creation.
                    serviceState.siteStatus = 1;
                    manageSiteOffline(true);
                }
            } else {
                LOG.error("System is not configured in CCS");
            }

        } else {
            LOG.error("Not using {} in LoginService", message.getClass().getCanonicalName());
        }
    }

    @Override
    public final void onBluetoothConnectionSuccessful() {
        LOG.info("onBluetoothConnectionSuccessful where previousState was {}, currentJob is {}", stateMachine.previousState, serviceState.currentJob);

        waitingForBluetooth = false;
        setBluetoothStatus(Constants.bluetoothStatus.OK);

        setModemStatus(Constants.modemStatus.SIN_CONEXION);
        setBluetoothStatus(Constants.bluetoothStatus.OK);

        hideBluetoothScreen();
        broadcaster.sendAction("action.ACTION_REFRESH_STATE");

        // The flag is read once and removed at once, so a later Bluetooth reconnect passes false
        // unless something sets the flag again.
        boolean keycloakUser = prefs.getBoolean("pref_user_logged_with_keycloak", false);
        prefs.edit().remove("pref_user_logged_with_keycloak").apply();

        // This has no effect unless siteStatus is 1.
        manageSiteOffline(keycloakUser);
    }

    @Override
    public final void onStateChanged() {
    }

    @Override
    public final void onSessionCreated(SessionDTO session) {
        LOG.debug("onSessionCreated for {}", session);

        // A new session starts with no known zones, position "0" and a fresh ping time, and a
        // device refresh is marked as pending.
        serviceState.previousZone = null;
        serviceState.currentZone = null;
        serviceState.currentPosition = "0";
        serviceState.currentBiddingZone = null;
        lastPingTime = System.currentTimeMillis();
        refreshDevicePending = true;

        // meterFree, set by onMuteChanged, picks the first state: PausedState when true,
        // LoadingState otherwise.
        if (meterFree) {
            stateMachine.switchState(new PausedState());
        } else {
            stateMachine.switchState(new LoadingState());
        }

        broadcaster.sendAction("action.ACTION_LOGIN_SUCCESSFUL");
        // sessionReady turns true only after the state switch and the login broadcast.
        sessionReady = true;
    }

    /**
     * Moves status 1 to 2, schedules one check after 30 s and broadcasts the offline screen.
     * siteOfflineTask is created only while null, so later calls keep its first class whatever
     * keycloakUser they pass. Each check task reposts itself until the site answers.
     */
    public final void manageSiteOffline(boolean keycloakUser) {
        LOG.info("manageSiteOffline");
        if (serviceState.siteStatus == 1) {
            serviceState.siteStatus = 2;

            // schedule a site status check in 30 seconds
            if (keycloakUser) {
                if (siteOfflineTask == null) {
                    siteOfflineTask = new LoggedSiteStatusCheckTask(this);
                }
                siteOfflineHandler.postDelayed(siteOfflineTask, 30000);
            } else {
                if (siteOfflineTask == null) {
                    siteOfflineTask = new SiteStatusCheckTask(this);
                }
                siteOfflineHandler.postDelayed(siteOfflineTask, 30000);
            }

            // show the site offline message, flagging whether the device is connected
            boolean connected = AppState.instance != null
                    && AppState.instance.deviceControl != null
                    && AppState.instance.deviceControl.isConnected();

            // Argument 1 means a connected device and 0 means none or no AppState. For example, a
            // connected deviceControl sends (…, 1, null).
            broadcaster.sendWithArgs("action.ACTION_SHOW_SITE_OFFLINE", (connected) ? 1 : 0, null);
        }
    }

    @Override
    public final void onConnected() {
        // Each call flips alarmOn, so two calls restore it. The notification is then rebuilt from
        // the new value.
        alarmOn = !alarmOn;
        updateNotification();
    }

    @Override
    public final void onMuteChanged(boolean isMuted) {
        // Stored only here, then read by onSessionCreated to choose PausedState.
        meterFree = isMuted;
    }

    @Override
    public final void hideBluetoothScreen() {
        LOG.info("hideBluetoothScreen");

        // Hiding the Bluetooth screen is done by switching the state machine to InitialState.
        stateMachine.switchState(new InitialState());
    }

    @Override
    public final void onPostCreate() {
        LOG.info("onPostCreate");

        // SharedPreferences persist across runs, so removing the key here keeps an older value
        // from choosing the logged check.
        prefs.edit().remove("pref_user_logged_with_keycloak").apply();
    }

    @Override
    public final void registerReceivers() {
        // broadcast receiver location provider changes
        providersReceiver = new ProviderChangeReceiver();
        registerReceiver(providersReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));

        // broadcast receiver screen wake up/off
        screenReceiver = new ScreenStateReceiver();
        IntentFilter screenIntentFilter = new IntentFilter();
        screenIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenIntentFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(screenReceiver, screenIntentFilter);
    }

    @Override
    public final void unregisterReceivers() {
        // voiceResultReceiver is removed from LocalBroadcastManager, the channel on which
        // SpeechRecognitionService sends its "message" broadcast.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(voiceResultReceiver);
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so registerReceivers must have run before this.
        unregisterReceiver(screenReceiver);
        unregisterReceiver(providersReceiver);

        // The Bluetooth receiver is removed only in Bluetooth mode and only when it was created.
        if (connectViaBluetooth) {
            if (bluetoothReceiver != null) {
                unregisterReceiver(bluetoothReceiver);
            }
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        LOG.info("onBind");
        return binder;
    }

}
