/*
 * Dialog button that finishes the IdentificationActivity and then ends the whole process with
 * System.exit(0).
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import com.branovex.mobile.activities.IdentificationActivity;

public final class ExitAppListener implements DialogInterface.OnClickListener {
    final public IdentificationActivity activity;

    public ExitAppListener(IdentificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        System.exit(0);
    }
}
