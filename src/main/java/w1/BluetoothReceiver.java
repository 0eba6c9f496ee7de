/*
 * Listens for system Bluetooth broadcasts, logs each action and, on ACL_CONNECTED, asks the
 * current AppState to retry the connection.
 */
package w1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** System Bluetooth events for the box: a link that comes back retries a failed connection. */
public final class BluetoothReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppState state = AppState.instance;
        AppState.log.debug("bluetooth event {}", intent.getAction());
        // Without an AppState instance the event is only logged. notifyOnline itself ignores
        // states that have not failed.
        if (state != null && "android.bluetooth.device.action.ACL_CONNECTED".equals(intent.getAction())) {
            state.notifyOnline();
        }
    }
}
