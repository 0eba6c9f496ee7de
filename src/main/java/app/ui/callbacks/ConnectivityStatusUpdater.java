/*
 * Updates TechnicalActivity's network status button from a NetworkInfo snapshot. A connected
 * network turns the button green. Its label is the Wi-Fi type name and link speed, the mobile
 * operator name, or empty for other network types. A null or disconnected network turns the button
 * red with a disconnected message.
 */
package app.ui.callbacks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.branovex.mobile.R;
import com.branovex.mobile.activities.TechnicalActivity;

public final class ConnectivityStatusUpdater implements Runnable {
    public final TechnicalActivity activity;
    public final NetworkInfo networkInfo;

    public ConnectivityStatusUpdater(TechnicalActivity activity, NetworkInfo networkInfo) {
        this.activity = activity;
        this.networkInfo = networkInfo;
    }

    @Override
    public void run() {
        int statusColor;
        String statusText;

        if (networkInfo != null && networkInfo.isConnected()) {
            statusColor = R.drawable.shape_btn_status_green;
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // The link speed is in Mbps; the type name and this speed are the two format
                // arguments of technical_networkwifi.
                int speed = wManager.getConnectionInfo().getLinkSpeed();
                statusText = activity.getString(R.string.technical_networkwifi, networkInfo.getTypeName(), speed);
            } else {
                // Ethernet, or any type other than Wi-Fi and mobile, shows an empty label on a
                // green button.
                statusText = networkInfo.getType() == ConnectivityManager.TYPE_MOBILE
                    ? ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName()
                    : "";
            }
        } else {
            statusColor = R.drawable.shape_btn_status_red;
            statusText = activity.getString(R.string.technical_networkdisconnected);
        }

        // Changes views, so it must run on the UI thread; ConnectivityReceiver posts it there with
        // runOnUiThread.
        activity.status3GButton.setBackgroundResource(statusColor);
        activity.status3GButton.setText(statusText);
    }
}
