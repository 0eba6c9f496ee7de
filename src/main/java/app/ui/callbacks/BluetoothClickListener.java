/*
 * Handles two clicks in BluetoothActivity, chosen by the action code given at construction. Action
 * 0 retries the Bluetooth connection. Any other value rejects a pending offer if there is one,
 * disconnects, and records disconnect code 2 on the service state.
 */
package app.ui.callbacks;

import android.view.View;

import com.branovex.mobile.activities.BluetoothActivity;
import com.branovex.mobile.services.MainService;

public final class BluetoothClickListener implements View.OnClickListener {
    public final BluetoothActivity activity;
    public final int action;

    public BluetoothClickListener(BluetoothActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                BluetoothActivity.logger.debug("dialogBluetoothFailedRetry onClick");
                activity.sendConnectBluetooth();
                break;
            default:
                BluetoothActivity.logger.debug("dialogBluetoothFailedClose onClick");
                MainService service = activity.service;
                if (service.currentOffer != null)
                    service.rejectOffer(false);
                service = activity.service;
                // A non-zero pingState first gets disconnect(2, true); in either case
                // disconnectCode is set to 2 before the final disconnect() call.
                if (service.pingState != 0)
                    service.disconnect(2, true);
                service.serviceState.disconnectCode = 2;
                service.disconnect();
                break;
        }
    }
}
