/*
 * One View.OnClickListener class serves many screens. The int type picks a branch, and target is
 * cast to the object that branch expects, so a type and target that don't match throw
 * ClassCastException on click. Types 0 to 7 log and act on Bluetooth, login, multicom and dialog
 * screens. Type 8 forwards to the add-serial fragment. Types 9, 10 and any other value do nothing.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.view.View;

import com.branovex.mobile.activities.BluetoothActivity;
import com.branovex.mobile.activities.BluetoothLoginActivity;
import com.branovex.mobile.activities.ConnectingActivity;
import com.branovex.mobile.activities.MulticomDiscoverActivity;
import com.branovex.mobile.fragments.loginactivity.AddSerialFragment;
import com.branovex.mobile.fragments.loginactivity.AddUserFragment;
import com.branovex.mobile.fragments.loginactivity.PasswordFragment;
import com.branovex.mobile.fragments.loginactivity.SerialListFragment;
import com.branovex.mobile.services.MainService;

import app.main.ActionHandler;
import app.main.MainScreen;
import app.dialog.JobListDialog;
import app.dialog.NotFaredJobsDialog;
import app.dialog.PaymentCanceledDialog;
import app.dialog.SiteOnlineDialog;

/**
 * Generic listener for simple one-statement click handlers
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public MultiClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                BluetoothActivity bluetoothActivity = (BluetoothActivity) target;
                BluetoothActivity.logger.debug("dialogBluetoothFailedOoc onClick");
                bluetoothActivity.sendOoc();
                break;
            case 1:
                BluetoothLoginActivity activity = (BluetoothLoginActivity) target;
                BluetoothLoginActivity.logger.debug("dialogBluetoothFailedClose onClick");
                // The stored login flag is removed before disconnecting; apply writes it to disk
                // in the background.
                activity.preferences.edit().remove("pref_user_logged_with_keycloak").apply();
                BluetoothLoginActivity.logger.info("sent MSG_RESET_OOC_PARAMS");
                MainService service = activity.service;
                // Uses the same disconnect sequence as the close branch of BluetoothClickListener,
                // but without rejecting a pending offer.
                if(service.pingState != 0)
                    service.disconnect(2, true);
                service.serviceState.disconnectCode = 2;
                service.disconnect();
                break;
            case 2://button_login_login
                ConnectingActivity connectingActivity = (ConnectingActivity) target;
                ConnectingActivity.logger.debug("button_login_login onClick");
                connectingActivity.connectToCentral();
                break;
            case 3://button_connectmulticom_close
                MulticomDiscoverActivity multicomDiscoverActivity = (MulticomDiscoverActivity) target;
                MulticomDiscoverActivity.logger.debug("button_connectmulticom_close onClick");
                // Only the dialog is dismissed; the activity stays open.
                multicomDiscoverActivity.dialog.dismiss();
                break;
            case 4://statisticsButton
                ActionHandler handler = (ActionHandler) target;
                // Logs through JobListDialog's logger. target must be an ActionHandler that is
                // also a MainScreen, or the second cast throws.
                JobListDialog.LOG.debug("statisticsButton onClick");
                ((MainScreen) handler).clearNotifications();
                break;
            case 5://button_unknownjobs_close
                // Types 5, 6 and 7 each only log and dismiss the dialog passed as target.
                Dialog notFaredJobsDialog = (NotFaredJobsDialog) target;
                NotFaredJobsDialog.log4.debug("button_unknownjobs_close onClick");
                notFaredJobsDialog.dismiss();
                break;
            case 6://button_paymentCanceled_retry
                Dialog paymentCanceledDialog = (PaymentCanceledDialog) target;
                PaymentCanceledDialog.logger.debug("button_paymentCanceled_retry onClick");
                paymentCanceledDialog.dismiss();
                break;
            case 7://button_siteonline_close
                Dialog siteOnlineDialog = (SiteOnlineDialog) target;
                SiteOnlineDialog.log13.debug("button_siteonline_close onClick");
                siteOnlineDialog.dismiss();
                break;
            case 8:
                // Case 8 runs the add-serial fragment's handler; 9, 10 and the default are buttons
                // that the fragments' own listeners handle.
                ((AddSerialFragment) target).onAddButtonClick();
                break;
            case 9:
                // the fragment's own click listener handles this button
                break;
            case 10:
                // the fragment's own click listener handles this button
                break;
            default:
                // the fragment's own click listener handles this button
        }
    }
}
