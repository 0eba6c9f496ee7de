/*
 * Runs as the foreground Android service that keeps a taxi terminal linked to its dispatch
 * central. It logs in through SessionInitTask, then exchanges binary protocol messages over UDP
 * and calls REST endpoints through ccsWebClient for plots, states, offers, jobs and payments.
 * Server messages arrive in onMessageReceived, location fixes in onLocation, and meter or box
 * events through the bluetooth callbacks; each of these drives the shared StateMachine between
 * Idle, Paused, Loading, Ready, Stopped, Connecting (out of service) and the Value bluetooth
 * screen. Jobs are shared through the AtmStatus singleton as a current and a next job, and the UI
 * learns what to show only from broadcaster actions. Four main-thread Handlers time out offers,
 * out-of-service periods, out-of-service zone changes and the site-offline check, and each timer
 * must be removed when its condition ends.
 */
package com.branovex.mobile.services;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.Location;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.widget.Toast;

import com.branovex.mobile.AtmApplication;
import com.branovex.mobile.R;
import com.branovex.mobile.activities.LoginActivity;
import com.branovex.mobile.activities.MainActivity;
import com.lorvotix.ccs.client.client.ClientProtocolMessage;
import com.lorvotix.ccs.client.client.ClientsInRankClientProtocolMessage;
import com.lorvotix.ccs.client.client.CommandClientProtocolMessage;
import com.lorvotix.ccs.client.client.FlagClientProtocolMessage;
import com.lorvotix.ccs.client.client.LogoffClientProtocolMessage;
import com.lorvotix.ccs.client.client.PingClientProtocolMessage;
import com.lorvotix.ccs.client.dtos.AddressDTO;
import com.lorvotix.ccs.client.dtos.ChangedState;
import com.lorvotix.ccs.client.dtos.JobDTO;
import com.lorvotix.ccs.client.dtos.Offer;
import com.lorvotix.ccs.client.dtos.Plot;
import com.lorvotix.ccs.client.dtos.PlotToRank;
import com.lorvotix.ccs.client.dtos.Position;
import com.lorvotix.ccs.client.dtos.SessionDTO;
import com.lorvotix.ccs.client.dtos.StatisticDTO;
import com.lorvotix.ccs.client.dtos.UserPreference;
import com.lorvotix.ccs.client.dtos.Zone;
import com.lorvotix.ccs.client.fleetController.AssignationChangedServerProtocolMessage;
import com.lorvotix.ccs.client.fleetController.ClientsInRankServerProtocolMessage;
import com.lorvotix.ccs.client.fleetController.FlagServerProtocolMessage;
import com.lorvotix.ccs.client.fleetController.LogoffServerProtocolMessage;
import com.lorvotix.ccs.client.fleetController.NotificationServerProtocolMessage;
import com.lorvotix.ccs.client.fleetController.OfferServerProtocolMessage;
import com.lorvotix.ccs.client.fleetController.PingServerProtocolMessage;
import com.lorvotix.ccs.client.fleetController.PlotServerProtocolMessage;
import com.lorvotix.ccs.client.fleetController.RanksAvailableServerProtocolMessage;
import com.lorvotix.ccs.client.fleetController.ServerProtocolMessage;
import com.lorvotix.ccs.client.fleetController.SpoilerOfferServerProtocolMessage;
import com.lorvotix.ccs.client.fleetController.StatusServerProtocolMessage;
import com.lorvotix.ccs.client.fleetController.SystemNotRunningServerProtocolMessage;
import com.lorvotix.ccs.client.fleetController.UnloggedTerminalServerProtocolMessage;
import com.lorvotix.ccs.client.proto.generated.DistributionProto;
import com.lorvotix.ccs.client.util.Constants;
import com.lorvotix.ccs.client.util.Util;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.PrecisionModel;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutionException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import app.printer.PrinterSaxHandler;

import e5.EmailCallback;
import e5.PreferencesCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import f2.ConnectCommand;
import f2.PrinterDevice;

import i2.BridgeListener;
import app.bridge.CashRegisterBridge;
import i2.CashRegisterReceiver;

import app.receiver.ScreenStateReceiver;

import app.location.LocationCallback;
import app.location.ProviderChangeReceiver;

import dagger.android.DaggerService;

import okhttp3.ResponseBody;

import org.xml.sax.SAXException;

import app.ccs.JobRepository;
import app.ccs.ModemStatus;
import app.ccs.AtmStatus;
import app.ccs.StatisticRowFormatter;
import app.ccs.JobUpdateCallback;

import app.gps.state.StoppedState;
import app.gps.state.ValueState;
import app.gps.state.LoadingState;
import app.gps.state.ModeState;
import app.gps.state.IdleState;
import app.gps.state.PausedState;
import app.gps.state.InitialState;
import app.gps.state.ConnectingState;
import app.gps.state.BaseState;
import app.gps.state.ReadyState;
import app.gps.state.StateMachine;
import app.gps.state.StateSwitcher;

import app.state.ActiveState;
import app.state.FlagState;
import app.state.LockedState;

import t2.PositionScheduler;
import t2.UdpClient;
import t2.UdpListener;

import app.task.SessionInitTask;

import app.model.AtmOffer;
import app.model.StadisticsDriverData;
import app.model.ZoneKeyTriple;
import app.model.ShowJobConfig;
import app.model.SpoilerAtmOffer;
import app.model.TextCommunication;

import app.dialog.BaseDialog;
import app.dialog.DialogModel;
import app.dialog.DialogQueue;

import w1.AppState;
import w1.BluetoothReceiver;
import w1.DeviceControl;

import app.voice.VoiceListener;

import app.main.JobUpdateTarget;
import app.main.StatisticsListener;

import app.core.AckOfferCallback;
import app.core.AtmPreferencesStore;
import app.core.BillNumberGenerator;
import app.core.ButtonsCallback;
import app.ccs.CcsWebClient;
import app.core.UserInfo;
import app.core.ForegroundNotifier;
import app.core.LocationTracker;
import app.core.CcsClientFactory;
import app.core.MessageBroadcaster;
import app.core.OfferTimeoutTask;
import app.core.RejectOfferTask;
import app.core.SessionInfoCallback;
import app.core.TextSpeaker;
import app.core.ZoneChangeTimeoutTask;
import app.core.ZoneCache;
import app.core.ApiServiceFactory;
import app.core.DeviceInfo;

