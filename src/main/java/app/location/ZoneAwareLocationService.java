/*
 * Filters fused location updates by zone before reporting them as valid, polling every 4000 ms.
 * Each fix is reported to the tracker as an any-location change at once, but the valid
 * notification depends on the current zone. With no known zone it goes through directly; otherwise
 * CheckSameZoneIntentService checks the fix, and a fix that left the zone goes to
 * FetchZonesForLocationIntentService. Results return through ResultReceiver inner classes built on
 * a Handler for the calling thread, which is the main looper registered by BaseLocationService.
 */
package app.location;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.branovex.mobile.AtmApplication;
import com.branovex.mobile.services.CheckSameZoneIntentService;
import com.branovex.mobile.services.FetchZonesForLocationIntentService;
import com.lorvotix.ccs.client.dtos.Zone;

import java.util.concurrent.ConcurrentSkipListMap;

import app.core.LocationTracker;
import app.core.ZoneCache;

public final class ZoneAwareLocationService extends BaseLocationService {

    public static final org.slf4j.Logger LOG5 = org.slf4j.LoggerFactory.getLogger(ZoneAwareLocationService.class);

    /**
     * Replaced on every fix that needs a zone check; each started intent carries its own receiver,
     * so this field holds only the latest.
     */
    public ZoneCheckReceiver zoneCheckReceiver;

    public ZoneFetchReceiver zoneFetchReceiver;

    public final ZoneCache appState;

    public ZoneAwareLocationService(Context context, LocationTracker consumer) {
        super(context, consumer);
        appState = ((AtmApplication) context).zoneCache;
    }

    @Override
    public final void deliverLocation(final Location location) {
        ConcurrentSkipListMap<String, Zone> zones = appState.zones;
        String currentZoneId;
        // The zone is null when no zones are loaded, when the session has no current zone id, or
        // when that id is missing from the map; any of these skips the check.
        Zone currentZone = zones != null && (currentZoneId = appState.session.currentZone) != null ? zones.get(currentZoneId) : null;
        if (currentZone == null) {
            LOG5.info("current zone does not exist in loaded zones, notifying valid location anyways");
            consumer.notifyValidLocationChanged(location);
        } else {
            // Ask the zone service whether the location is still inside the current zone
            zoneCheckReceiver = new ZoneCheckReceiver(new Handler());
            Intent intent = new Intent(context, CheckSameZoneIntentService.class);
            intent.putExtra("packageName.RECEIVER", zoneCheckReceiver);
            intent.putExtra("packageName.LOCATION_DATA_EXTRA", location);
            intent.putExtra("packageName.SPATIAL_ZONES_EXTRA", currentZone);
            context.startService(intent);
        }

        // The check result is posted to this same thread's Handler, so on the check path this
        // any-location notification comes before the valid one.
        consumer.notifyAnyLocationChanged(location);
    }

    @Override
    public final long getInterval() {
        return 4000;
    }

    public final class ZoneFetchReceiver extends ResultReceiver {
        public ZoneFetchReceiver(Handler handler) {
            super(handler);
        }

        @Override
        public final void onReceiveResult(int resultCode, Bundle resultData) {
            LOG5.info("onReceiveResult");
            // Bundle.getInt gives 0 for a missing key, which passes: 0 or 1 intersected zones
            // report the fix as valid, while 2 or more drop it.
            final int numIntersectedZones = resultData.getInt("packageName.RESULT_NUM_INTERSECTED_ZONES");
            final Location location = resultData.getParcelable("packageName.LOCATION_DATA_EXTRA");
            // A location that falls into several zones at once is not passed on as valid
            if (numIntersectedZones < 2) {
                consumer.notifyValidLocationChanged(location);
            }
        }
    }

    public final class ZoneCheckReceiver extends ResultReceiver {
        public ZoneCheckReceiver(Handler handler) {
            super(handler);
        }

        @Override
        public final void onReceiveResult(int resultCode, Bundle resultData) {
            LOG5.info("onReceiveResult");
            boolean isInCurrentZone = resultData.getBoolean("packageName.RESULT_IS_IN_CURRENT_ZONE");
            Location location = resultData.getParcelable("packageName.LOCATION_DATA_EXTRA");
            LOG5.info("isInCurrentZone?" + isInCurrentZone);
            // A fix outside the current zone is sent, with all loaded zones, to the fetch service,
            // and ZoneFetchReceiver makes the final decision.
            if (isInCurrentZone) {
                consumer.notifyValidLocationChanged(location);
            } else {
                zoneFetchReceiver = new ZoneFetchReceiver(new Handler());
                Intent intent = new Intent(context, FetchZonesForLocationIntentService.class);
                intent.putExtra("packageName.RECEIVER", zoneFetchReceiver);
                intent.putExtra("packageName.LOCATION_DATA_EXTRA", location);
                intent.putExtra("packageName.SPATIAL_ZONES_EXTRA", appState.zones);
                context.startService(intent);
            }
        }
    }
}
