/*
 * Connects the driver to the central system once the service is bound, or first shows the driver
 * terms when a preference flag asks for them. onResume clears the dialogs that
 * DialogQueue.isQueueable accepts and refreshes the status label. onServiceBound picks the path:
 * with pref_connecting_from_serial_list set, the terms request runs, its success fills the WebView
 * with accept and cancel actions, and its failure leaves the screen as the back key does;
 * otherwise, when disconnectCode is -1, connectToCentral runs. The progress dialog shown there
 * lasts until onPause or a shown message, and back stops the service and returns to login.
 */
package com.branovex.mobile.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import w1.AppState;

import app.ui.callbacks.ConnectingClickListener;
import app.ui.callbacks.DriverTermsCallback;
import app.ui.callbacks.MultiClickListener;
import app.ui.callbacks.TermsClickListener;

import com.branovex.mobile.R;
import com.branovex.mobile.services.MainService;
import com.branovex.mobile.views.StatusButton;
import com.lorvotix.ccs.client.dtos.TermsDTO;

import app.ccs.AtmStatus;
import app.ccs.NaturalOrderComparator;

import connection.ConnectedResult;
import connection.ConnectionResult;
import connection.FailedResult;

import app.core.ApiServiceFactory;
import app.core.StatusTextBuilder;
import app.core.ZoneCache;

import app.dialog.BaseDialog;
import app.dialog.DialogModel;
import app.dialog.DialogQueue;

import java.io.ObjectInputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.ConcurrentSkipListMap;

import app.model.TextCommunication;

import app.receiver.ConnectingReceiver;
import app.receiver.IntentAckReceiver;

import app.gps.state.InitialState;

import app.task.TermsFetchTask;

/**
 * This activity is in charge of attempting to connect the driver with the
 * Central System.
 */
public class ConnectingActivity extends MessageActivity implements TermsFetchTask.TermsCallback{
	
    public static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(ConnectingActivity.class);

    public StatusTextBuilder statusTextBuilder;
    public dagger.Lazy<ApiServiceFactory> serviceProvider;

    public  AlertDialog alertDialog;

    public FrameLayout termsContainer;
    public WebView termsWebView;
    public Button acceptTermsButton;
    public Button cancelTermsButton;

	public ProgressDialog progressDialog;

    @Override
    public final void onResume() {
        super.onResume();
        // Drop queued and shown dialogs that must not cover the license screen
        DialogQueue.log.info("dismissDialogsForLicenseScreen");
        // The iterator removes entries while the queue is walked. isQueueable alone
        // decides what goes.
        Iterator<DialogModel> iterator = dialogManager.queue.iterator();
        while (iterator.hasNext()) {
            if (DialogQueue.isQueueable(iterator.next())) {
                iterator.remove();
            }
        }
        BaseDialog current = dialogManager.currentDialog;
        if (current != null && DialogQueue.isQueueable(current.model)) {
            dialogManager.currentDialog.dismiss();
            dialogManager.currentDialog = null;
        }

        // The button may be absent from the layout, and a null status text keeps the old label.
        StatusButton statusButton = (StatusButton) findViewById(R.id.button_connecting_status);
        if (null != statusButton) {
            String text = statusTextBuilder.getStatusText();
            if (null != text) statusButton.setLabel(text);
        }
    }

    @Override
    public final Class<? extends Service> getServiceClass() {
        return MainService.class;
    }

    @Override
    public final IntentAckReceiver createReceiver() {
        return new ConnectingReceiver(this);
    }

    @Override
    public final void onServiceBound() {
        super.onServiceBound();

        // The flag is tested first: while it is set, no connection is attempted here, even when
        // disconnectCode is -1.
        if (preferences.getBoolean("pref_connecting_from_serial_list",false)) {

            ApiServiceFactory service = serviceProvider.get();
            service.jsonApi.getDriverTerms().enqueue(new DriverTermsCallback(this));
        } else if (statusHelper.disconnectCode == -1) {
            connectToCentral();
        }
    }

