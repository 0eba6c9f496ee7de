/*
 * Dialog button handler switched on type. Type 0 is the button built by DriverTermsCallback: it
 * requests the terms with the latest version number from DriverTerms and lets TermsCallback handle
 * the reply. Any other type passes the click, with dialog and which, to UserListFragment's static
 * delete-confirmation handler.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import com.branovex.mobile.activities.ConnectingActivity;
import com.branovex.mobile.fragments.loginactivity.UserListFragment;
import com.lorvotix.ccs.client.dtos.DriverTerms;

import app.job.model.User;

public final class TermsDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;
    public final Object item;

    public TermsDialogListener(Object target, int type, Object item) {
        this.type = type;
        this.target = target;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Object target = this.target;
        Object item = this.item;
        switch (type) {
            case 0:
                DriverTermsCallback driverTermsCallback = (DriverTermsCallback) target;
                DriverTerms terms = (DriverTerms) item;
                ConnectingActivity activity = driverTermsCallback.activity;
                // The activity is read from the callback that built the dialog, so this listener
                // keeps no activity reference of its own.
                activity.serviceProvider
                        .get()
                        .jsonApi
                        .getTerms(terms.getLatestTerms())
                        .enqueue(new TermsCallback(activity));
                break;
            default:
                UserListFragment.onDeleteConfirmClick((UserListFragment) target, (User) item, dialog, which);
                break;
        }
    }
}
