/*
 * Reacts to two broadcasts on the Bluetooth login screen: a state refresh sends the activity back
 * to login when its state machine reports InitialState, and a button refresh calls refreshState2.
 * Every action, matched or not, ends in the inherited onReceive, which acknowledges the intent to
 * the MessageBroadcaster when that action needs it, after the activity has acted.
 */
package app.receiver;

import android.content.Context;
import android.content.Intent;

import com.branovex.mobile.activities.BluetoothLoginActivity;

import java.util.Arrays;
import java.util.List;

import app.gps.state.InitialState;
import app.gps.state.StateMachine;

public final class BluetoothLoginReceiver extends IntentAckReceiver {
    public static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(BluetoothLoginReceiver.class);
    public final BluetoothLoginActivity activity;

    public BluetoothLoginReceiver(BluetoothLoginActivity bluetoothLoginActivity) {
        this.activity = bluetoothLoginActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getExtras();
        // 65535 is the largest char value and matches no case, so unknown actions fall through to
        // default. The action must be non-null, since equals is called on it.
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
                StateMachine stateMachine = this.activity.notifier;
                // Login is reopened once the state is back to InitialState, as the connected box
                // leaves it. Otherwise the intent is just acknowledged.
                if (!(stateMachine.currentState instanceof InitialState)) {
                    super.onReceive(context, intent);
                    return;
                }
                this.activity.navigateToLogin(false);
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
        // Lists exactly the two actions that onReceive maps to a case.
        return Arrays.asList("action.ACTION_REFRESH_STATE", "action.ACTION_REFRESH_BLUETOOTH_BUTTONS");
    }
}