public class MainService extends DaggerService implements LocationCallback, VoiceListener, AppState.Listener,
        StateMachine.Listener, LogUploader.UploadCallback, SessionInitTask.SessionInitCallback,
        StatisticsListener, UdpListener, BridgeListener, StateSwitcher.Listener, JobUpdateTarget {
    public static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(MainService.class);
    /**
     * Formats a street job's book time as hour and minute only, for example "14:05". One static
     * instance is shared by every service object.
     */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");
    /**
     * Read from the connect_via_bt preference in onCreate, with default true. When false, no
     * AppState box link is created, initBluetooth leaves the bluetooth screen at once, and onBind
     * runs the site-offline check instead.
     */
    public static boolean connectViaBluetooth = false;
    /**
     * Created in registerReceivers on the local broadcast manager and removed in
     * unregisterReceivers. It turns speech recognition results that carry caller code 0 into an
     * offer acceptance.
     */
    public BroadcastReceiver voiceResultReceiver;
    /**
     * Last client count passed to sendClientsInRank.
     */
    public byte numClientsInRank;
    /**
     * Read and reset here. While it is set, a flag ack of 2 or 27 cancels the latest job, and a
     * job-cancel notification shows the returned-job text in place of the server text.
     */
    public boolean jobReturned;
    /**
     * Set in onSessionCreated. Almost every outgoing UDP message reads the fleet id from it, so
     * those paths need a session to exist first.
     */
    public SessionDTO session;
    public boolean waitingForBluetooth;
    /**
     * Creation timestamp of the last bid seen in a ping answer. Only a new value starts bid
     * handling, so one bid is announced once however many pings repeat it.
     */
    public long lastBidTimestamp;
    /**
     * 0 when disconnected, 1 while emergency pinging, 2 when connected. sendPing, the ping answer
     * and setDisconnected move it between these values.
     */
    public int pingState;
    /**
     * Wall-clock time of the last ping answer or of the switch to emergency pinging. Emergency
     * pinging gives up once this is older than fleetControllerTimeout.
     */
    public long lastPingTime;
    /**
     * Set for each new session, so that the first ping answer afterwards asks the box for its
     * status. That answer clears it again.
     */
    public boolean refreshDevicePending;
    /**
     * Normal pings sent since the last answer. Each ping answer resets it to 0.
     */
    public int pingCount;
    /**
     * Start of the current payment poll in milliseconds, or null when no poll runs.
     * pollPaymentStatus sets it once, and the response handlers measure the 60-second limit from
     * it.
     */
    public Long paymentPollStart;
    /**
     * Start of the current requires-action phase, or null otherwise. It gives that phase a timer
     * of its own, separate from paymentPollStart.
     */
    public Long paymentActionStart;
    /**
     * Message history as entries of kind, time and text. It is loaded lazily from the messageList
     * file, and saveMessages writes it back in full.
     */
    public ArrayList<ZoneKeyTriple> messages;
    /**
     * The running or finished SessionInitTask. A logoff sets it to null, and an unlogged-terminal
     * message then skips the re-login.
     */
    public AsyncTask sessionInitTask;
    /**
     * Kept so that updateNotification can rebuild the foreground notification with id 1 and a new
     * icon.
     */
    public NotificationCompat.Builder notificationBuilder;
    /**
     * Taken from the meter_type preference. Value 2 enables the cash register bridge, and any
     * nonzero value makes onTripEnded wait for fares from the meter.
     */
    public int meterType;
    public int maxLevel;
    /**
     * Shared mode machine. Its currentState and previousState drive almost every branch here, and
     * previousState is the state the bluetooth screen returns to.
     */
    public StateMachine stateMachine;
    /**
     * Roof-light button state. onStateChanged broadcasts every change of it to the UI.
     */
    public StateSwitcher roofController;
    /** Keeps the server's copy of a job that JobUpdateCallback hands over. */
    public JobRepository jobManager;
    /**
     * Zones keyed by zone id. An empty map means there is no zone data, and a lookup of an unknown
     * id returns null.
     */
    public ZoneCache zones;
    public PrinterSaxHandler printerHandler;
    public ApiServiceFactory ccsWebClient;
    public CcsClientFactory mailSender;
    /**
     * Thread that runs udpClient. It is interrupted together with setting udpClient.stopped
     * whenever the link is dropped.
     */
    public Thread udpThread;
    public BillNumberGenerator billNoGenerator;
    public SharedPreferences prefs;
    /**
     * Time of the last statistics mail. The same value is also written to the mailSentTimeStamp
     * file.
     */
    public long mailSentTimestamp;
    public AtmPreferencesStore userTagsStore;
    public DialogQueue dialogs;
    /**
     * Despite its type, this task is posted on oocHandler. It ends an out-of-service period after
     * pref_long_disconnect seconds.
     */
    public OfferTimeoutTask oocTimeoutTask;
    public TextSpeaker textSpeaker;
    public ForegroundNotifier notifier;
    /**
     * Posted on offerHandler when an offer arrives. It runs when the driver has neither accepted
     * nor rejected the offer in time.
     */
    public RejectOfferTask offerTimeoutTask;
    public MessageBroadcaster broadcaster;
    public UserInfo deviceIdProvider;
    public DeviceInfo deviceInfo;
    /**
     * Posted on zoneHandler when the zone changes while out of service. clearZoneChangedHandler
     * removes it.
     */
    public ZoneChangeTimeoutTask zoneChangedTask;
    public LocationTracker locationTracker;
    public CashRegisterBridge cashRegisterBridge;
    /**
     * Created once and reused. It runs 30 seconds after the site goes offline.
     */
    public Runnable siteOfflineTask;
    /**
     * Played for incoming offers and stopped on accept or reject. It is null when no ringtone
     * could be created, and every use checks for that.
     */
    public Ringtone callRingtone;
    /**
     * Null until the first session starts. sendData checks its stopped flag before sending
     * anything.
     */
    public UdpClient udpClient;
    /**
     * Terminal serial number placed in every protocol message. It comes from
     * pref_serial_number_id, with default 1027.
     */
    public int serialNumber;
    /**
     * Resolved once per session in onSessionCreated. It is null when the host lookup failed.
     */
    public InetAddress serverAddress;
    public int serverPort;
    /**
     * Milliseconds of emergency pinging allowed before the link counts as lost. It comes from
     * pref_fleet_controller_timeout, with default 120000.
     */
    public int fleetControllerTimeout;
    /**
     * The offer waiting for an answer, or null when there is none. An offer message sets it;
     * accept, reject, enterOoc and stop clear it.
     */
    public AtmOffer currentOffer;
    public BluetoothReceiver bluetoothReceiver;
    public ScreenStateReceiver screenReceiver;
    public ProviderChangeReceiver providersReceiver;
    /**
     * Returned from onBind, so bound activities can reach this service object directly.
     */
    public final LocalBinder binder = new LocalBinder();
    /**
     * Each Handler here is created on the thread that constructs the service. The timers posted to
     * it run on that thread's looper.
     */
    public final Handler oocHandler = new Handler();
    public final Handler offerHandler = new Handler();
    public final Handler zoneHandler = new Handler();
    public final Handler siteOfflineHandler = new Handler();
    /**
     * Toggled by onConnected. Its value is sent with every plot and picks the notification icon.
     */
    public boolean alarmOn = false;
    public int reconnectAttempts = 1;
    /**
     * Whether the meter reports itself free. It decides between Paused and a street job in Loading
     * when a session starts or a trip ends.
     */
    public boolean meterFree = true;
    public boolean sessionReady = true;
    /**
     * Process-wide status singleton shared with the UI. It holds the current and next job, the
     * zone and rank position, the site state and the radio status bits.
     */
    public final AtmStatus serviceState = AtmStatus.getInstance();

    /**
     * Handles the server answer to a payment action. Both timers are reset first, so any new poll
     * starts its countdowns from zero. The body is uppercased and stripped of quotes, so a JSON
     * string "confirm" compares as CONFIRM. REQUIRES_ACTION starts polling with the action
     * countdown. CONFIRM finishes the job with the app payment method and closes the dialog. Every
     * other outcome, including a failed response or an empty body, makes the job current again and
     * reopens the pay dialog.
     */
    public static void handleActionPaymentResponse(MainService service, Response response, JobDTO job,
            boolean print) throws IOException {
        service.paymentPollStart = null;
        service.paymentActionStart = null;
        boolean successful = response.isSuccessful();
        AtmStatus state = service.serviceState;
        if (successful) {
            Object body = response.body();
            if (body != null) {
                String status = ((ResponseBody) body).string().toUpperCase().replace("\"", "");
                if (status.equals("REQUIRES_ACTION")) {
                    log.debug("Payment status for job {}: REQUIRES_ACTION", job.getCcsId());
                    state.setCurrentJob(job);
                    service.pollPaymentStatus(job, print, false, true);
                    return;
                }
                if (status.equals("CONFIRM")) {
                    log.debug("Payment status for job {}: CONFIRM", job.getCcsId());
                    // The fare is replaced only when the server sent a payment amount, and that
                    // amount is cut to an int.
                    if (job.getPaymentAmount() != null) {
                        job.setFare(job.getPaymentAmount().intValue());
                    }
                    service.finishJob(job, print, "1TAXI");
                    Toast.makeText(service, service.getString(R.string.msg_job_payApp_success), Toast.LENGTH_LONG).show();
                    service.dialogs.currentDialog.dismiss();
                    return;
                }
            }
        }
        state.setCurrentJob(job);
        service.showPayDialog();
    }

    /**
     * Runs once for each status poll. elapsedSeconds counts from paymentPollStart, so
     * pollPaymentStatus must have set it first. Each status either polls again, finishes the job,
     * or ends in switchToCash with a message that matches the reason: CONFIRMATION_ERROR uses text
     * 3, CANCEL uses text 2, and timeouts or a 406 use text 1. An unknown status returns without
     * polling again and without switching.
     */
    public static void handlePaymentStatusResponse(MainService service, Response response, JobDTO job,
            boolean print) throws IOException {
        // Example: a poll started 42 500 ms ago gives 42, which is still below the 60-second
        // limit.
        int elapsedSeconds = (int) ((System.currentTimeMillis() - service.paymentPollStart) / 1000L);
        Object body;
        int messageId;
        if (response.isSuccessful() && (body = response.body()) != null) {
            String status = ((ResponseBody) body).string().toUpperCase().replace("\"", "");
            switch (status) {
                case "CONFIRMATION_ERROR":
                    log.debug("Payment status for job {}: CONFIRMATION_ERROR", job.getCcsId());
                    messageId = R.string.msg_job_pay_switch_to_cash3;
                    break;
                case "REQUIRES_ACTION":
                    log.debug("Payment status for job {}: REQUIRES_ACTION", job.getCcsId());
                    // The action timer starts at the first REQUIRES_ACTION. Later REQUIRES_ACTION
                    // answers do not reset it.
                    if (service.paymentActionStart == null) {
                        service.paymentActionStart = System.currentTimeMillis();
                    }
                    // Keeps polling with the action countdown until requires-action has lasted 60
                    // seconds. After that it falls back to cash with text 1.
                    if ((int) ((System.currentTimeMillis() - service.paymentActionStart) / 1000L) < 60) {
                        service.pollPaymentStatus(job, print, false, true);
                        return;
                    }
                    messageId = R.string.msg_job_pay_switch_to_cash1;
                    break;
                case "CONFIRM":
                    log.debug("Payment status for job {}: CONFIRM", job.getCcsId());
                    // Both timers are cleared, so a later payment starts fresh.
                    service.paymentPollStart = null;
                    service.paymentActionStart = null;
                    service.finishJob(job, print, "1TAXI");
                    Toast.makeText(service, service.getString(R.string.msg_job_payApp_success), Toast.LENGTH_LONG).show();
                    // Both progress dialogs are hidden, because either the plain countdown (4) or
                    // the requires-action countdown (5) may be showing.
                    service.broadcaster.sendWithArgs("action.HIDE_PROGRESS_DIALOG", 4, null);
                    service.broadcaster.sendWithArgs("action.HIDE_PROGRESS_DIALOG", 5, null);
                    service.broadcaster.sendAction("action.ACTION_DISMISS_PAY_DIALOGS");
                    return;
                case "CANCEL":
                    log.debug("Payment status for job {}: CANCEL", job.getCcsId());
                    messageId = R.string.msg_job_pay_switch_to_cash2;
                    break;
                case "CREATE":
                    // CREATE polls again with the plain countdown until the whole poll is 60
                    // seconds old.
                    if (elapsedSeconds < 60) {
                        service.pollPaymentStatus(job, print, false, false);
                        return;
                    }
                    messageId = R.string.msg_job_pay_switch_to_cash1;
                    break;
                default:
                    return;
            }
        } else {
            // A failed call is retried while the poll is under 60 seconds old. A 406 answer goes
            // straight to cash.
            if (response.code() != 406 && elapsedSeconds < 60) {
                service.pollPaymentStatus(job, print, false, false);
                return;
            }
            messageId = R.string.msg_job_pay_switch_to_cash1;
        }
        service.switchToCash(job, print, service.getString(messageId));
    }

    /**
     * Leaves the bluetooth screen by returning to the state that was current before it.
     * showBluetoothScreen keeps that state as previousState.
     */
    public void hideBluetoothScreen() {
        log.info("hideBluetoothScreen");
        StateMachine machine = stateMachine;
        machine.switchState(machine.previousState);
    }

    /**
     * The array order is what SessionInitTask reads. Without AppState the box MAC is empty
     * and the box type is "0". The task is kept so an unlogged-terminal message can tell whether a
     * login is still running.
     */
    public final void initSession() {
        AsyncTask<String, Void, SessionDTO> task = new SessionInitTask(this, ccsWebClient);
        String[] params = new String[10];
        params[0] = String.valueOf(deviceInfo.appVersionCode);
        DeviceInfo login = deviceInfo;
        params[1] = login.deviceId;
        params[2] = login.model;
        params[3] = login.sdkVersion;
        params[4] = login.simSerialNumber;
        params[5] = login.imsi;
        params[6] = login.networkOperatorName;
        params[7] = login.sslProtocols;
        AppState manager = AppState.instance;
        params[8] = manager != null ? login.bluetoothPairMac : "";
        params[9] = manager != null ? login.connectionTypeName : "0";
        // AsyncTask.execute returns the task itself. It is stored here so the unlogged-terminal
        // branch can read its status.
        sessionInitTask = task.execute(params);
    }

    /**
     * In bluetooth mode, this builds the AppState box link from the stored pair MAC, link type,
     * meter type and APN settings. It then registers for adapter state, bond state and ACL connect
     * and disconnect broadcasts, and starts connecting. Without bluetooth it only leaves the
     * bluetooth screen that onPostCreate's IdleState leads into.
     */
    public final void initBluetooth() {
        if (connectViaBluetooth) {
            String mac = getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS)
                    .getString("pref_bluetoth_pair_mac", "00:00:00:00");
            int linkType = getLinkType();
            int meter = prefs.getInt("meter_type", 0);
            String apn = getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS).getString("pref_apn", "movistar.es");
            String apnUser = getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS).getString("pref_apn_user", "movistar");
            String apnPassword = getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS)
                    .getString("pref_apn_password", "movistar");
            // AppState.instance is the static box link that the rest of this class uses. It exists
            // only in bluetooth mode, which is why most uses check it for null.
            AppState.instance = new AppState(this, this, mac, linkType, meter, apn, apnUser, apnPassword);
            bluetoothReceiver = new BluetoothReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
            filter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
            filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
            filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
            registerReceiver(bluetoothReceiver, filter);
            // Shows the bluetooth screen in mode 0, resets the radio status bits and sends the
            // connect command to the box.
            startBluetoothConnection();
        } else {
            hideBluetoothScreen();
        }
    }

    /**
     * Printing needs all three conditions: bluetooth mode, a box that is a PrinterDevice, and the
     * pref_printing_enabled setting. The first test short-circuits, so AppState.instance is never
     * read when no box exists.
     */
    public final boolean isPrintingEnabled() {
        return connectViaBluetooth && AppState.instance.device instanceof PrinterDevice
                && prefs.getBoolean("pref_printing_enabled", false);
    }

    /**
     * Starts a trip. It reports BUSY with the current position, creates a street job if none is
     * current, switches to LoadingState, sends a plot, and then tells the server the destination
     * zone. The destination is the zone of the job's order -1 address when that zone is real. With
     * no zone data it is "0". With an unknown destination it is "-1", which sends "0" and may open
     * the zone picker. Finally the pick-up time is stamped on the job.
     */
    public final void goBusy() {
        ChangedState state = new ChangedState();
        state.setStatus(Constants.status.BUSY.getValue());
        state.setPosition(locationTracker.getCurrentPosition());
        // This must run before the destination lookup below, because serviceState.currentJob is
        // dereferenced there without a null check.
        createStreetJob();
        log.debug("Sending ChangedState to ccs: {}", state);
        ccsWebClient.api.updateState(state).enqueue(new PutStateCallback());
        broadcaster.sendAction("action.ACTION_SPEAK_BUSY");
        if (!prefs.getBoolean("pref_show_info_zones_when_busy", true)) {
            dialogs.dismissDialogs(DialogModel.DialogType.INFO_ZONES, DialogModel.DialogType.INFO_ZONE_DETAIL);
        }
        broadcaster.sendWithArgs("action.ACTION_REFRESH_STATE", 1, null);
        // The state is switched before sendPlot, because sendPlot reads the state machine to get
        // its status code.
        stateMachine.switchState(new LoadingState());
        sendPlot();
        log.info("getJobDestinationZone");
        JobDTO job = serviceState.currentJob;
        String destinationZone;
        if (zones.zones.isEmpty()) {
            destinationZone = "0";
        } else {
            // Example: a job whose destination address has zone 12 sends "12". Zone "0" or a
            // missing destination address gives "-1".
            AddressDTO address = job.getAddress(-1);
            if (address != null && !"0".equals(address.getZoneId())) {
                destinationZone = address.getZoneId();
            } else {
                destinationZone = "-1";
            }
        }
        log.info("getJobDestinationZone destinationZone=" + destinationZone);
        if (!"-1".equals(destinationZone)) {
            sendDestinationZone(destinationZone);
        } else {
            // No known destination: send an empty zone and let the driver choose one
            sendDestinationZone("0");
            if (getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS).getBoolean("pref_show_zones_when_busy", true)) {
                showSelectDestinationZones();
            }
        }
        JobDTO current = serviceState.currentJob;
        if (current != null) {
            current.setPobTime(System.currentTimeMillis());
        }
    }

    /**
     * Called when the meter ends a trip, after the roof goes free. A job in status 0 takes one of
     * two paths. With a nonzero meter type and no fare yet, it waits in status 1 for
     * receiveFareFromTaximeter. Otherwise it moves to status 2 and the pay dialog. A cancelled job
     * in status 4 hands over to the next job. Any other status is left unchanged.
     */
    public final void onTripEnded() {
        setRoofFree();
        JobDTO job = serviceState.currentJob;
        if (job != null) {
            if (job.getStatus() == 0) {
                // A getEvoFare value of null or "0" both count as no fare yet.
                // receiveFareFromTaximeter uses the same test.
                if (meterType != 0 && (job.getEvoFare() == null || "0".equals(job.getEvoFare()))) {
                    log.debug("Waiting for receiving fares from meter");
                    if (job.getStatus() != 4) {
                        job.setStatus(1);
                    }
                    ((AtmApplication) getApplication()).getJobRepository().save(job);
                    broadcaster.sendAction("action.ACTION_SHOW_RECEIVING_DATA_FROM_METER_PD");
                } else {
                    job.setStatus(2);
                    ((AtmApplication) getApplication()).getJobRepository().save(job);
                    showPayDialog();
                }
            } else if (job.getStatus() == 4) {
                advanceToNextJob();
            }
        }
    }

    /**
     * Acts only in site status 1, which SystemNotRunning or a lost ping sets. It moves the status
     * to 2, so repeated calls do not post the check twice. It then schedules the status check for
     * 30 seconds later and shows the offline screen, passing 1 when the box device is connected
     * and 0 otherwise.
     */
    public final void manageSiteOffline() {
        log.info("manageSiteOffline");
        AtmStatus state = serviceState;
        if (state.siteStatus == 1) {
            state.siteStatus = 2;
            if (siteOfflineTask == null) {
                siteOfflineTask = new MainSiteStatusCheckTask(this);
            }
            siteOfflineHandler.postDelayed(siteOfflineTask, 30000L);
            AppState manager = AppState.instance;
            DeviceControl device = manager != null ? manager.deviceControl : null;
            int deviceConnected = device != null && device.isConnected() ? 1 : 0;
            broadcaster.sendWithArgs("action.ACTION_SHOW_SITE_OFFLINE", deviceConnected, null);
        }
    }

    /**
     * Sends the destination zone as command 53. An id that is missing from the zone map stops
     * here, and nothing is sent. The id travels as its ISO-8859-1 bytes, so "12" becomes two
     * bytes.
     */
    public final void sendDestinationZone(String zoneId) {
        Zone currentZone = zones.getCurrentZone();
        Zone destination = zones.zones.get(zoneId);
        if (destination == null) {
            log.warn("Destination zone invalid: " + zoneId);
            return;
        }
        // When the destination differs from the current zone, the current job's destination
        // address takes that zone and the job is saved. Without a current job, a log upload is
        // made instead.
        if (!destination.getZoneId().equals(currentZone.getZoneId())) {
            JobDTO job = serviceState.currentJob;
            if (job == null) {
                new LogUploader(this, deviceIdProvider).uploadLogs("issue-1209");
            } else {
                AddressDTO address = job.getAddress(-1);
                // The order -1 address is the destination that createStreetJob creates.
                if (!destination.getZoneId().equals(address.getZoneId())) {
                    address.setZoneId(destination.getZoneId());
                }
                ((AtmApplication) getApplication()).getJobRepository().save(job);
            }
        }
        CommandClientProtocolMessage message = new CommandClientProtocolMessage(session.getFleetDTO().getFleetId(),
                serialNumber);
        message.setCommand(53);
        message.setData(zoneId.getBytes(Charset.forName("ISO_8859_1")));
        log.debug("Sending CommandClientProtocolMessage COMMAND_ENVIA_ZONA_DESTINO: {}", message.toString());
        sendData(message.getPDU());
    }

    /**
     * IdleState is set before initBluetooth so the bluetooth screen has a state to go back
     * to. lastUpdateTime is reset so the three-minute location check counts from start-up.
     */
    public void onPostCreate() {
        log.info("onPostCreate");
        stateMachine.switchState(new IdleState());
        setGpsStatus(Constants.gpsStatus.SIN_PRECISION);
        Uri defaultUri = RingtoneManager.getDefaultUri(1);
        // If the default URI gives no Ringtone, a valid ringtone URI is tried instead.
        // callRingtone can still be null afterwards, and the offer code allows for that.
        if ((callRingtone = RingtoneManager.getRingtone(this, defaultUri)) == null) {
            log.info("Will get actualDefaultRingtone because callRingtone was created for default uri {}",
                    defaultUri.toString());
            callRingtone = RingtoneManager.getRingtone(this, RingtoneManager.getValidRingtoneUri(this));
        }
        if (callRingtone != null) {
            log.info("callRingtone successfully created");
        }
        LocationTracker tracker = locationTracker;
        // A pending location is dropped unless the tracker is still waiting for its first fix.
        if (!tracker.waitingFirstFix) {
            tracker.pendingLocation = null;
        }
        tracker.lastFixTime = SystemClock.elapsedRealtime();
        initBluetooth();
        // Meter type 2 works with an external cash register app. Its connection service is
        // started, as a foreground service from API 26 on, and then a login message is broadcast
        // to that app's package.
        if (meterType == 2) {
            // Log in to the Hale cash register app
            CashRegisterBridge bridge = cashRegisterBridge;
            bridge.listener = this;
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("at.hale.cashregister", "at.hale.cashregister.ConnectionService"));
            Application application = bridge.application;
            if (Build.VERSION.SDK_INT >= 26) {
                application.startForegroundService(intent);
            } else {
                application.startService(intent);
            }
            Intent loginIntent = new Intent();
            loginIntent.setPackage("at.hale.cashregister");
            loginIntent.setAction("at.hale.cashregister.MyHaleBroadcast.Server");
            loginIntent.putExtra("at.hale.cashregister.MyHaleMessage",
                    "{\"login\" : { \"driverId\" : 0,\"driverPassword\" : \"\", \"vehicleId\" : 0 } }");
            application.sendBroadcast(loginIntent);
        }
    }

    /**
     * Tears down what onCreate and onSessionCreated set up: receivers, the offer, out-of-service
     * and zone-change timers, the box link, the UDP thread and location updates. onDestroy calls
     * it.
     */
    public void stop() {
        unregisterReceivers();
        log.info("clearOfferHandler");
        // The offer and its timer are cleared together, so RejectOfferTask cannot run for an offer
        // that is gone.
        currentOffer = null;
        offerHandler.removeCallbacks(offerTimeoutTask);
        log.info("clearOOCHandler");
        oocHandler.removeCallbacks(oocTimeoutTask);
        clearZoneChangedHandler();
        // The roof is set free while the box link still exists. The disconnect after it is wrapped
        // so that a box error is only logged and the rest of the teardown still runs.
        setRoofFree();
        try {
            if (connectViaBluetooth) {
                AppState.instance.disconnect();
            }
        } catch (Exception e) {
            log.error("Stopping service", e);
        }
        UdpClient client = udpClient;
        if (client != null) {
            // The stopped flag makes sendData refuse further packets, and the receiving thread is
            // interrupted.
            client.stopped = true;
            udpThread.interrupt();
        }
        locationTracker.removeLocationUpdates();
    }

    /**
     * Re-applies side effects for the current state, then asks the UI to refresh. Paused sends a
     * plot and frees the roof. The bluetooth screen starts the bluetooth activity. Idle frees the
     * roof. Stopped and Loading turn the roof button to FlagState(0) with the light off, but only
     * when the roof button is visible.
     */
    public final void refreshState() {
        BaseState current = stateMachine.currentState;
        if (current instanceof PausedState) {
            sendPlot();
            setRoofFree();
        }
        if (!(current instanceof StoppedState) && !(current instanceof LoadingState)) {
            if (current instanceof ValueState) {
                broadcaster.sendAction("action.ACTION_START_BT_ACTIVITY");
            } else if (current instanceof IdleState) {
                setRoofFree();
            }
        } else if (prefs.getBoolean("pref_roof_button_visible", false)) {
            roofController.setState(new FlagState(0));
            AppState manager = AppState.instance;
            if (manager != null) {
                manager.setRoofLight(false);
            }
        }
        broadcaster.sendAction("action.ACTION_REFRESH_STATE");
    }

    public final void switchToCash(JobDTO job, boolean print, String message) {
        // Abandons the app payment. The timers are reset, both countdown dialogs are hidden and
        // every queued dialog is dismissed. The UI then gets the job, the print flag and the
        // reason text so it can offer cash instead.
        paymentPollStart = null;
        paymentActionStart = null;
        broadcaster.sendWithArgs("action.HIDE_PROGRESS_DIALOG", 4, null);
        broadcaster.sendWithArgs("action.HIDE_PROGRESS_DIALOG", 5, null);
        dialogs.dismissDialogs(DialogModel.DialogType.values());
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra.JOB", job);
        bundle.putSerializable("extra.PRINT_RECEIPT", print);
        bundle.putSerializable("extra.MSG", message);
        broadcaster.send(bundle, "action.ACTION_SHOW_CANCELED_ALERT_DIALOG");
    }

    /**
     * Takes the terminal out of service. The roof locks with its light on, the current job and any
     * offer are dropped, and all timers are cleared before switching to ConnectingState. The
     * out-of-service timer uses pref_long_disconnect in seconds; the default of 10800 becomes 10
     * 800 000 ms, which is three hours.
     */
    public final void enterOoc() {
        if (prefs.getBoolean("pref_roof_button_visible", false)) {
            roofController.setState(new LockedState());
            AppState manager = AppState.instance;
            if (manager != null) {
                manager.setRoofLight(true);
            }
        }
        setBluetoothStatus(Constants.bluetoothStatus.SIN_BLUETOOTH);
        serviceState.setCurrentJob(null);
        // This block locks the service, as the synchronized acceptOffer and onMeterStateChanged
        // also do. That keeps an acceptance from running between reading the offer and sending
        // flag 2.
        synchronized (this) {
            Offer offer = currentOffer;
            if (offer != null && offer.isReceivedInOoc()) {
                send(new FlagClientProtocolMessage(session.getFleetDTO().getFleetId(), serialNumber, 2));
            }
        }
        log.info("clearOfferHandler");
        currentOffer = null;
        offerHandler.removeCallbacks(offerTimeoutTask);
        log.info("clearOOCHandler");
        oocHandler.removeCallbacks(oocTimeoutTask);
        clearZoneChangedHandler();
        stateMachine.switchState(new ConnectingState());
        log.info("setOOCHandler");
        long timeout = getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS).getLong("pref_long_disconnect", 10800L) * 1000L;
        serviceState.oocStartTime = System.currentTimeMillis();
        if (oocTimeoutTask == null) {
            oocTimeoutTask = new OfferTimeoutTask(this);
        }
        oocHandler.postDelayed(oocTimeoutTask, timeout);
        // The device is disconnected after the state change, so listeners see ConnectingState first.
        AppState manager = AppState.instance;
        if (manager != null) {
            manager.disconnect();
        }
        // The modem values reset to no network, signal -1 and no operator.
        // startBluetoothConnection and simFailure use the same reset.
        ModemStatus modem = serviceState.multicomStatus;
        modem.networkType = 0;
        modem.signalStrength = -1;
        modem.operator = "";
    }

    /**
     * Reports entering or leaving a rank at the last fix. Nothing is sent without a fix. The
     * leaving argument counts only when pref_show_leave_rank is on; otherwise every report says
     * entering.
     */
    public final void plotToRank(boolean leaving) {
        String text = "plotToRank: " + locationTracker.getCurrentPosition();
        log.info(text);
        if (locationTracker.lastLocation == null) {
            log.warn("Can't plot to rank because lastLocation is null");
        } else {
            PlotToRank rank = new PlotToRank();
            rank.setPosition(LocationTracker.toPosition(locationTracker.lastLocation));
            if (getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS).getBoolean("pref_show_leave_rank", false)) {
                rank.setEntering(!leaving);
            } else {
                rank.setEntering(true);
            }
            ccsWebClient.api.rankPlots(UserInfo.getUserId(), rank).enqueue(new PutPlotStatusCallback());
        }
    }

    /**
     * Prints only in bluetooth mode on link types 2, 3 or 6, and only with a session. The fleet's
     * printer template is parsed with SAX into printerHandler, which fills in the job and session
     * data. Parse and I/O errors are logged and nothing is printed.
     */
    public final void printReceipt(JobDTO job) {
        if (connectViaBluetooth && (getLinkType() == 2 || getLinkType() == 3 || getLinkType() == 6)) {
            try {
                SessionDTO currentSession = session;
                if (currentSession != null) {
                    String printerTemplate = currentSession.getFleetDTO().getPrinterTemplate();
                    SAXParserFactory factory = SAXParserFactory.newInstance();
                    // External general and parameter entities are switched off, so the parser does
                    // not resolve entities that the template names.
                    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    SAXParser parser = factory.newSAXParser();
                    printerHandler.startJob(job, session);
                    parser.parse(new ByteArrayInputStream(printerTemplate.getBytes("UTF-8")), printerHandler);
                    try {
                        // This blocks the calling thread for half a second between building the
                        // lines and sending them.
                        Thread.sleep(500L);
                    } catch (InterruptedException e) {
                        log.error("Can't sleep thread while printing", e);
                    }
                    // finish returns the rendered lines, and each one goes to the box as raw
                    // bytes, in order.
                    for (byte[] line : (LinkedList<byte[]>) printerHandler.finish()) {
                        log.info("Printing line: {}", Util.printByteArray(line));
                        AppState.instance.print(line);
                    }
                }
            } catch (SAXException | ParserConfigurationException | IOException e) {
                log.error("Error printing receipt", e);
            }
        }
    }

    /**
     * Takes the fare and extra from the meter, but only for a current job that has no fare yet.
     * The job moves to status 2 unless it is cancelled (status 4). The wait dialog from
     * onTripEnded is closed and the pay dialog opens.
     */
    public final void receiveFareFromTaximeter(int fare, int extra) {
        log.debug("receiveFareFromTaximeter {}, {}", fare, extra);
        JobDTO job = serviceState.currentJob;
        if (job != null && (job.getEvoFare() == null || "0".equals(job.getEvoFare()))) {
            job.setFare(fare);
            job.setExtra(extra);
            if (job.getStatus() != 4) {
                job.setStatus(2);
            }
            broadcaster.sendAction("action.ACTION_DISMISS_RECEIVING_DATA_FROM_METER_PD");
            showPayDialog();
        } else {
            log.debug("received fare with null job, probably null job or deasigned");
        }
    }

    /**
     * Maps meter events onto trips. In Paused or Stopped, state 1 or 3 starts a trip through
     * goBusy. In Loading or Ready, state 1 or 2 ends it through onTripEnded. Example:
     * onMeterFreeChanged sends 3 for busy, so a busy meter while Paused goes busy, while a free
     * meter (2) while Paused does nothing.
     */
    public final synchronized void onMeterStateChanged(int meterState) {
        BaseState current = stateMachine.currentState;
        if (!(current instanceof PausedState) && !(current instanceof StoppedState)) {
            if ((current instanceof LoadingState || current instanceof ReadyState)
                    && (meterState == 1 || meterState == 2)) {
                onTripEnded();
            }
        } else if (meterState == 1 || meterState == 3) {
            goBusy();
        }
    }

    public void registerReceivers() {
        voiceResultReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                log.info("onReceiveResult");
                // Only caller code 0 is handled here, the code that an incoming offer sets when it
                // starts speech recognition.
                if (intent.getIntExtra("callerCode", 0) == 0) {
                    boolean found = intent.getBooleanExtra("found", false);
                    String text;
                    // A match accepts the offer. No match only removes the voice hint from the
                    // offer dialog and leaves the offer waiting for its timer.
                    if (found) {
                        broadcaster.sendAction("action.ACTION_DISMISS_OFFER_DIALOG");
                        acceptOffer();
                        text = "offer accepted with voice";
                    } else {
                        broadcaster.sendAction("action.ACTION_REMOVE_VOICE_FROM_OFFER_DIALOG");
                        text = "offer neither accepted with voice nor rejected";
                    }
                    log.info(text);
                }
            }
        };
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(voiceResultReceiver, new IntentFilter("message"));
        registerReceiver(providersReceiver = new ProviderChangeReceiver(),
                new IntentFilter("android.location.PROVIDERS_CHANGED"));
        screenReceiver = new ScreenStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.USER_PRESENT");
        registerReceiver(screenReceiver, filter);
        // Meter type 2 also listens for replies from the cash register app through the bridge's
        // own receiver.
        if (meterType == 2) {
            CashRegisterBridge bridge = cashRegisterBridge;
            bridge.receiver = new CashRegisterReceiver(bridge);
            IntentFilter cashRegisterFilter = new IntentFilter("at.hale.cashregister.MyHaleBroadcast.Client");
            CashRegisterReceiver receiver = bridge.receiver;
            bridge.application.registerReceiver(receiver, cashRegisterFilter);
        }
    }

    /**
     * Turns down currentOffer, which must be non-null because its id is read directly. Ring and
     * vibration stop. Disconnect code 14 is stored for a timeout, or 13 when the driver rejected.
     * On API 29 and up the incoming-job notification 4 is removed. The server is asked to delete
     * the offer, and the offer and every timer are cleared.
     */
    public final void rejectOffer(boolean fromTimeout) {
        AtmOffer offer = currentOffer;
        log.info("rejectOffer {} ", offer);
        if (callRingtone != null) callRingtone.stop();
        ((Vibrator) getSystemService("vibrator")).cancel();
        int code = fromTimeout ? 14 : 13;
        serviceState.disconnectCode = code;
        if (Build.VERSION.SDK_INT >= 29) {
            ((NotificationManager) getSystemService("notification")).cancel(4);
        }
        short id = currentOffer.getId();
        ccsWebClient.api.deleteOffer(id).enqueue(new RejectOfferCallback());
        broadcaster.sendAction("action.ACTION_DISMISS_OFFER_DIALOG");
        log.info("clearOfferHandler");
        currentOffer = null;
        offerHandler.removeCallbacks(offerTimeoutTask);
        log.info("clearOOCHandler");
        oocHandler.removeCallbacks(oocTimeoutTask);
        clearZoneChangedHandler();
    }

    /**
     * Fetches the zone distribution and passes it to the info-zones screen. The bundle carries the
     * current zone, the rank position, the raw protobuf bytes and both sort flags. Errors and
     * failures are only logged.
     */
    public final void requestDistribution(boolean sortByDistance, boolean sortByStopsAndZones) {
        Callback callback = new Callback<DistributionProto.Distribution>() {
            @Override
            public final void onResponse(Call<DistributionProto.Distribution> call,
                    Response<DistributionProto.Distribution> response) {
                if (response.isSuccessful()) {
                    Object body = response.body();
                    if (body != null) {
                        log.debug("ccsWebClient.getDistribution ok");
                        DistributionProto.Distribution distribution = (DistributionProto.Distribution) body;
                        Bundle bundle = new Bundle();
                        AtmStatus state = serviceState;
                        bundle.putString("currentZone", state.currentZone);
                        // currentPosition must hold a number. onSessionCreated sets it to "0", and
                        // status messages replace it.
                        bundle.putInt("currentPosition", Integer.parseInt(state.currentPosition));
                        bundle.putByteArray("fleetInfoResponse", distribution.toByteArray());
                        bundle.putBoolean("sortByDistance", sortByDistance);
                        bundle.putBoolean("sortByStopsAndZones", sortByStopsAndZones);
                        broadcaster.send(bundle, "action.ACTION_SHOW_INFO_ZONES");
                        return;
                    }
                }
                ResponseBody errorBody = response.errorBody();
                log.error("ccsWebClient.getDistribution error with body: {}",
                        errorBody == null ? response.message() : errorBody.toString());
            }

            @Override
            public final void onFailure(Call<DistributionProto.Distribution> call, Throwable t) {
                log.error("ccsWebClient.getDistribution exception: {}", android.util.Log.getStackTraceString(t));
            }
        };
        boolean showOtherJobs = prefs.getBoolean("show_other_jobs_column", false);
        if (sortByDistance) {
            Location location = locationTracker.lastLocation;
            // Without a fix, the request uses 0.0, 0.0 as the position.
            double latitude = location != null ? location.getLatitude() : 0.0;
            double longitude = location != null ? location.getLongitude() : 0.0;
            ccsWebClient.protoApi.getDistributionAt(showOtherJobs, latitude, longitude).enqueue(callback);
        } else {
            ccsWebClient.protoApi.getDistribution(showOtherJobs).enqueue(callback);
        }
    }

    /**
     * After a request-to-speech confirmation, on link types 2, 3, 4 or 6 in bluetooth mode, the
     * box receives pref_rts_time (default 30) as its talk time.
     */
    public final void onRequestToSpeechOk() {
        log.info("RequestToSpeech OK received");
        if (connectViaBluetooth
                && (getLinkType() == 2 || getLinkType() == 3 || getLinkType() == 6 || getLinkType() == 4)) {
            int time = getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS).getInt("pref_rts_time", 30);
            AppState manager = AppState.instance;
            // The setting is cast to a byte, so it must fit: 30 arrives as 30, while 200 would
            // arrive as -56.
            byte seconds = (byte) time;
            DeviceControl device = manager.deviceControl;
            if (device != null) {
                device.setRequestToSpeechTime(seconds);
            }
        }
    }

    /**
     * Handles an offer accepted while out of service. The out-of-service start time is cleared and
     * the offer stops counting as received out of service, so sendPlot no longer reports status 7.
     * The box is then reconnected, and onBluetoothConnectionSuccessful downloads the job because
     * currentOffer is still set.
     */
    public final void acceptOfferInOoc() {
        serviceState.oocStartTime = 0L;
        AtmOffer offer = currentOffer;
        if (offer != null) {
            offer.setReceivedInOoc(false);
        }
        startBluetoothConnection();
    }

    public final void saveMessages() {
        log.info("Clearing dialog_message_list");
        // The loop advances only when it keeps an entry, because a removal shifts the next entry
        // into the same index. Example: an entry 100 days old is dropped, while one 80 days old is
        // kept.
        int index = 0;
        // Drop messages older than three months
        while (index < messages.size()) {
            long timestamp = messages.get(index).expiry;
            Calendar date = Calendar.getInstance();
            date.setTimeInMillis(timestamp);
            Calendar limit = Calendar.getInstance();
            limit.add(Calendar.MONTH, -3);
            if (date.before(limit)) {
                messages.remove(index);
                continue;
            }
            index++;
        }
        log.info("Saving dialog_message_list");
        try {
            // MODE_PRIVATE replaces the whole file with the current list.
            ObjectOutputStream stream = new ObjectOutputStream(openFileOutput("messageList", Context.MODE_PRIVATE));
            stream.writeObject(messages);
            stream.close();
        } catch (Exception e) {
            log.error(e.getClass().getName() + ": " + e.getMessage(), e);
        }
    }

    /**
     * Asks the central for a callback with flag 54, shows the driver a confirmation, and records
     * the sent text in the history as kind VALUE_ONE.
     */
    public final void sendCallbackRequest() {
        send(new FlagClientProtocolMessage(session.getFleetDTO().getFleetId(), serialNumber, 54));
        String title = getString(R.string.messageFromBase);
        String text = getString(R.string.message_sent) + " " + getString(R.string.message_sent_callback);
        showMessage(new TextCommunication(1, 0, title, text));
        ZoneKeyTriple entry = new ZoneKeyTriple(ZoneKeyTriple.VALUE_ONE, new Date().getTime(),
                getString(R.string.message_sent) + getString(R.string.message_sent_callback));
        // The stored history is loaded first when the list in memory is empty. saveMessages
        // replaces the whole file, so skipping this would lose the stored entries.
        if (messages.isEmpty()) {
            loadMessages();
        }
        messages.add(entry);
        saveMessages();
    }

    @Override
    public final void showStatistics(StatisticDTO statistics) {
        String address = getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS).getString("pref_statistics_email", "");
        if (!address.isEmpty()) {
            Resources resources = getResources();
            String body = String.format("<html><meta charset=\"utf-8\"><body><style type=\"text/css\">table.myTable { border-collapse:collapse; }table.myTable td{ border:1px solid black;padding:5px;background-color:#a0a0a0 }table.myTable th{ border:1px solid black;padding:5px;background-color:#6699ff;color:white;font-size:20}</style><table class=\"myTable\"><tr><th></th><th>%s</th><th>%s</th><th>%s</th><th>%s</th></tr>",
                    resources.getString(R.string.street),
                    resources.getString(R.string.central),
                    resources.getString(R.string.account),
                    resources.getString(R.string.total))
                    + StatisticRowFormatter.toTableRow(resources.getString(R.string.today), statistics.getToday())
                    + StatisticRowFormatter.toTableRow(resources.getString(R.string.yesterday), statistics.getYesterday())
                    + StatisticRowFormatter.toTableRow(resources.getString(R.string.days7), statistics.getLastWeek())
                    + StatisticRowFormatter.toTableRow(resources.getString(R.string.days30), statistics.getLastMonth())
                    + StatisticRowFormatter.toTableRow(resources.getString(R.string.days90), statistics.getLastQuarter())
                    + "</table></body></html>";
            StadisticsDriverData email = new StadisticsDriverData();
            email.email = address;
            email.subject = "Estad\u00edsticas de Fleetco";
            email.html = body;
            // The send time is kept in memory and in the mailSentTimeStamp file. A write error is
            // only logged and does not stop the mail.
            mailSentTimestamp = new Date().getTime();
            String text = "Saving mail sent timestamp. mailSentTimeStamp:" + mailSentTimestamp;
            log.info(text);
            try {
                ObjectOutputStream stream = new ObjectOutputStream(openFileOutput("mailSentTimeStamp", 0));
                stream.writeObject(mailSentTimestamp);
                stream.close();
            } catch (Exception e) {
                log.error(e.getClass().getName() + ": " + e.getMessage(), e);
            }
            // The mail client is started with the application before the request goes out on its
            // own thread.
            mailSender.start(getApplication());
            new MailThread(email).start();
        }
    }

    @Override
    public void onMessageReceived(ServerProtocolMessage message) {
        boolean isPing = message instanceof PingServerProtocolMessage;
        boolean insideZone = false;
        if (isPing) {
            PingServerProtocolMessage ping = (PingServerProtocolMessage) message;
            log.info("received response to NORMAL PING");
            setModemStatus(Constants.modemStatus.Ok);
            if (prefs.getBoolean("pref_enable_bid", true)) {
                long creationTimestamp = ping.getCreationTimestamp();
                int bidSize = ping.getBidSize();
                // Example: two pings with the same creation timestamp lead to one bid check, not
                // two.
                if (lastBidTimestamp != creationTimestamp) {
                    log.info("There is new bid info");
                    lastBidTimestamp = creationTimestamp;
                    StateMachine machine = stateMachine;
                    boolean available;
                    synchronized (machine) {
                        BaseState current = machine.currentState;
                        // Available means Paused or out of service. In any other state, bids are
                        // handled only when pref_show_bid_while_busy allows it.
                        available = current instanceof PausedState || current instanceof ConnectingState;
                    }
                    if (available || prefs.getBoolean("pref_show_bid_while_busy", true)) {
                        BaseDialog dialog = dialogs.currentDialog;
                        int bidDialogOpen;
                        // An open bid dialog is refreshed by fetching the bid zones again. The
                        // auto-bid broadcast then carries 1 in place of 0.
                        if (dialog != null && dialog.model.type == DialogModel.DialogType.BID) {
                            bid(false);
                            bidDialogOpen = 1;
                        } else {
                            bidDialogOpen = 0;
                        }
                        if (bidSize > 0) {
                            log.info("There is a bid");
                            broadcaster.sendWithArgs("action.AUTO_BID", bidDialogOpen, null);
                        }
                    }
                }
            }
            broadcaster.sendAction("action.ACTION_REFRESH_RADIO_COMM_STATUS");
            // This is the one-off status request set up by onSessionCreated.
            if (refreshDevicePending) {
                refreshDevicePending = false;
                AppState manager = AppState.instance;
                if (manager != null) {
                    DeviceControl device = manager.deviceControl;
                    if (device != null) {
                        device.requestStatus();
                    }
                }
            }
            LocationTracker tracker = locationTracker;
            String text = "Latest location was retrieved " + (SystemClock.elapsedRealtime() - tracker.lastFixTime) / 1000L;
            LocationTracker.LOG.info(text);
            // Restart location updates when no location has arrived for three minutes
            if (SystemClock.elapsedRealtime() - tracker.lastFixTime > 180000L) {
                LocationTracker restarted = locationTracker;
                // waitingFirstFix is set again so a first new fix at 0,0 is skipped. lastFixTime
                // restarts so the restart does not repeat on every ping.
                restarted.waitingFirstFix = true;
                restarted.lastFixTime = SystemClock.elapsedRealtime();
                locationTracker.removeLocationUpdates();
                locationTracker.requestLocationUpdates(this);
            }
            // Any answer ends emergency pinging and restarts the normal count.
            pingCount = 0;
            lastPingTime = System.currentTimeMillis();
            pingState = 2;
        } else if (message instanceof StatusServerProtocolMessage) {
            StatusServerProtocolMessage status = (StatusServerProtocolMessage) message;
            String zone = status.getZone();
            Map<String, Zone> zoneMap = zones.zones;
            AtmStatus state = serviceState;
            // The old zone is kept in previousZone so the change checks below can compare against
            // it.
            state.previousZone = state.currentZone;
            state.currentZone = zone;
            // inRank stays false for zone ids that are not in the map.
            state.inRank = false;
            if (zoneMap != null && zone != null) {
                Zone current = zoneMap.get(zone);
                if (current != null) {
                    state.inRank = current.isRank();
                }
            }
            String previousPosition = state.currentPosition;
            state.currentPosition = status.getPos();
            String previousBiddingZone = state.currentBiddingZone;
            state.currentBiddingZone = status.getBidZone();
            // The distribution is requested only when the zone really changed to a zone other than
            // "0" that the map knows.
            if (!"0".equals(state.currentZone) && !state.currentZone.equals(state.previousZone)) {
                ConcurrentSkipListMap<String, Zone> map = zones.zones;
                if (map != null) {
                    Zone newZone = map.get(state.currentZone);
                    if (newZone != null) {
                        // How pref_nearest_info works: 1 requests while Paused unless the
                        // info-zones dialog is already primary. 2 requests on entering a rank, or
                        // on leaving a rank for a non-rank zone. Any other value never requests
                        // here.
                        int nearestInfo = Integer.parseInt(getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS)
                                .getString("pref_nearest_info", "1"));
                        if (nearestInfo != 1) {
                            if (nearestInfo == 2) {
                                if (!newZone.isRank()) {
                                    String previous = state.previousZone;
                                    if (previous != null) {
                                        Zone previousZone = zones.zones.get(previous);
                                        if (previousZone != null && previousZone.isRank()) {
                                            requestDistribution(true, false);
                                        }
                                    }
                                } else {
                                    requestDistribution(true, false);
                                }
                            }
                        } else if (stateMachine.currentState instanceof PausedState
                                && !dialogs.isShowingPrimary(DialogModel.DialogType.INFO_ZONES)) {
                            requestDistribution(true, false);
                        }
                    }
                }
            }
            boolean sameZone = state.currentZone.equals(state.previousZone);
            // The UI is refreshed only when the zone, the rank position or the bidding zone
            // changed.
            if (!sameZone || !state.currentPosition.equals(previousPosition)
                    || !state.currentBiddingZone.equals(previousBiddingZone)) {
                broadcaster.sendWithArgs("action.ACTION_REFRESH_STATE", 1, null);
                // While out of service with no offer waiting, moving into a zone other than "0"
                // starts the zone-change warning, unless pref_lock_position_when_ooc is set. The
                // limit is now plus pref_service_offer_ooc_timeout, with default 90 000 ms.
                if (!state.currentZone.equals(state.previousZone) && currentOffer == null
                        && stateMachine.currentState instanceof ConnectingState && !"0".equals(state.currentZone)
                        && !prefs.getBoolean("pref_lock_position_when_ooc", false)) {
                    String previousZone = state.previousZone;
                    String currentZone = state.currentZone;
                    log.info("sending MSG_ZONE_CHANGED_IN_OOC_WARNING previousZone: " + previousZone + " currentZone: "
                            + currentZone);
                    notifier.showForegroundNotification(2, getString(R.string.notification_zone_changed_ooc));
                    long timeout = getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS)
                            .getLong("pref_service_offer_ooc_timeout", 90000L);
                    state.isZoneChangedInOoc = true;
                    state.zoneChangedTimeoutLimit = System.currentTimeMillis() + timeout;
                    state.previousZone = previousZone;
                    state.currentZone = currentZone;
                    broadcaster.sendAction("action.ACTION_ZONE_CHANGED_IN_OOC");
                    if (zoneChangedTask == null) {
                        zoneChangedTask = new ZoneChangeTimeoutTask(this);
                    }
                    zoneHandler.postDelayed(zoneChangedTask, timeout);
                }
            }
            // Automatic soon-to-clear when a busy taxi enters the current zone
            if (stateMachine.currentState instanceof LoadingState && state.nextJob == null
                    && prefs.getBoolean("pref_auto_clearing", false)) {
                Geometry polygon = zones.getCurrentZone().getPolygon();
                if (polygon != null) {
                    Location location = locationTracker.lastLocation;
                    if (location != null) {
                        // JTS coordinates take x then y, so longitude comes first. The point uses
                        // the polygon's SRID.
                        insideZone = polygon.contains(new GeometryFactory(new PrecisionModel(), polygon.getSRID())
                                .createPoint(new Coordinate(location.getLongitude(), location.getLatitude())));
                    }
                }
                // insideZone stays false when there is no polygon or no fix, so no soon-to-clear
                // is sent then.
                if (insideZone) {
                    soonToClear();
                }
            }
            log.info("received FleetServerStatusMessage with zone: " + state.currentZone + ", currentZone: "
                    + state.currentPosition + ", currentBiddingZone: " + state.currentBiddingZone);
        } else {
            boolean isOffer = message instanceof OfferServerProtocolMessage;
            // Default disconnect code for a logoff that carries code 0 when no code is stored yet.
            byte defaultDisconnectCode = 3;
            if (isOffer) {
                OfferServerProtocolMessage offerMessage = (OfferServerProtocolMessage) message;
                BaseState current = stateMachine.currentState;
                boolean inOoc = current instanceof ConnectingState;
                String timeoutKey = "pref_service_offer_timeout";
                long defaultTimeout;
                long offerTimeout;
                // Sets the offer's own timeout. In normal work it is pref_service_offer_timeout,
                // default 10 000 ms. Out of service or on the bluetooth screen it is
                // pref_service_offer_ooc_timeout, default 90 000 ms.
                if (!inOoc && !(current instanceof ValueState)) {
                    offerTimeout = getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS)
                            .getLong("pref_service_offer_timeout", 10000L);
                    defaultTimeout = 90000L;
                } else {
                    SharedPreferences sharedPreferences = getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS);
                    defaultTimeout = 90000L;
                    offerTimeout = sharedPreferences.getLong("pref_service_offer_ooc_timeout", 90000L);
                }
                AtmOffer offer;
                if (offerMessage instanceof SpoilerOfferServerProtocolMessage) {
                    SpoilerOfferServerProtocolMessage spoiler = (SpoilerOfferServerProtocolMessage) offerMessage;
                    offer = new SpoilerAtmOffer(spoiler.getOfferId(), stateMachine.currentState, offerTimeout,
                            spoiler.getAddress());
                } else {
                    offer = new AtmOffer(offerMessage.getOfferId(), stateMachine.currentState, offerTimeout);
                }
                // A new offer replaces any offer still held.
                currentOffer = offer;
                Short offerId = offer.getId();
                log.info("received FleetServerPeticionServicioMessage currentJobOffer: {}", offerId);
                Offer acknowledged = currentOffer;
                // The server gets an acknowledgement of the offer before anything is shown to the
                // driver.
                ccsWebClient.api.sendOffer(acknowledged.getId(), acknowledged).enqueue(new AckOfferCallback());
                log.info("showOffer");
                log.info("setOfferHandler");
                SharedPreferences sharedPreferences;
                // The handler delay is read again, keyed by the offer's received-in-OOC flag. With
                // nothing stored, an out-of-service offer is rejected after 90 000 ms and any
                // other offer after 10 000 ms.
                if (currentOffer.isReceivedInOoc()) {
                    sharedPreferences = getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS);
                    timeoutKey = "pref_service_offer_ooc_timeout";
                } else {
                    sharedPreferences = getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS);
                    defaultTimeout = 10000L;
                }
                long handlerTimeout = sharedPreferences.getLong(timeoutKey, defaultTimeout);
                if (offerTimeoutTask == null) {
                    offerTimeoutTask = new RejectOfferTask(this);
                }
                offerHandler.postDelayed(offerTimeoutTask, handlerTimeout);
                Ringtone ringtone = callRingtone;
                if (ringtone != null && !ringtone.isPlaying()) {
                    log.info("playing callRingtone");
                    callRingtone.play();
                }
                ((Vibrator) getSystemService("vibrator")).vibrate(new long[]{0L, 500L, 500L}, 0);
                notifier.showForegroundNotification(4, getString(R.string.notification_incoming_job));
                broadcaster.sendWithArgs("action.ACTION_SHOW_OFFER", 0, currentOffer);
                // Speech recognition listens for these accept words. Its result returns to
                // voiceResultReceiver with caller code 0.
                ArrayList<String> acceptWords = new ArrayList<>(Arrays.asList(new String[]{"aceptar", "accept", "aceitar"}));
                log.info("startSpeechRecognitionService");
                Intent intent = new Intent(this, SpeechRecognitionService.class);
                intent.putExtra("com.branovex.mobile.CALLER_CODE", 0);
                intent.putStringArrayListExtra("com.branovex.mobile.ACCEPTED_RESULTS", acceptWords);
                startService(intent);
            } else if (message instanceof NotificationServerProtocolMessage) {
                NotificationServerProtocolMessage notification = (NotificationServerProtocolMessage) message;
                try {
                    notifier.showForegroundNotification(5, getString(R.string.notification_message_from_base));
                    String data = new String(notification.getData(), "ISO-8859-15");
                    log.info("received FleetServerNotificationMessage idNotification: " + notification.getIdNotification()
                            + " messageCode: " + notification.getMessageCode() + " data: " + data);
                    TextCommunication communication;
                    // While the link is up, markers in the text choose the action. With pingState
                    // 0, every notification is shown as plain text without its first character.
                    if (pingState != 0) {
                        if (data.contains("#STC:KO#")) {
                            // The text is shown only when the data is longer than 13 characters.
                            // The marker and the 0x11 and 0x12 characters are removed, then the
                            // first remaining character is dropped.
                            if (data.length() > 13) {
                                String text = data.replaceAll("\\x11", "").replaceAll("\\x12", "")
                                        .replaceAll("#STC:KO#", "").substring(1);
                                addReceivedMessage(text);
                                String title = getString(R.string.messageFromBase);
                                showMessage(new TextCommunication(0, 0, title, text));
                            }
                            log.info("cancelSoonToClear()");
                            StateMachine machine = stateMachine;
                            // A refused soon-to-clear sends Ready back to Loading, and nothing
                            // else in this branch is shown.
                            if (machine.currentState instanceof ReadyState) {
                                machine.switchState(new LoadingState());
                            }
                            return;
                        }
                        if (data.contains("#JOBCANCEL#")) {
                            String cleaned = data.replaceAll("\\x11", "").replaceAll("\\x12", "").replaceAll("#JOBCANCEL#", "");
                            String text;
                            // When jobReturned is set, the driver sees the returned-job text in
                            // place of the server's words.
                            if (jobReturned) {
                                text = getString(R.string.returned_job_ok);
                            } else {
                                text = cleaned.substring(1);
                            }
                            addReceivedMessage(text);
                            String title = getString(R.string.messageFromBase);
                            communication = new TextCommunication(0, 0, title, text);
                        } else if (data.contains("#RTS:OK#")) {
                            String cleaned = data.replaceAll("\\x11", "").replaceAll("\\x12", "").replaceAll("#RTS:OK#", "");
                            onRequestToSpeechOk();
                            String text = cleaned.substring(1);
                            addReceivedMessage(text);
                            // With the alarm on, onConnected toggles it off and reports that in a
                            // new plot.
                            if (alarmOn) {
                                onConnected();
                            }
                            String title = getString(R.string.messageFromBase);
                            communication = new TextCommunication(0, 0, title, text);
                        } else {
                            // This exact text is dropped. Other texts are shown only when, after
                            // 0x11 and 0x12 are removed, they start with D and have more
                            // characters after it. For example, 0x11, "DHello", 0x12 shows
                            // "Hello".
                            if (data.equalsIgnoreCase("DJob Cancelled MSG")) {
                                return;
                            }
                            String cleaned = data.replaceAll("\\x11", "").replaceAll("\\x12", "");
                            if (cleaned.length() <= 1 || !"D".equals(cleaned.substring(0, 1))) {
                                return;
                            }
                            notifier.showForegroundNotification(5, getString(R.string.notification_message_from_base));
                            String text = cleaned.substring(1);
                            addReceivedMessage(text);
                            String title = getString(R.string.messageFromBase);
                            communication = new TextCommunication(0, 0, title, text);
                        }
                    } else {
                        String text = data.replaceAll("\\x11", "").replaceAll("\\x12", "").substring(1);
                        addReceivedMessage(text);
                        String title = getString(R.string.messageFromBase);
                        communication = new TextCommunication(0, 0, title, text);
                    }
                    showMessage(communication);
                } catch (UnsupportedEncodingException e) {
                    log.error("Unable to parse", e);
                }
            } else if (message instanceof LogoffServerProtocolMessage) {
                // A logoff that arrives while Idle is ignored.
                if (!(stateMachine.currentState instanceof IdleState)) {
                    LogoffServerProtocolMessage logoff = (LogoffServerProtocolMessage) message;
                    setRoofFree();
                    // With the task cleared, a later unlogged-terminal message does not log in
                    // again.
                    sessionInitTask = null;
                    byte code = logoff.getCode();
                    AtmStatus state = serviceState;
                    // Example: a logoff with code 0 after rejectOffer stored 13 keeps 13. With
                    // nothing stored, it uses 3. A nonzero code always replaces the stored one.
                    if (code != 0) {
                        defaultDisconnectCode = logoff.getCode();
                        state.disconnectCode = defaultDisconnectCode;
                    } else if (state.disconnectCode == 0) {
                        state.disconnectCode = defaultDisconnectCode;
                    }
                    notifier.showForegroundNotification(6, getString(R.string.notification_disconnected));
                    setDisconnected();
                    try {
                        TextCommunication.TextCommunicationBuilder builder = new TextCommunication.TextCommunicationBuilder(this);
                        builder.reasonCode = 1;
                        builder.updateDisconnectMessage(state.disconnectCode);
                        if (logoff.getMessage() != null) {
                            builder.message = logoff.getMessage();
                        }
                        showMessage(new TextCommunication(builder.reasonCode, builder.state, builder.defaultMessage, builder.message));
                    } catch (IllegalArgumentException e) {
                        // A disconnect code that the builder cannot turn into a message throws
                        // IllegalArgumentException. That is logged, and no message is shown.
                        log.info("DisconnectCode {} doesn't exist or won't create a TextCommunication");
                    }
                }
            } else if (message instanceof RanksAvailableServerProtocolMessage) {
                RanksAvailableServerProtocolMessage ranks = (RanksAvailableServerProtocolMessage) message;
                byte type = ranks.getType();
                // The ids are copied into an ArrayList so they can go into the broadcast.
                ArrayList rankIds = new ArrayList<>(ranks.getIdsRanksAvailables());
                log.info("sending ACTION_SHOW_RANKS_AVAILABLE");
                broadcaster.sendWithArgs("action.ACTION_SHOW_RANKS_AVAILABLE", type, rankIds);
            } else if (message instanceof ClientsInRankServerProtocolMessage) {
                ClientsInRankServerProtocolMessage clients = (ClientsInRankServerProtocolMessage) message;
                String text = getClientsInRankMessage(clients.getNumClients(), clients.getIdRank());
                String fromCallsign = clients.getFromCallsign();
                log.info("sending ACTION_SHOW_MESSAGE message: " + text);
                // The history stores the text with the sender's callsign after a tilde, and the
                // title names that sender.
                addReceivedMessage(text + " ~ " + fromCallsign);
                getString(R.string.messageFromBase);
                String title = getString(R.string.clients_in_rank_title, fromCallsign);
                showMessage(new TextCommunication(0, 0, title, text));
            } else if (message instanceof UnloggedTerminalServerProtocolMessage) {
                log.info("received UnloggedTerminalServerProtocolMessage");
                AsyncTask task = sessionInitTask;
                // The task is null after a logoff or before any login, so nothing is retried then.
                // A finished task is replaced by a new login, and a running one is left alone.
                if (task == null) {
                    log.info("unlogged but stopping service");
                } else if (task.getStatus() == AsyncTask.Status.FINISHED) {
                    log.warn("Reattempting initializing session");
                    initSession();
                } else {
                    log.warn("Session is initializing, skipping reattempting");
                }
            } else if (message instanceof PlotServerProtocolMessage) {
                byte newState = ((PlotServerProtocolMessage) message).getState();
                String text = "newStateSuggestedFromEvo: " + newState + " btConnectionNeeded: " + connectViaBluetooth;
                log.info(text);
                // Suggested state 1 cancels the latest job. State 2 goes busy with a street job,
                // but only from Paused and only without a box, because the meter decides then.
                // State 3 goes Ready, but only from Loading. Other states are logged.
                if (newState != 1) {
                    StateMachine machine;
                    ModeState nextState;
                    if (newState != 2) {
                        if (newState != 3) {
                            log.warn("state not managed: " + newState);
                            return;
                        }
                        machine = stateMachine;
                        if (!(machine.currentState instanceof LoadingState)) {
                            return;
                        }
                        nextState = new ReadyState();
                    } else {
                        if (connectViaBluetooth) {
                            log.info("Evo is forcing me to go to busy, but i won't because meter rules");
                            return;
                        }
                        if (!(stateMachine.currentState instanceof PausedState)) {
                            return;
                        }
                        createStreetJob();
                        machine = stateMachine;
                        nextState = new LoadingState();
                    }
                    machine.switchState(nextState);
                } else {
                    cancelLatestJob();
                }
            } else if (message instanceof FlagServerProtocolMessage) {
                int atmFlag = ((FlagServerProtocolMessage) message).getAtmFlag();
                log.info("received flag ack: {}", atmFlag);
                // Only acks 2 and 27 have an effect, and only when jobReturned is set. The flag is
                // cleared after the cancel so the next ack does nothing.
                if (atmFlag != 2 && atmFlag != 27) {
                    log.info("No action found for the flag ack {}", atmFlag);
                } else if (jobReturned) {
                    log.info("Evo has regenerated the job, cancelling it in the app");
                    cancelLatestJob();
                    jobReturned = false;
                }
            } else if (message instanceof AssignationChangedServerProtocolMessage) {
                String newAssignationTable = ((AssignationChangedServerProtocolMessage) message)
                        .getNewAssignationTable();
                log.info("onAssignationChanged: {}", newAssignationTable);
                String title = getString(R.string.messageFromBase);
                String text = getString(R.string.main_assignationtablechanged, newAssignationTable);
                showMessage(new TextCommunication(0, 0, title, text));
            } else if (message instanceof SystemNotRunningServerProtocolMessage) {
                // Only a configured system that was online (site status 0) moves to status 1,
                // which starts the offline handling.
                if (((SystemNotRunningServerProtocolMessage) message).isConfigured()) {
                    AtmStatus state = serviceState;
                    if (state.siteStatus == 0) {
                        state.siteStatus = 1;
                        manageSiteOffline();
                    }
                } else {
                    log.error("System is not configured in CCS");
                }
            } else {
                log.error("not using ", message.getClass().getCanonicalName());
            }
        }
    }

    @Override
    public void onStateChanged() {
        // Called by the roof controller. It forwards the controller's new state to the UI.
        broadcaster.sendWithArgs("action.ACTION_CHANGE_ROOF_STATUS", 0, roofController.state);
    }

    /**
     * Drops the link to the central on this side: the UDP client stops and the service shows
     * itself disconnected. The logoff, if any, is sent first with disconnect(code, notify).
     */
    public final void disconnect() {
        // The stopped flag makes sendData refuse packets from here on.
        UdpClient client = udpClient;
        if (client != null) {
            client.stopped = true;
            udpThread.interrupt();
        }
        setDisconnected();
    }

    /**
     * Asks the server for a logoff. It stores the code, clears the out-of-service start and sends
     * the logoff, and it shows a confirmation when notify is set. The local link stays up. A later
     * logoff message with code 0 keeps this stored code, for example 7 after a mock location.
     */
    public final void disconnect(int code, boolean notify) {
        AtmStatus state = serviceState;
        state.disconnectCode = code;
        state.oocStartTime = 0L;
        send(new LogoffClientProtocolMessage(session.getFleetDTO().getFleetId(), serialNumber));
        if (notify) {
            String title = getString(R.string.messageFromBase);
            String text = getString(R.string.disconnect_petition_sent);
            showMessage(new TextCommunication(1, 2, title, text));
        }
    }

    @Override
    public void onBluetoothConnectionSuccessful() {
        Object[] args = new Object[3];
        // previousState is the state behind the bluetooth screen. It decides below how work
        // resumes.
        args[0] = stateMachine.previousState;
        AtmStatus state = serviceState;
        args[1] = state.currentJob;
        args[2] = currentOffer;
        log.info("onBluetoothConnectionSuccessful where previousState was {}, currentJob is {}, offer is {}", args);
        waitingForBluetooth = false;
        clearZoneChangedHandler();
        Constants.bluetoothStatus connected = Constants.bluetoothStatus.OK;
        setBluetoothStatus(connected);
        setModemStatus(Constants.modemStatus.SIN_CONEXION);
        setBluetoothStatus(connected);
        StateMachine machine = stateMachine;
        BaseState previous = machine.previousState;
        // With Idle behind the screen there is no work to resume, so the screen is simply left.
        if (previous instanceof IdleState) {
            hideBluetoothScreen();
        } else {
            ModeState nextState;
            // A current job resumes in Loading or Ready if that was the state before the screen,
            // otherwise in Stopped. Without a job, a pending offer is downloaded. Otherwise the
            // terminal becomes Paused.
            if (state.currentJob != null) {
                nextState = previous instanceof LoadingState ? new LoadingState()
                        : previous instanceof ReadyState ? new ReadyState() : new StoppedState();
                machine.switchState(nextState);
            } else if (currentOffer != null) {
                downloadJob();
            } else {
                nextState = new PausedState();
                machine.switchState(nextState);
            }
        }
        log.info("clearOOCHandler");
        oocHandler.removeCallbacks(oocTimeoutTask);
        clearZoneChangedHandler();
        broadcaster.sendAction("action.ACTION_RESET_OOC_TIMER");
        // This acts only when the site status is 1.
        manageSiteOffline();
    }

    /**
     * The box is off or its link dropped: the bluetooth screen offers retry and close, and out of
     * service too when it came from a working state.
     */
    @Override
    public void onBluetoothConnectionFailed() {
        setBluetoothStatus(Constants.bluetoothStatus.SIN_BLUETOOTH);
        StateMachine machine = stateMachine;
        // When the bluetooth screen is already showing, the state behind it picks the mode: 2
        // after a working mode state, 1 otherwise.
        BaseState from = machine.currentState instanceof ValueState ? machine.previousState : machine.currentState;
        showBluetoothScreen(from instanceof ModeState ? 2 : 1);
    }

    /**
     * Toggles the alarm and publishes it in three places: in a plot, in the notification icon, and
     * on the box when one is connected.
     */
    @Override
    public void onConnected() {
        alarmOn = !alarmOn;
        sendPlot();
        updateNotification();
        AppState manager = AppState.instance;
        if (manager != null) {
            boolean alarm = alarmOn;
            DeviceControl device = manager.deviceControl;
            if (device != null) {
                device.setAlarm(alarm);
            }
        }
    }

    /**
     * Returns the ping state after this call. In state 2, one ping is sent per call. If pingCount
     * is already above 3, the state switches to emergency (1) and calls itself once. Trace: counts
     * 0 to 3 each send a ping, and the fifth call without an answer switches. In emergency, pings
     * continue until no answer has arrived for fleetControllerTimeout milliseconds. Then the link
     * is declared lost with disconnect code 5 and the site goes offline.
     */
    public final int sendPing() {
        int currentState = pingState;
        if (currentState == 1) {
            long elapsed = System.currentTimeMillis() - lastPingTime;
            log.info("sendPing : EMERGENCY lastEmergencyPing: " + elapsed / 1000L + " millis ago.");
            if (elapsed > fleetControllerTimeout) {
                pingState = 0;
                AtmStatus state = serviceState;
                state.disconnectCode = 5;
                notifier.showForegroundNotification(3, getString(R.string.notification_ping_disconnected));
                setDisconnected();
                TextCommunication.TextCommunicationBuilder builder = new TextCommunication.TextCommunicationBuilder(this);
                builder.reasonCode = 1;
                builder.updateDisconnectMessage(state.disconnectCode);
                showMessage(new TextCommunication(builder.reasonCode, builder.state, builder.defaultMessage, builder.message));
                if (state.siteStatus == 0) {
                    state.siteStatus = 1;
                    manageSiteOffline();
                }
                return 0;
            }
            send(new PingClientProtocolMessage(session.getFleetDTO().getFleetId(), serialNumber));
            return 1;
        }
        if (currentState == 2) {
            log.info("sendPing : CONNECTED countNormalPing:" + pingCount);
            // Too many unanswered pings: switch to emergency pinging
            if (pingCount > 3) {
                pingState = 1;
                setModemStatus(Constants.modemStatus.SIN_CONEXION);
                broadcaster.sendAction("action.ACTION_REFRESH_RADIO_COMM_STATUS");
                // The clock restarts here, so emergency pinging gets its full timeout before
                // giving up.
                lastPingTime = System.currentTimeMillis();
                return sendPing();
            }
            send(new PingClientProtocolMessage(session.getFleetDTO().getFleetId(), serialNumber));
            pingCount++;
            return 2;
        }
        // State 0 sends nothing until a session or ping answer sets another state.
        log.info("sendPing : CONNECTED_NOT_CONNECTED ");
        return 0;
    }

    /**
     * Sends a plot with the position, a status code and the alarm flag. An offer received while
     * out of service reports status 7.
     */
    public final void sendPlot() {
        Offer offer = currentOffer;
        int status;
        if (offer != null && offer.isReceivedInOoc()) {
            status = 7;
        } else {
            StateMachine machine;
            // With a current job on the bluetooth screen, the code is requested with false.
            // Otherwise it is requested with true, under the machine's lock, as finishJob also
            // does.
            if (serviceState.currentJob != null && (machine = stateMachine).currentState instanceof ValueState) {
                status = machine.getStateCode(false);
            } else {
                StateMachine current = stateMachine;
                synchronized (current) {
                    status = current.getStateCode(true);
                }
            }
        }
        Plot plot = new Plot();
        plot.setPosition(locationTracker.getCurrentPosition());
        plot.setStatus(status);
        plot.setAlarm(alarmOn);
        String text = "Sending plot to ccs: " + plot;
        log.debug(text);
        ccsWebClient.api.updatePlots(UserInfo.getUserId(), plot).enqueue(new PutPlotCallback());
    }

    @Override
    public void onSessionCreated(SessionDTO newSession) {
        log.debug("onSessionCreated for {}", newSession);
        AtmStatus state = serviceState;
        InetAddress address = null;
        state.previousZone = null;
        state.currentZone = null;
        state.currentPosition = "0";
        state.currentBiddingZone = null;
        try {
            // get() waits for the lookup, so the UDP client starts with either a resolved address
            // or null.
            address = (InetAddress) new ResolveHostTask().execute(new String[]{app.ccs.ApiUrls.UDP_HOST}).get();
        } catch (InterruptedException e) {
            log.error("InterruptedException getting ip address of central: " + e.getMessage(), e);
        } catch (ExecutionException e) {
            log.error("ExecutionException getting ip address of central: " + e.getMessage(), e);
        }
        serverAddress = address;
        // serverAddress and serverPort must be set before the client starts, because sendData
        // reads both for every packet.
        serverPort = 30001;
        udpClient = new UdpClient(this);
        (udpThread = new Thread(udpClient)).start();
        session = newSession;
        String storedDriverName = prefs.getString(getString(R.string.prefkey_drivername),
                getString(R.string.session_unavailable));
        String driverName = newSession.getDriverDTO().getForenames() + " " + newSession.getDriverDTO().getSurname();
        // When both names are null, the unavailable text is used. Any value that differs from the
        // stored one is written and sets changed, which later triggers the session screen.
        if (newSession.getDriverDTO().getForenames() == null && newSession.getDriverDTO().getSurname() == null) {
            driverName = getString(R.string.session_unavailable);
        }
        boolean changed;
        if (!storedDriverName.equals(driverName)) {
            prefs.edit().putString(getString(R.string.prefkey_drivername), driverName).apply();
            changed = true;
        } else {
            changed = false;
        }
        String storedPhone = prefs.getString(getString(R.string.prefkey_mobilephone),
                getString(R.string.session_unavailable));
        String mobilePhone = newSession.getDriverDTO().getMobilePhone();
        String phone;
        String protectedPhone;
        if (mobilePhone != null) {
            // Spaces are removed, then all but the last four digits are masked. Example: "612 345
            // 678" becomes "612345678" and is shown as "*****5678". Fewer than four digits counts
            // as unavailable.
            phone = mobilePhone.replace(" ", "");
            if (!"".equals(phone) && phone.length() >= 4) {
                // Show only the last four digits
                String lastDigits = phone.substring(phone.length() - 4, phone.length());
                protectedPhone = "********************************************".substring(0, phone.length() - 4)
                        + lastDigits;
            } else {
                phone = getString(R.string.session_unavailable);
                protectedPhone = getString(R.string.session_unavailable);
            }
        } else {
            phone = getString(R.string.session_unavailable);
            protectedPhone = getString(R.string.session_unavailable);
        }
        if (!storedPhone.equals(phone)) {
            prefs.edit().putString(getString(R.string.prefkey_mobilephone), phone)
                    .putString(getString(R.string.prefkey_protectedmobilephone), protectedPhone).apply();
            changed = true;
        }
        String storedNiNumber = prefs.getString(getString(R.string.prefkey_ninumber),
                getString(R.string.session_unavailable));
        String niNumber = newSession.getDriverDTO().getNiNumber();
        if (niNumber == null) {
            niNumber = getString(R.string.session_unavailable);
        }
        if (!storedNiNumber.equals(niNumber)) {
            prefs.edit().putString(getString(R.string.prefkey_ninumber), niNumber).apply();
            changed = true;
        }
        String storedRegistration = prefs.getString(getString(R.string.prefkey_vehicleregistration),
                getString(R.string.session_unavailable));
        String registration = newSession.getVehicleDTO().getRegistration();
        if (registration == null) {
            registration = getString(R.string.session_unavailable);
        }
        if (!storedRegistration.equals(registration)) {
            prefs.edit().putString(getString(R.string.prefkey_vehicleregistration), registration).apply();
            changed = true;
        }
        String storedCallsign = prefs.getString(getString(R.string.prefkey_callsign),
                getString(R.string.session_unavailable));
        String callsign = newSession.getVehicleDTO().getCallsign();
        if (callsign == null) {
            callsign = getString(R.string.session_unavailable);
        }
        if (!storedCallsign.equals(callsign)) {
            prefs.edit().putString(getString(R.string.prefkey_callsign), callsign).apply();
            changed = true;
        }
        String storedMake = prefs.getString(getString(R.string.prefkey_vehiclemake),
                getString(R.string.session_unavailable));
        String make = newSession.getVehicleDTO().getMake();
        if (make == null) {
            make = getString(R.string.session_unavailable);
        }
        if (!storedMake.equals(make)) {
            prefs.edit().putString(getString(R.string.prefkey_vehiclemake), make).apply();
            changed = true;
        }
        String storedModel = prefs.getString(getString(R.string.prefkey_vehiclemodel),
                getString(R.string.session_unavailable));
        String model = newSession.getVehicleDTO().getModel();
        if (model == null) {
            model = getString(R.string.session_unavailable);
        }
        if (!storedModel.equals(model)) {
            prefs.edit().putString(getString(R.string.prefkey_vehiclemodel), model).apply();
            changed = true;
        }
        String storedOwnerNiNumber = prefs.getString(getString(R.string.prefkey_ownerninumber),
                getString(R.string.session_unavailable));
        String ownerNiNumber = newSession.getVehicleDTO().getOwnerDTO().getNiNumber();
        if (ownerNiNumber == null) {
            ownerNiNumber = getString(R.string.session_unavailable);
        }
        if (!storedOwnerNiNumber.equals(ownerNiNumber)) {
            prefs.edit().putString(getString(R.string.prefkey_ownerninumber), ownerNiNumber).apply();
            changed = true;
        }
        String storedOwnerName = prefs.getString(getString(R.string.prefkey_ownername),
                getString(R.string.session_unavailable));
        String ownerName = newSession.getVehicleDTO().getOwnerDTO().getForenames() + " "
                + newSession.getVehicleDTO().getOwnerDTO().getSurname();
        if (newSession.getVehicleDTO().getOwnerDTO().getForenames() == null
                && newSession.getVehicleDTO().getOwnerDTO().getSurname() == null) {
            ownerName = getString(R.string.session_unavailable);
        }
        if (!storedOwnerName.equals(ownerName)) {
            prefs.edit().putString(getString(R.string.prefkey_ownername), ownerName).apply();
            changed = true;
        }
        String storedDriverId = prefs.getString(getString(R.string.prefkey_driverid),
                getString(R.string.session_unavailable));
        String id = newSession.getDriverDTO().getId();
        if (!storedDriverId.equals(id)) {
            prefs.edit().putString(getString(R.string.prefkey_driverid), id).apply();
            changed = true;
        }
        AtmPreferencesStore driverStore = userTagsStore;
        // Driver and vehicle tags are kept on the store and saved under their own preference keys.
        List driverTags = driverStore.previousTags = newSession.getDriverDTO().getTags();
        driverStore.saveTags(driverStore.application.getString(R.string.prefkey_drivertags), driverTags);
        AtmPreferencesStore vehicleStore = userTagsStore;
        List vehicleTags = vehicleStore.tags = newSession.getVehicleDTO().getTags();
        vehicleStore.saveTags(vehicleStore.application.getString(R.string.prefkey_cartags), vehicleTags);
        prefs.edit().putInt("pref_fleet_id", newSession.getFleetDTO().getFleetId()).apply();
        if (changed) {
            broadcaster.sendAction("action.ACTION_SHOW_SESSION");
        }
        lastPingTime = System.currentTimeMillis();
        PositionScheduler scheduler = PositionScheduler.getInstance();
        // Under the scheduler's lock, the listener and the refresh time (default 12000 ms) are
        // set. The running flag means its position and plot tasks are posted only once, even over
        // repeated sessions.
        synchronized (scheduler) {
            PositionScheduler.log.info("init");
            scheduler.listener = this;
            scheduler.refreshTime = getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS)
                    .getInt("pref_minimun_position_refresh_time", 12000);
            if (!scheduler.running) {
                scheduler.running = true;
                scheduler.positionHandler.post(scheduler.positionTask);
                scheduler.plotHandler.post(scheduler.plotTask);
            }
        }
        refreshDevicePending = true;
        StateMachine machine;
        ModeState nextState;
        // A free meter starts in Paused. A busy meter starts a street job in Loading, as
        // advanceToNextJob also does.
        if (meterFree) {
            machine = stateMachine;
            nextState = new PausedState();
        } else {
            createStreetJob();
            machine = stateMachine;
            nextState = new LoadingState();
        }
        machine.switchState(nextState);
        ccsWebClient.api.getSession().enqueue(new SessionInfoCallback(this));
        ccsWebClient.api.getCommButtons().enqueue(new ButtonsCallback(this));
        ArrayList<UserPreference> preferences = new ArrayList<>();
        // Every shared preference is sent as its name and the toString of its value.
        for (Map.Entry<String, ?> entry : getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS).getAll().entrySet()) {
            UserPreference preference = new UserPreference();
            preference.setName(entry.getKey());
            preference.setValue(entry.getValue().toString());
            preferences.add(preference);
        }
        ccsWebClient.api.updateUserPreferences(preferences).enqueue(new PreferencesCallback());
        broadcaster.sendAction("action.ACTION_LOGIN_SUCCESSFUL");
        sessionReady = true;
    }

    @Override
    public final void onLocation(Location location) {
        if (LocationTracker.isMockLocation(this, location)) {
            disconnect(7, false);
        } else {
            setGpsStatus(location.getAccuracy() < 50.0F ? Constants.gpsStatus.Ok : Constants.gpsStatus.SIN_PRECISION);
            Position position = LocationTracker.toPosition(location);
            int refreshTime = getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS)
                    .getInt("pref_minimun_position_refresh_time", 12000);
            // When the tracker has no current position, the fix is not stored here.
            if (locationTracker.getCurrentPosition() != null) {
                Position lastPosition = locationTracker.getCurrentPosition();
                float accuracy = location.getAccuracy();
                float lastAccuracy = lastPosition.getAccuracy();
                // Accept the location if it is at least as accurate or the last one is too old
                if (accuracy <= lastAccuracy || lastAccuracy == 0.0F
                        || System.currentTimeMillis() - lastPosition.getCreationMillis() > refreshTime) {
                    boolean waitingFirstFix = locationTracker.waitingFirstFix;
                    // Until the first fix is taken, a fix at exactly 0.0, 0.0 is skipped. The
                    // first real fix clears the waiting flag.
                    if (position.getLat() == 0.0 && position.getLon() == 0.0 && waitingFirstFix) {
                        log.info("Skipping first coordinates in (0.0, 0.0)");
                    } else if (waitingFirstFix) {
                        LocationTracker tracker = locationTracker;
                        tracker.waitingFirstFix = false;
                        tracker.updatePosition(position, location);
                    } else {
                        locationTracker.updatePosition(position, location);
                    }
                }
            }
        }
    }

    /**
     * The packet is addressed on the calling thread and sent on a new thread. The send is locked
     * on the UDP client, and a null socket drops the packet without an error. With no client, or a
     * stopped one, nothing is sent and an error is logged.
     */
    public final void sendData(byte[] data) {
        UdpClient client = udpClient;
        if (client != null && !client.stopped) {
            DatagramPacket packet = new DatagramPacket(data, data.length);
            packet.setAddress(serverAddress);
            packet.setPort(serverPort);
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    UdpClient sender = udpClient;
                    synchronized (sender) {
                        DatagramSocket socket = sender.socket;
                        if (socket != null) {
                            try {
                                socket.send(packet);
                            } catch (IOException e) {
                                UdpClient.log.error("IOException sending data: " + Util.printByteArray(packet.getData()), e);
                            }
                        }
                    }
                }
            }).start();
        } else {
            log.error("TRYING TO SEND DATA WITHOUT AN ACTIVE CONNECTION!!!");
        }
    }

    public final void setBluetoothStatus(Constants.bluetoothStatus status) {
        AtmStatus state = serviceState;
        int previous = state.radioCommStatus;
        // Replace the bluetooth bits of the radio status and keep the rest
        state.radioCommStatus = status.getValue() + (previous & 0xdf);
        if (previous != state.radioCommStatus) {
            broadcaster.sendAction("action.ACTION_REFRESH_RADIO_COMM_STATUS");
        }
    }

    /**
     * Frees the roof only when the roof button is visible. The light is switched on only when a
     * box link exists.
     */
    public final void setRoofFree() {
        if (prefs.getBoolean("pref_roof_button_visible", false)) {
            roofController.setState(new ActiveState());
            AppState manager = AppState.instance;
            if (manager != null) {
                manager.setRoofLight(true);
            }
        }
    }

    public final void setGpsStatus(Constants.gpsStatus status) {
        AtmStatus state = serviceState;
        int previous = state.radioCommStatus;
        // Replace the GPS bits of the radio status and keep the rest
        state.radioCommStatus = status.getValue() + (previous & 0x3f);
        if (previous != state.radioCommStatus) {
            broadcaster.sendAction("action.ACTION_REFRESH_RADIO_COMM_STATUS");
        }
    }

    /**
     * Synchronized and null-checked, so a voice acceptance and a tap on the dialog accept at most
     * once. Ring, vibration and notification 4 stop first. Out of service, the box is reconnected
     * before the job download; otherwise the job is downloaded at once.
     */
    public final synchronized void acceptOffer() {
        AtmOffer offer = currentOffer;
        if (offer == null) {
            log.info("offer is null, maybe because other thread has already accepted an offer, skipping acceptOffer");
        } else {
            log.info("acceptOffer for offer {} with current plotState {}", offer, stateMachine.currentState);
            if (callRingtone != null) callRingtone.stop();
            ((Vibrator) getSystemService("vibrator")).cancel();
            if (Build.VERSION.SDK_INT >= 29) {
                ((NotificationManager) getSystemService("notification")).cancel(4);
            }
            if (stateMachine.currentState instanceof ConnectingState) {
                acceptOfferInOoc();
            } else {
                downloadJob();
            }
        }
    }

    public final void setModemStatus(Constants.modemStatus status) {
        AtmStatus state = serviceState;
        int previous = state.radioCommStatus;
        // Replace the modem bits of the radio status and keep the rest
        state.radioCommStatus = status.getValue() + (previous & 0xe7);
        if (previous != state.radioCommStatus) {
            broadcaster.sendAction("action.ACTION_REFRESH_RADIO_COMM_STATUS");
        }
    }

    /**
     * Fetches the bid zones as raw bytes and hands them to the bid screen. When notify is set, the
     * driver also sees a request-sent message right away, before the answer arrives.
     */
    public final void bid(boolean notify) {
        log.info("bid()");
        Callback callback = new Callback<ResponseBody>() {
            @Override
            public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Object body = response.body();
                    if (body != null) {
                        log.debug("ccsWebClient.getBidZones successful");
                        try {
                            byte[] data = ((ResponseBody) body).bytes();
                            Bundle bundle = new Bundle();
                            bundle.putByteArray("bidFleetResponse", data);
                            broadcaster.send(bundle, "action.ACTION_SHOW_BID_ZONES");
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                }
                log.error("ccsWebClient.getBidZones error with body: {}", response);
            }

            @Override
            public final void onFailure(Call<ResponseBody> call, Throwable t) {
                log.error("ccsWebClient.getBidZones exception: {}", android.util.Log.getStackTraceString(t));
            }
        };
        ccsWebClient.protoApi.getBidZones().enqueue(callback);
        if (notify) {
            String title = getString(R.string.messageFromBase);
            String text = getString(R.string.petition_sent);
            showMessage(new TextCommunication(1, 1, title, text));
        }
    }

    /**
     * When the screen already shows, only its mode changes and the buttons refresh, so
     * previousState still points to the state before the screen. Mode 0 is used while connecting,
     * and modes 1 and 2 after a failure.
     */
    public final void showBluetoothScreen(int mode) {
        String text = "showBluetoothScreen=" + mode;
        log.info(text);
        StateMachine machine = stateMachine;
        BaseState current = machine.currentState;
        if (current instanceof ValueState) {
            ((ValueState) current).value = mode;
            broadcaster.sendAction("action.ACTION_REFRESH_BLUETOOTH_BUTTONS");
        } else {
            machine.switchState(new ValueState(mode));
        }
    }

    /**
     * Promotes the next job to current. With no next job, a free meter gives Paused, and a busy
     * meter gives a new street job in Loading. With a job, the terminal goes to Stopped.
     */
    public final void advanceToNextJob() {
        AtmStatus state = serviceState;
        state.setCurrentJob(state.nextJob);
        state.nextJob = null;
        StateMachine machine;
        ModeState nextState;
        if (state.currentJob == null) {
            if (meterFree) {
                machine = stateMachine;
                nextState = new PausedState();
            } else {
                createStreetJob();
                machine = stateMachine;
                nextState = new LoadingState();
            }
        } else {
            machine = stateMachine;
            nextState = new StoppedState();
        }
        machine.switchState(nextState);
    }

    /**
     * Does nothing while a job is current. Otherwise it builds a street job whose origin (order 0)
     * is the current zone and whose destination (order -1) is zone "0". It gets the next bill
     * number from the session, makes the job current, and creates it on the server.
     * JobUpdateCallback receives the server's copy.
     */
    public final void createStreetJob() {
        AtmStatus state = serviceState;
        if (state.currentJob == null) {
            AddressDTO origin = new AddressDTO();
            origin.setZoneId(state.currentZone);
            origin.setOrder((byte) 0);
            AddressDTO destination = new AddressDTO();
            destination.setZoneId("0");
            destination.setOrder((byte) -1);
            JobDTO job = new JobDTO();
            job.getAddresses().add(origin);
            job.getAddresses().add(destination);
            job.setBookTime(TIME_FORMAT.format(new Date()));
            job.setStreet(true);
            job.setBillNo(billNoGenerator.nextBillNumber(session.getBillDTO()));
            job.setCreationTime(System.currentTimeMillis());
            job.setPobTime(System.currentTimeMillis());
            state.setCurrentJob(job);
            JobRepository repository = ((AtmApplication) getApplication()).getJobRepository();
            repository.webClient.api.createJob(job).enqueue(new JobUpdateCallback(this));
        }
    }

    public final void showJobsDialog() {
        log.info("sending ACTION_SHOW_JOBS_DIALOG ");
        // Passes 1 when receipts can be printed, and 0 otherwise.
        broadcaster.sendWithArgs("action.ACTION_SHOW_JOBS_DIALOG", isPrintingEnabled() ? 1 : 0, null);
    }

    /**
     * A street job is deleted on the server by its ccsId. Any other job is kept but marked
     * cancelled (status 4) with fare 0 and saved.
     */
    public final void cancelJob(JobDTO job) {
        JobRepository repository = ((AtmApplication) getApplication()).getJobRepository();
        if (job.isStreet()) {
            long ccsId = job.getCcsId();
            repository.webClient.api.deleteJob(ccsId).enqueue(new CancelJobCallback());
        } else {
            job.setFinishingTime(new Date().getTime());
            job.setFare(0);
            job.setStatus(4);
            repository.save(job);
        }
    }

    /**
     * Every driver message goes to the UI through this single broadcast.
     */
    public final void showMessage(TextCommunication communication) {
        log.info("sending ACTION_SHOW_MESSAGE textCommunication: {}", communication);
        broadcaster.sendWithArgs("action.ACTION_SHOW_MESSAGE", 0, communication);
    }

    /**
     * Loads the preferences and the meter settings, registers receivers, and wires both listeners.
     * It then starts the foreground notification and runs onPostCreate. The preferences must be
     * read before registerReceivers, which checks meterType.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        prefs = getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS);
        messages = new ArrayList<>();
        serialNumber = prefs.getInt("pref_serial_number_id", 1027);
        fleetControllerTimeout = prefs.getInt("pref_fleet_controller_timeout", 120000);
        connectViaBluetooth = prefs.getBoolean("connect_via_bt", true);
        meterType = getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS).getInt("meter_type", 0);
        registerReceivers();
        stateMachine.listener = this;
        roofController.listener = this;
        jobManager = ((AtmApplication) getApplication()).getJobRepository();
        CharSequence text = getText(R.string.fleet_controller_service_started);
        // The notification opens the login screen while the app's machine is in InitialState, and
        // the main screen otherwise.
        Class activityClass = ((AtmApplication) getApplication()).stateMachine.currentState instanceof InitialState
                ? LoginActivity.class : MainActivity.class;
        Intent intent = new Intent(this, activityClass);
        intent.putExtra("notificationId", 1);
        int sdk = Build.VERSION.SDK_INT;
        PendingIntent activity = PendingIntent.getActivity(this, 0, intent, sdk >= 31 ? 201326592 : 134217728);
        // From API 26 on, notifications need a channel, so channel "atm" is created before the
        // builder uses it.
        if (sdk >= 26) {
            NotificationChannel channel = new NotificationChannel("atm",
                    getString(R.string.fleet_cotroller_service_label), 4);
            channel.setLightColor(-16776961);
            channel.setLockscreenVisibility(1);
            NotificationManager manager = (NotificationManager) getSystemService("notification");
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "atm");
        builder.setContentIntent(activity);
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setTicker(text);
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        builder.setContentTitle(getText(R.string.fleet_cotroller_service_label));
        builder.setContentText(text);
        builder.setOnlyAlertOnce(true);
        notificationBuilder = builder;
        // Id 1 is also the id that updateNotification reposts, which replaces this notification.
        startForeground(1, builder.build());
        onPostCreate();
    }

    /**
     * Cancels the queued next job if there is one. Otherwise it cancels the current job. When that
     * job was in Stopped, it is cleared and the terminal goes back to Paused.
     */
    public final void cancelLatestJob() {
        log.info("cancelLatestJob()");
        AtmStatus state = serviceState;
        JobDTO next = state.nextJob;
        if (next == null) {
            JobDTO current = state.currentJob;
            if (current != null) {
                cancelJob(current);
                if (stateMachine.currentState instanceof StoppedState) {
                    state.setCurrentJob(null);
                    stateMachine.switchState(new PausedState());
                }
            }
        } else {
            cancelJob(next);
            state.nextJob = null;
        }
    }

    /**
     * A non-account job skips the dialog and is finished as cash when the pay preference for its
     * kind is off: pref_show_pay_in_street for street jobs, show_pay_in_base_jobs for the others.
     * Both default to true, so by default the dialog shows. Account jobs always get the dialog.
     * The current job must be set.
     */
    public final void showPayDialog() {
        JobDTO job = serviceState.currentJob;
        String text = "showPayDialog() currentJob: " + job;
        log.info(text);
        if (!job.isAccount() && (!job.isStreet() || !prefs.getBoolean("pref_show_pay_in_street", true))
                && (job.isStreet() || !prefs.getBoolean("show_pay_in_base_jobs", true))) {
            finishJob(job, false, "CASH");
            dialogs.dismissDialogs(DialogModel.DialogType.values());
        } else {
            log.info("sending ACTION_SHOW_PAY_DIALOG");
            broadcaster.sendWithArgs("action.ACTION_SHOW_PAY_DIALOG", isPrintingEnabled() ? 1 : 0, job);
        }
    }

    public final void updateNotification() {
        NotificationCompat.Builder builder = notificationBuilder;
        // The icon shows the alarm state. Reposting id 1 replaces the foreground notification.
        int icon = alarmOn ? R.drawable.icon_alarm : R.drawable.ic_launcher;
        builder.setSmallIcon(icon);
        NotificationManagerCompat.from(this).notify(1, notificationBuilder.build());
    }

    /**
     * Offers every known zone as a destination. Ranks are included only when
     * pref_show_rank_in_destination_list is on. With no zones, nothing is shown.
     */
    public final void showSelectDestinationZones() {
        log.info("sending ACTION_SHOW_SELECT_DESTINATION_ZONES");
        if (!zones.zones.isEmpty()) {
            ArrayList<Zone> destinations = new ArrayList<>();
            for (Zone zone : zones.zones.values()) {
                if (!getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS)
                        .getBoolean("pref_show_rank_in_destination_list", false) && zone.isRank()) {
                    continue;
                }
                destinations.add(zone);
            }
            broadcaster.sendWithArgs("action.ACTION_SHOW_SELECT_DESTINATION_ZONES", 0, destinations);
        }
    }

    /**
     * Resets the modem values. The error is logged at most once every 1 800 000 ms, which is 30
     * minutes.
     */
    public final void simFailure() {
        log.info("simFailure()");
        AtmStatus state = serviceState;
        ModemStatus modem = state.multicomStatus;
        modem.networkType = 0;
        modem.signalStrength = -1;
        modem.operator = "";
        // Report at most once every 30 minutes
        if (state.lastSimFailure + 1800000L < System.currentTimeMillis()) {
            state.lastSimFailure = System.currentTimeMillis();
            log.error("There are a problem with the multicom's SIM card. Fleetco mobile will use the phone connection, working in a limited form.");
        }
    }

    /**
     * Removes the timer and also clears the warning flag, so the UI stops showing the
     * out-of-service zone change.
     */
    public final void clearZoneChangedHandler() {
        log.info("clearZoneChangedHandler");
        zoneHandler.removeCallbacks(zoneChangedTask);
        serviceState.isZoneChangedInOoc = false;
    }

    /**
     * Requests soon-to-clear for the current zone with command 17, moves to Ready, and confirms to
     * the driver.
     */
    public final void soonToClear() {
        log.info("soonToClear()");
        CommandClientProtocolMessage message = new CommandClientProtocolMessage(session.getFleetDTO().getFleetId(),
                serialNumber);
        message.setCommand(17);
        byte[] data = new byte[2];
        int zoneId = Integer.parseInt(zones.getCurrentZone().getZoneId());
        // The zone id is sent as two bytes, high byte first. Example: zone 300 becomes 0x01 then
        // 0x2C.
        data[0] = (byte) (zoneId >> 8 & 0xff);
        data[1] = (byte) (zoneId & 0xff);
        message.setData(data);
        log.debug("Sending STC: " + message.toString());
        sendData(message.getPDU());
        stateMachine.switchState(new ReadyState());
        String title = getString(R.string.messageFromBase);
        String text = getString(R.string.soon_to_clear_requested);
        showMessage(new TextCommunication(1, 3, title, text));
    }

    /**
     * Requires AppState.instance, so it only works in bluetooth mode. The screen, bluetooth and
     * modem bits are reset before the connect command.
     */
    public final void startBluetoothConnection() {
        showBluetoothScreen(0);
        setBluetoothStatus(Constants.bluetoothStatus.SIN_BLUETOOTH);
        setModemStatus(Constants.modemStatus.SIN_MODEM);
        ModemStatus modem = serviceState.multicomStatus;
        modem.networkType = 0;
        modem.signalStrength = -1;
        modem.operator = "";
        AppState manager = AppState.instance;
        manager.sendCommand(new ConnectCommand());
    }

    /**
     * Marks the link as down. With pingState 0, sendPing stops sending. The position scheduler's
     * handlers are cleared and running is set to false, so the next session can start them again.
     * The terminal goes to Idle.
     */
    public final void setDisconnected() {
        pingState = 0;
        setModemStatus(Constants.modemStatus.SIN_CONEXION);
        PositionScheduler scheduler = PositionScheduler.getInstance();
        PositionScheduler.log.info("stop");
        scheduler.positionHandler.removeCallbacksAndMessages(null);
        scheduler.plotHandler.removeCallbacksAndMessages(null);
        scheduler.running = false;
        stateMachine.switchState(new IdleState());
    }

    /**
     * Reverses registerReceivers and initBluetooth. The bluetooth receiver exists only after
     * initBluetooth ran in bluetooth mode. Meter type 2 also sends the logout to the cash register
     * app and removes its receiver.
     */
    public void unregisterReceivers() {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(voiceResultReceiver);
        unregisterReceiver(screenReceiver);
        unregisterReceiver(providersReceiver);
        if (connectViaBluetooth) {
            BluetoothReceiver receiver = bluetoothReceiver;
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
        }
        if (meterType == 2) {
            // Log out of the Hale cash register app
            CashRegisterBridge bridge = cashRegisterBridge;
            Intent intent = new Intent();
            intent.setPackage("at.hale.cashregister");
            intent.setAction("at.hale.cashregister.MyHaleBroadcast.Server");
            intent.putExtra("at.hale.cashregister.MyHaleMessage", "{\"logout\" : {} }");
            bridge.application.sendBroadcast(intent);
            CashRegisterBridge current = cashRegisterBridge;
            CashRegisterReceiver receiver = current.receiver;
            if (receiver != null) {
                current.application.unregisterReceiver(receiver);
            }
        }
    }

    /**
     * Fetches the job for currentOffer, which must be set. The offer and its timer are cleared
     * first, so the offer cannot time out while the download runs. The job gets the assignation
     * time, the driver, vehicle, owner and fleet data, and a new bill number from the session, and
     * is then saved.
     */
    public final void downloadJob() {
        short id = currentOffer.getId();
        log.info("downloadJob for offer {}", id);
        log.info("clearOfferHandler");
        currentOffer = null;
        offerHandler.removeCallbacks(offerTimeoutTask);
        broadcaster.sendWithArgs("action.ACTION_SHOW_PROGRESS_DIALOG", 2, null);
        Callback callback = new Callback<JobDTO>() {
            @Override
            public final void onResponse(Call<JobDTO> call, Response<JobDTO> response) {
                if (response.isSuccessful()) {
                    Object body = response.body();
                    if (body != null) {
                        log.debug("ccsWebClient.getJob ok");
                        JobDTO job = (JobDTO) body;
                        broadcaster.sendWithArgs("action.HIDE_PROGRESS_DIALOG", 2, null);
                        SessionDTO currentSession = session;
                        job.setAssignationTime(System.currentTimeMillis());
                        job.setCallsign(currentSession.getVehicleDTO().getCallsign());
                        job.setDriverRegistration(currentSession.getVehicleDTO().getRegistration());
                        job.setDriverName(currentSession.getDriverDTO().getForenames() + " "
                                + currentSession.getDriverDTO().getSurname());
                        job.setDriverNI(currentSession.getDriverDTO().getNiNumber());
                        job.setOwnerName(currentSession.getVehicleDTO().getOwnerDTO().getForenames() + " "
                                + currentSession.getVehicleDTO().getOwnerDTO().getSurname());
                        job.setOwnerNI(currentSession.getVehicleDTO().getOwnerDTO().getNiNumber());
                        job.setOwnerOtherPhone(currentSession.getVehicleDTO().getOwnerDTO().getOtherPhone());
                        job.setLessorCif(currentSession.getFleetDTO().getCif());
                        job.setLessorName(currentSession.getFleetDTO().getLessee());
                        job.setBillNo(billNoGenerator.nextBillNumber(currentSession.getBillDTO()));
                        job.setBillDate(currentSession.getBillDTO().getDate());
                        job.setBillTemplate(currentSession.getFleetDTO().getPrinterTemplate());
                        ((AtmApplication) getApplication()).getJobRepository().save(job);
                        StateMachine machine = stateMachine;
                        boolean inOoc = machine.currentState instanceof ConnectingState;
                        AtmStatus state = serviceState;
                        // Out of service, or with no trip running, the job becomes current in
                        // Stopped. During a trip it is queued as next and the terminal stays in
                        // Loading.
                        if (inOoc) {
                            state.setCurrentJob(job);
                            stateMachine.switchState(new StoppedState());
                        } else if (state.currentJob != null) {
                            // A trip is in progress: keep the downloaded job as the next one
                            state.nextJob = job;
                            machine.switchState(new LoadingState());
                        } else {
                            state.setCurrentJob(job);
                            stateMachine.switchState(new StoppedState());
                        }
                        // These checks read the current job, which is the earlier trip when the
                        // download was queued as next. Status 2 opens the pay dialog, status 0
                        // shows and speaks the newest job, and any other status waits for meter
                        // data.
                        if (!(stateMachine.currentState instanceof ConnectingState)) {
                            if (state.currentJob.getStatus() == 2) {
                                showPayDialog();
                                return;
                            }
                            if (state.currentJob.getStatus() == 0) {
                                ShowJobConfig config = new ShowJobConfig();
                                config.speakText = true;
                                JobDTO next = state.nextJob;
                                showJob(next == null ? state.currentJob : next, config);
                                return;
                            }
                            log.debug("Not showing pay dialog nor downloaded job because trip info from meter has not arrived yet");
                        }
                        return;
                    }
                }
                log.error("ccsWebClient.getJob error with body: {}", response);
            }

            @Override
            public final void onFailure(Call<JobDTO> call, Throwable t) {
                log.error("ccsWebClient.getJob exception: {}", android.util.Log.getStackTraceString(t));
            }
        };
        ccsWebClient.api.getOffer(id).enqueue(callback);
    }

    /**
     * Stores the modem values on the status and sends all six values to the UI as strings. The
     * icc, imei and software version are only passed on and logged.
     */
    public final void setMulticomStatus(int signalStrength, int networkType, String operator, String icc, String imei,
            String modemSwVersion) {
        String text = "setting multicom radioCommStatus, signalStrength: " + signalStrength + " networkType: "
                + networkType + " operator: " + operator + " icc: " + icc + " imei: " + imei + " modemSwVersion: "
                + modemSwVersion;
        log.info(text);
        ModemStatus modem = serviceState.multicomStatus;
        modem.signalStrength = signalStrength;
        modem.networkType = networkType;
        modem.operator = operator;
        HashMap<String, String> status = new HashMap<>();
        status.put("signalStrength", "" + signalStrength);
        status.put("networkType", "" + networkType);
        status.put("operator", operator);
        status.put("icc", icc);
        status.put("imei", imei);
        status.put("modemSoftwareVersion", modemSwVersion);
        broadcaster.sendWithArgs("action.ACTION_UPDATE_MODEM_STATUS", 0, status);
    }

    /**
     * Finishes a job. If it is the current job, the next one is promoted first, so the state code
     * sent afterwards describes the new state. A job that is not cancelled becomes paid (status 3)
     * with the given payment method. The job is saved, the server gets the new state, a receipt
     * prints on request, and the pay dialogs close. A NullPointerException is logged in place of
     * being thrown.
     */
    public final void finishJob(JobDTO job, boolean print, String paymentMethod) {
        log.info("finishJob: {}, printing: {}", job, print);
        try {
            if (job.equals(serviceState.currentJob)) {
                advanceToNextJob();
            }
            job.setFinishingTime(new Date().getTime());
            if (job.getStatus() != 4) {
                job.setStatus(3);
                job.setPaid(true);
                job.setUsedPaymentMethod(paymentMethod);
            }
            ((AtmApplication) getApplication()).getJobRepository().save(job);
            ChangedState state = new ChangedState();
            state.setPosition(locationTracker.getCurrentPosition());
            StateMachine machine = stateMachine;
            int status;
            synchronized (machine) {
                status = machine.getStateCode(true);
            }
            state.setStatus(status);
            log.debug("Sending ChangedState to ccs: {}", state);
            ccsWebClient.api.updateState(state).enqueue(new PutStateCallback());
            if (print) {
                printReceipt(job);
            }
            dialogs.dismissDialogs(DialogModel.DialogType.PAY_SIMPLE, DialogModel.DialogType.PAY_SIMPLE_FORCED,
                    DialogModel.DialogType.PAY_DETAIL, DialogModel.DialogType.PAY_SUMMARY);
        } catch (NullPointerException e) {
            log.error("finalizeJob: NullPointerException caught", e);
        }
    }

    /**
     * Logs the roaming warning at most once every 300 000 ms, which is five minutes.
     */
    public final void warnRoaming() {
        log.info("warnRoaming()");
        AtmStatus state = serviceState;
        // Warn at most once every five minutes
        if (state.lastRoamingWarning + 300000L < System.currentTimeMillis()) {
            state.lastRoamingWarning = System.currentTimeMillis();
            String text = getString(R.string.warn_roaming);
            log.info(text, 1);
        }
    }

    /**
     * When notify is set, the driver sees a request-sent message as soon as the request is queued.
     */
    public final void requestInfoZones(boolean sortByDistance, boolean sortByStopsAndZones, boolean notify) {
        requestDistribution(sortByDistance, sortByStopsAndZones);
        if (notify) {
            String title = getString(R.string.messageFromBase);
            String text = getString(R.string.petition_sent);
            showMessage(new TextCommunication(1, 1, title, text));
        }
    }

    /**
     * Picks the message by client count: 0, 1, 2, or 3 for anything else, negative bytes included.
     * A known rank id gets its zone name appended, so "12" becomes "12 - " plus the name. A null
     * id becomes empty text.
     */
    public final String getClientsInRankMessage(byte numClients, String rankId) {
        int messageId = numClients == 0 ? R.string.clients_in_rank_message_0
                : numClients == 1 ? R.string.clients_in_rank_message_1
                : numClients == 2 ? R.string.clients_in_rank_message_2
                : R.string.clients_in_rank_message_3;
        if (rankId == null) {
            rankId = "";
        } else {
            Zone zone = zones.zones.get(rankId);
            if (zone != null) {
                rankId = rankId + " - " + zone.getZoneName();
            }
        }
        return getString(messageId, rankId);
    }

    /**
     * Reads the history file only when the list is empty. A missing or unreadable file leaves an
     * empty list.
     */
    public final void loadMessages() {
        ArrayList<ZoneKeyTriple> current = messages;
        if (current == null || current.isEmpty()) {
            try {
                log.info("loadMessages");
                ObjectInputStream stream = new ObjectInputStream(openFileInput("messageList"));
                messages = (ArrayList<ZoneKeyTriple>) stream.readObject();
                stream.close();
            } catch (Exception e) {
                messages = new ArrayList<>();
                log.error("Error in loadMessages: " + e.getClass().getName() + ": " + e.getMessage(), e);
            }
        }
    }

    /**
     * Sends the chosen rank and its client count, and records the same text in the history as
     * sent.
     */
    public final void sendClientsInRank(byte numClients, String rankId) {
        numClientsInRank = numClients;
        ClientsInRankClientProtocolMessage message = new ClientsInRankClientProtocolMessage(
                session.getFleetDTO().getFleetId(), serialNumber);
        message.setNumClients(numClients);
        message.setIdChosenRank(rankId);
        send(message);
        ZoneKeyTriple entry = new ZoneKeyTriple(ZoneKeyTriple.VALUE_ONE, new Date().getTime(),
                getClientsInRankMessage(numClients, rankId));
        if (messages.isEmpty()) {
            loadMessages();
        }
        messages.add(entry);
        saveMessages();
    }

    @Override
    public final void onPendingTransfersDone() {
        log.warn("Logs uploaded");
    }

    /** The box reports the meter as free (muted) or not. */
    @Override
    public void onMuteChanged(boolean mute) {
        onMeterFreeChanged(mute);
    }

    @Override
    public void onMeterFreeChanged(boolean free) {
        meterFree = free;
        onMeterStateChanged(free ? 2 : 3);
    }

    /**
     * Logs and sends one protocol message. Delivery follows sendData's rules.
     */
    public final void send(ClientProtocolMessage message) {
        log.debug("Sending: {}", message);
        sendData(message.getPDU());
    }

    @Override
    public final void onStop() {}

    /**
     * The job and its display options go to the UI together in one bundle.
     */
    public final void showJob(JobDTO job, ShowJobConfig config) {
        log.info("sending ACTION_SHOW_JOB job: {} with showJobConfig: {}", job, config);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra.JOB", job);
        bundle.putSerializable("extra.SHOW_JOB_CONFIG", config);
        broadcaster.send(bundle, "action.ACTION_SHOW_JOB");
    }

    /**
     * Without bluetooth, binding triggers the site-offline check, which acts only in site status
     * 1.
     */
    @Override
    public IBinder onBind(Intent intent) {
        log.info("onBind");
        if (!connectViaBluetooth) {
            manageSiteOffline();
        }
        return binder;
    }

    @Override
    public final void onDestroy() {
        log.info("onDestroy");
        stop();
        super.onDestroy();
    }

    @Override
    public final void onLowMemory() {
        log.debug("onLowMemory");
        super.onLowMemory();
    }

    @Override
    public final void onTrimMemory(int level) {
        String text = "onTrimMemory with level: " + level;
        log.debug(text);
        super.onTrimMemory(level);
    }

    /**
     * Shows a countdown and checks the status again one second later on the main thread. The plain
     * countdown is 60 seconds from the first poll; for example, 12.6 s elapsed shows 47. The
     * requires-action countdown is 120 seconds from its own start. silent hides both countdowns.
     */
    public final void pollPaymentStatus(JobDTO job, boolean print, boolean silent, boolean requiresAction) {
        Long ccsId = job.getCcsId();
        log.debug("Polling for the payment intent status of the job {}", ccsId);
        if (paymentPollStart == null) {
            paymentPollStart = System.currentTimeMillis();
        }
        double elapsed = System.currentTimeMillis() - paymentPollStart;
        int remainingSeconds = 60 - (int) Math.round(elapsed / 1000.0);
        if (!silent) {
            if (!requiresAction) {
                broadcaster.sendWithArgs("action.ACTION_SHOW_PROGRESS_DIALOG", 4, remainingSeconds);
            } else {
                if (paymentActionStart == null) {
                    paymentActionStart = System.currentTimeMillis();
                }
                double actionElapsed = System.currentTimeMillis() - paymentActionStart;
                int actionRemainingSeconds = 120 - (int) Math.round(actionElapsed / 1000.0);
                broadcaster.sendWithArgs("action.ACTION_SHOW_PROGRESS_DIALOG", 5, actionRemainingSeconds);
            }
        }
        new Handler(Looper.getMainLooper()).postDelayed(new PaymentStatusTask(this, job, silent, print), 1000L);
    }

    /**
     * Records a received text as kind VALUE_TWO. It loads the stored history first so the save
     * keeps it.
     */
    public final void addReceivedMessage(String text) {
        ZoneKeyTriple entry = new ZoneKeyTriple(ZoneKeyTriple.VALUE_TWO, new Date().getTime(), text);
        if (messages.isEmpty()) {
            loadMessages();
        }
        messages.add(entry);
        saveMessages();
    }

    /**
     * Link types 2, 3 and 6 allow printing, and type 4 also takes the request-to-speech time.
     */
    public final int getLinkType() {
        return prefs.getInt("link_type", 0);
    }

    /**
     * Handed to clients in onBind, so they can call this service directly.
     */
    public final class LocalBinder extends Binder {
        public MainService getService() {
            return MainService.this;
        }
    }

    /**
     * Sends the statistics mail off the calling thread. The request is queued asynchronously, and
     * EmailCallback handles the result.
     */
    public final class MailThread extends Thread {
        public final StadisticsDriverData email;

        @Override
        public final void run() {
            mailSender.api.sendDriverStatistics(email).enqueue(new EmailCallback());
        }

        public MailThread(StadisticsDriverData email) {
            this.email = email;
        }
    }

    /**
     * Resolves the first host name in the background. An unknown host gives null, which
     * onSessionCreated stores as the server address.
     */
    public final class ResolveHostTask extends AsyncTask {
        @Override
        public final Object doInBackground(Object[] params) {
            String[] hosts = (String[]) params;
            InetAddress address;
            try {
                address = InetAddress.getByName(hosts[0]);
            } catch (UnknownHostException e) {
                e.printStackTrace();
                address = null;
            }
            return address;
        }
    }
}
