/*
 * Dialog button that runs IdentificationActivity's permission check again, so the same checks
 * start over from this dialog.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import com.branovex.mobile.activities.IdentificationActivity;

public final class RetryIdentificationListener implements DialogInterface.OnClickListener {
    final public IdentificationActivity activity;

    public RetryIdentificationListener(IdentificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.checkPermissions();
    }
}
