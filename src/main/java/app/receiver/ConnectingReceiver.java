/*
 * Dispatches the ten broadcast actions the connecting screen listens for onto ConnectingActivity:
 * site online and offline dialogs, moving to Bluetooth or main, showing a message, and queuing
 * session or session-punished dialogs through the activity's dialogManager. Dispatch runs in two
 * steps, first mapping the action string to a small char index, then switching on that index.
 * Three actions, offer dismissal, state refresh and offer, are only logged here. Every path ends
 * in the inherited onReceive, so the broadcaster gets its acknowledgement after the activity has
 * acted.
 */
package app.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.branovex.mobile.R;
import com.branovex.mobile.activities.ConnectingActivity;

import java.util.Arrays;
import java.util.List;

import app.model.TextCommunication;

import app.dialog.SessionDialog;
import app.dialog.SessionPunishedDialog;

public final class ConnectingReceiver extends IntentAckReceiver {
    public static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(ConnectingReceiver.class);
    public final ConnectingActivity activity;

    public ConnectingReceiver(ConnectingActivity connectingActivity) {
        this.activity = connectingActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // 65535 stays only when no string case matched, which sends the intent to default. A null
        // action throws in the string switch, so the action must be set.
        char actionIndex = 65535;
        String action = intent.getAction();
        switch (action) {
            case "action.ACTION_SHOW_SITE_ONLINE":
                actionIndex = 0;
                break;
            case "action.ACTION_START_BT_ACTIVITY":
                actionIndex = 1;
                break;
            case "action.ACTION_DISMISS_OFFER_DIALOG":
                actionIndex = 2;
                break;
            case "action.ACTION_REFRESH_STATE":
                actionIndex = 3;
                break;
            case "action.ACTION_LOGIN_SUCCESSFUL":
                actionIndex = 4;
                break;
            case "action.ACTION_SHOW_SESSION":
                actionIndex = 5;
                break;
            case "action.ACTION_SHOW_OFFER":
                actionIndex = 6;
                break;
            case "action.ACTION_SHOW_MESSAGE":
                actionIndex = 7;
                break;
            case "action.ACTION_SHOW_SESSION_PUNISHED_DIALOG":
                // '\b' and '\t' are the char literals for 8 and 9, the indices that follow 7.
                actionIndex = '\b';
                break;
            case "action.ACTION_SHOW_SITE_OFFLINE":
                actionIndex = '\t';
                break;
            default:
                break;
        }
        switch (actionIndex) {
            case 0:
                this.activity.showSiteOnlineDialog();
                super.onReceive(context, intent);
                return;
            case 1:
                this.activity.navigateToBluetooth();
                super.onReceive(context, intent);
                return;
            case 2:
                log.info("Received ACTION_DISMISS_OFFER_DIALOG - doing nothing in this activity");
                super.onReceive(context, intent);
                return;
            case 3:
                log.info("Received ACTION_REFRESH_STATE - doing nothing in this activity");
                super.onReceive(context, intent);
                return;
            case 4:
                // The progress dialog is closed before the main screen is opened.
                this.activity.dismissProgressDialog();
                this.activity.navigateToMain();
                super.onReceive(context, intent);
                return;
            case 5:
                ConnectingActivity.logger.info("showSessionDialog");
                // Eight preference values feed the session dialog, each falling back to the
                // session_unavailable string when its key is absent: driver name, protected mobile
                // phone, vehicle registration, call sign, vehicle make and model here, then
                // ownername and ownerninumber inline below. Their order is the constructor order
                // of SessionModelDialog.
                String string = this.activity.preferences.getString(this.activity.getString(R.string.prefkey_drivername), this.activity.getString(R.string.session_unavailable));
                String string2 = this.activity.preferences.getString(this.activity.getString(R.string.prefkey_protectedmobilephone), this.activity.getString(R.string.session_unavailable));
                String string3 = this.activity.preferences.getString(this.activity.getString(R.string.prefkey_vehicleregistration), this.activity.getString(R.string.session_unavailable));
                String string4 = this.activity.preferences.getString(this.activity.getString(R.string.prefkey_callsign), this.activity.getString(R.string.session_unavailable));
                String string5 = this.activity.preferences.getString(this.activity.getString(R.string.prefkey_vehiclemake), this.activity.getString(R.string.session_unavailable));
                String string6 = this.activity.preferences.getString(this.activity.getString(R.string.prefkey_vehiclemodel), this.activity.getString(R.string.session_unavailable));
                // The dialog is queued on dialogManager together with the activity rather than
                // shown directly.
                this.activity.dialogManager.enqueue(new SessionDialog.SessionModelDialog(string, string2, string3, string4, string5, string6, this.activity.preferences.getString(this.activity.getString(R.string.prefkey_ownername), this.activity.getString(R.string.session_unavailable)), this.activity.preferences.getString(this.activity.getString(R.string.prefkey_ownerninumber), this.activity.getString(R.string.session_unavailable))), this.activity);
                super.onReceive(context, intent);
                return;
            case 6:
                log.info("Received ACTION_SHOW_OFFER - doing nothing in this activity");
                super.onReceive(context, intent);
                return;
            case 7:
                log.debug("Received ACTION_SHOW_MESSAGE");
                // Expects a TextCommunication serialized under "data"; any other type there makes
                // the cast throw ClassCastException.
                this.activity.showMessage((TextCommunication) extras.getSerializable("data"));
                super.onReceive(context, intent);
                return;
            case '\b':
                // Bundle.getInt returns 0 when arg1 is missing, so such a broadcast queues a
                // punished dialog for 0 millis.
                int durationMillis = extras.getInt("arg1");
                ConnectingActivity.logger.info("showSessionPunishedDialog for {} millis", Integer.valueOf(durationMillis));
                // The progress dialog is dismissed before the punished dialog is queued.
                this.activity.dismissProgressDialog();
                this.activity.dialogManager.enqueue(new SessionPunishedDialog.SessionPunishedModelDialog(durationMillis), this.activity);
                super.onReceive(context, intent);
                return;
            case '\t':
                // Only an arg1 of exactly 1 yields true; 0, 2 or a missing arg1 (read as 0) yield
                // false.
                this.activity.showSiteOfflineDialog(extras.getInt("arg1") == 1);
                super.onReceive(context, intent);
                return;
            default:
                super.onReceive(context, intent);
                return;
        }
    }

    @Override
    public List<String> getActions() {
        // The same ten actions the string switch above maps, in a different order.
        return Arrays.asList("action.ACTION_LOGIN_SUCCESSFUL", "action.ACTION_SHOW_MESSAGE", "action.ACTION_SHOW_SESSION", "action.ACTION_SHOW_SITE_OFFLINE", "action.ACTION_SHOW_SITE_ONLINE", "action.ACTION_SHOW_SESSION_PUNISHED_DIALOG", "action.ACTION_START_BT_ACTIVITY", "action.ACTION_SHOW_OFFER", "action.ACTION_DISMISS_OFFER_DIALOG", "action.ACTION_REFRESH_STATE");
    }
}
