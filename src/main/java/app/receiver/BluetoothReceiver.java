/*
 * Routes the Bluetooth screen according to the current state of the activity's notifier, or
 * refreshes its buttons, depending on which of two broadcasts arrives. Each branch hands the
 * intent to the inherited onReceive last, so the acknowledgement to the MessageBroadcaster follows
 * the navigation.
 */
package app.receiver;

import android.content.Context;
import android.content.Intent;

import com.branovex.mobile.activities.BluetoothActivity;

import java.util.Arrays;
import java.util.List;

import app.gps.state.BaseState;
import app.gps.state.IdleState;
import app.gps.state.ValueState;

public final class BluetoothReceiver extends IntentAckReceiver {
    public static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(BluetoothReceiver.class);
    public final BluetoothActivity activity;

    public BluetoothReceiver(BluetoothActivity bluetoothActivity) {
        this.activity = bluetoothActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getExtras();
        // Sentinel beyond any case index; unmatched actions reach default and are only
        // acknowledged.
        char actionIndex = 65535;
        String action = intent.getAction();
        if (action.equals("action.ACTION_REFRESH_STATE")) {
            actionIndex = 0;
        } else if (action.equals("action.ACTION_REFRESH_BLUETOOTH_BUTTONS")) {
            actionIndex = 1;
        }
        switch (actionIndex) {
            case 0:
                log.debug("Received ACTION_REFRESH_STATE ");
                // Three outcomes: IdleState opens the connecting screen, ValueState leaves the
                // screen as it is, and any other state, null included, opens the main screen.
                BaseState baseState = this.activity.notifier.currentState;
                if (baseState instanceof IdleState) {
                    this.activity.navigateToConnecting();
                } else if (!(baseState instanceof ValueState)) {
                    this.activity.navigateToMain();
                }
                super.onReceive(context, intent);
                return;
            case 1:
                this.activity.refreshState2();
                super.onReceive(context, intent);
                return;
            default:
                super.onReceive(context, intent);
                return;
        }
    }

    @Override
    public List<String> getActions() {
        return Arrays.asList("action.ACTION_REFRESH_STATE", "action.ACTION_REFRESH_BLUETOOTH_BUTTONS");
    }
}
