/*
 * Closes the IdentificationActivity when its dialog is cancelled, for example with the back key.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import com.branovex.mobile.activities.IdentificationActivity;

public final class CancelFinishListener implements DialogInterface.OnCancelListener {
    final public IdentificationActivity activity;

    public CancelFinishListener(IdentificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
