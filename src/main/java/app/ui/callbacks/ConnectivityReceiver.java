/*
 * Reacts to connectivity broadcasts for TechnicalActivity by reading the active network and
 * handing it to ConnectivityStatusUpdater on the UI thread.
 */
package app.ui.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.branovex.mobile.activities.TechnicalActivity;

/**
 * Receives updates about the network and updates the connectivity status button
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    public final TechnicalActivity activity;


    public ConnectivityReceiver(TechnicalActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The service comes from the activity rather than the broadcast's context;
        // getActiveNetworkInfo returns null when no network is active, and the updater treats that
        // as disconnected.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        activity.runOnUiThread(new ConnectivityStatusUpdater(activity, networkInfo));
    }
}
