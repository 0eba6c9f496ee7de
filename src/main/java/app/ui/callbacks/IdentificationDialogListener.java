/*
 * Dialog button handler for IdentificationActivity; the type given at construction picks the
 * action.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.DialogInterface;

import com.branovex.mobile.activities.IdentificationActivity;

/**
 * Type 0 closes the activity. Any other type calls ActivityCompat.requestPermissions with the background location
 * permission and request code 2.
 */
public final class IdentificationDialogListener implements DialogInterface.OnClickListener {
    public final int type;

    public final IdentificationActivity activity;

    public IdentificationDialogListener(IdentificationActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Activity activity = this.activity;
        switch (type) {
            case 0:
                IdentificationActivity.logger.debug("googleplayservicesrequired no onClick");
                activity.finish();
                break;
            default:
                // The result comes back to the activity's onRequestPermissionsResult with request
                // code 2, so the activity has to handle that code.
                androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"}, 2);
        }
    }

}
