/*
 * Handles the positive button of a dialog by sending its activity to a store page, then closing
 * that activity.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.net.Uri;

import com.branovex.mobile.activities.IdentificationActivity;

/**
 * Yes on the Google Play services dialog: opens their store page and closes the app's start.
 */
public final class GooglePlayYesListener implements DialogInterface.OnClickListener {

    public final IdentificationActivity activity;

    public GooglePlayYesListener(IdentificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity closes right after, whether or not the store page opened; the dialog and
        // button index are ignored.
        activity.openUriOrWarn(Uri.parse("market://details?id=com.google.android.gms"));
        activity.finish();
    }
}
