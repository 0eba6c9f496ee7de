package app.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.branovex.mobile.services.MainService;
import com.lorvotix.ccs.client.client.FlagClientProtocolMessage;

/**
 * Handles the GPS provider being switched off while the main service is running.
 */
public final class ProviderChangeReceiver extends BroadcastReceiver {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(ProviderChangeReceiver.class);

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Acts only when a provider change leaves GPS disabled; GPS being switched on does
        // nothing.
        if (intent.getAction().matches("android.location.PROVIDERS_CHANGED")
                && !((LocationManager) context.getSystemService("location")).isProviderEnabled("gps")) {
            LOG.debug("¡Gps disabled!");
            // This receiver's context must be the main service, or the cast throws
            // ClassCastException.
            MainService mainService = (MainService) context;
            // Sends the flag, logs off, then broadcasts the GPS check, in that order.
            // With no session yet (login, connecting) there is nothing to flag or log off.
            if (mainService.session != null) {
                mainService.send(new FlagClientProtocolMessage(mainService.session.getFleetDTO().getFleetId(), mainService.serialNumber, 1));
                mainService.disconnect(6, false);
            }
            mainService.broadcaster.sendAction("action.ACTION_CHECK_GPS_ENABLED");
        }
    }
}