    /**
     * Clears the terms flag first, so a later bind connects instead of asking for the terms again.
     * The progress dialog is built once and reused on each call.
     */
    public final void connectToCentral() {
        preferences.edit().remove("pref_connecting_from_serial_list").apply();
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle(R.string.logging_progressdialog);
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();

        // With bluetooth, a FailedResult starts a new bluetooth connection, and any result that is
        // not a ConnectedResult, null included, ends the call. In both cases the progress dialog
        // stays shown.
        if (MainService.connectViaBluetooth) {
            ConnectionResult connection = AppState.instance.result;
            if (connection instanceof FailedResult) {
                service.startBluetoothConnection();
                return;
            }
            if (!(connection instanceof ConnectedResult)) {
                return;
            }
        }
        AtmStatus status = service.serviceState;
        MainService.log.info("connectToCentral with user=" + app.core.UserInfo.getUserId());
        status.disconnectCode = 0;
        service.pingState = 1;
        service.broadcaster.sendAction("action.REFRESH_STATUS_TEXT");

        // Load the zones from disk, downloading them when missing or older than a week
        ZoneCache zoneCache = service.zones;
        Context context = zoneCache.application;
        org.slf4j.Logger zoneLogger = ZoneCache.LOGGER;
        // A fresh empty map is set before loading, so a failed read leaves no entries from an
        // earlier load; NaturalOrderComparator orders the keys.
        zoneCache.zones = new ConcurrentSkipListMap<>(new NaturalOrderComparator(0));
        Calendar weekAgo = Calendar.getInstance();
        weekAgo.add(Calendar.DATE, -7);
        try {
            // A missing or unreadable timestamp becomes 0L. That always falls before a week ago,
            // so the check below downloads again. If both files fail, fetchZones is called
            // twice.
            ObjectInputStream stream = new ObjectInputStream(context.openFileInput("zonesTimeStamp"));
            zoneCache.zonesTimeStamp = (Long) stream.readObject();
            stream.close();
        } catch (Exception e) {
            zoneLogger.error(e.getClass().getName() + ": " + e.getMessage(), e);
            zoneCache.zonesTimeStamp = 0L;
        }
        zoneLogger.info("ZonesTimeStamp:" + zoneCache.zonesTimeStamp);
        zoneLogger.info("Loading zones from disk.");
        try {
            ObjectInputStream stream = new ObjectInputStream(context.openFileInput("zones"));
            zoneCache.zones = (ConcurrentSkipListMap) stream.readObject();
            stream.close();
        } catch (Exception e) {
            zoneLogger.error(e.getClass().getName() + ": " + e.getMessage(), e);
            zoneCache.fetchZones();
        }
        // Example: a timestamp from ten days ago falls before weekAgo and triggers a download,
        // while one from three days ago does not.
        if (new Date(zoneCache.zonesTimeStamp.longValue()).before(weekAgo.getTime())) {
            zoneLogger.info("zonesTimeStamp before one week ago, downloading zoneMap.");
            zoneCache.fetchZones();
        }
        // Session setup and location updates start only after the zone loading steps above.
        service.initSession();
        service.locationTracker.requestLocationUpdates(service);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_connecting);

        termsWebView = (WebView) findViewById(R.id.textViewTerms);
        termsContainer = (FrameLayout) findViewById(R.id.fl_webView);
        acceptTermsButton = (Button) findViewById(R.id.acceptTerms);
        cancelTermsButton = (Button) findViewById(R.id.cancelTerms);

        findViewById(R.id.button_connecting_login).setOnClickListener(new MultiClickListener(2, this));
        findViewById(R.id.button_connecting_settings).setOnClickListener(new ConnectingClickListener(this, 0));

        // Starting the service, not only binding to it, keeps it running until onBackPressed stops
        // it.
        startService(serviceIntent);
    }

    @Override
    public final void onBackPressed() {

        logger.info("onBackPressed");

        // Back resets the whole flow: the terms flag is cleared, the notifier returns to
        // InitialState, a running session task is cancelled, and the service is stopped before
        // login opens.
        preferences.edit().remove("pref_connecting_from_serial_list").apply();
        notifier.switchState(new InitialState());

        if (service.sessionInitTask != null) {
            service.sessionInitTask.cancel(true);
        }
        stopService(serviceIntent);
        navigateToLogin(false);
    }

    @Override
    public final void onRequestTermsSuccess(final TermsDTO terms, final
    String termsHTML) {
        // Show the terms with their accept and cancel actions.
        termsContainer.setVisibility(View.VISIBLE);
        acceptTermsButton.setOnClickListener(new TermsClickListener(this, 0, terms));
        cancelTermsButton.setOnClickListener(new ConnectingClickListener(this, 1));

        // The HTML is passed with an explicit UTF-8 encoding so that non-ASCII characters in the
        // terms display correctly.
        termsWebView.loadData(termsHTML, "text/html; charset=utf-8", "utf-8");
    }

    /**
     * Tears down the terms WebView: hides it, empties its container, clears history and cache,
     * pauses it and then destroys it. termsWebView is null afterwards, so the terms cannot be
     * shown again without a new view.
     */
    public final void releaseWebView() {
        termsContainer.setVisibility(View.GONE);
        termsWebView.setVisibility(View.GONE);
        termsContainer.removeAllViews();
        termsWebView.clearHistory();
        termsWebView.clearCache(true);
        termsWebView.onPause();
        termsWebView.removeAllViews();
        termsWebView.destroyDrawingCache();
        termsWebView.destroy();
        termsWebView = null;
    }

    public final void dismissProgressDialog() {
        // Does nothing when the dialog was never built or is not showing, so onPause and
        // showMessage can both call it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        dismissProgressDialog();
    }

    @Override
    public final void onRequestTermsFail(int errorCode) {
        logger.info("Error getting the latest Terms");
        logger.info("Returning to drivers screen");
        Toast.makeText(this, R.string.error_internal, Toast.LENGTH_LONG).show();
        // Leaves the screen the same way the back key does, which also stops the service.
        onBackPressed();
    }

    @Override
    public final synchronized void showMessage(TextCommunication msg) {
        // The progress dialog is closed first so that it does not stay over the message.
        dismissProgressDialog();
        super.showMessage(msg);
    }
}
