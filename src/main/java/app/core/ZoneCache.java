/*
 * Keeps a map of zones keyed by zone id, which fetchZones fills and getZoneName and getCurrentZone
 * read. fetchZones queues getSpatializedZones on the ApiServiceFactory's jsonApi. A successful
 * reply with a body replaces zones and zonesTimeStamp, writes both to private files and broadcasts
 * a hide-progress-dialog action. Both readers dereference zones directly, so the map has to be set
 * first. A failed reply leaves the previous map and timestamp in place.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.branovex.mobile.R;
import com.lorvotix.ccs.client.dtos.AddressDTO;
import com.lorvotix.ccs.client.dtos.JobDTO;
import com.lorvotix.ccs.client.dtos.Zone;

import app.ccs.AtmStatus;

import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;

public final class ZoneCache {

    public static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(ZoneCache.class);

    /**
     * Replaced as a whole on each successful fetch; keys are zone ids, kept in sorted order.
     */
    public ConcurrentSkipListMap<String, Zone> zones;

    public Long zonesTimeStamp;

    public final AtmStatus session = AtmStatus.getInstance();
    public final Application application;
    public final ApiServiceFactory services;

    public ZoneCache(Application application, ApiServiceFactory services) {
        this.application = application;
        this.services = services;
    }

    /**
     * An id not in the map gives ""; a null id throws, since ConcurrentSkipListMap rejects null
     * keys.
     */
    public final String getZoneName(String zoneId) {
        Zone zone = zones.get(zoneId);
        if (zone != null) {
            return zone.getZoneName();
        }
        return "";
    }

    /**
     * Looks up the zone of the current job's address at index -1. An empty map, no current job, no
     * such address or an unknown zone id all end in a new Zone with id "0" and the localized
     * default name.
     */
    public final Zone getCurrentZone() {
        Zone currentZone = null;
        if (!zones.isEmpty()) {
            final JobDTO job = session.currentJob;
            if (job != null) {
                AddressDTO dropoff = job.getAddress(-1);
                if (dropoff != null)
                    currentZone = zones.get(dropoff.getZoneId());
            }
        }

        // Fall back to a default zone when the job's zone is not known
        if (currentZone == null) {
            currentZone = new Zone();
            currentZone.setZoneId("0");//default
            currentZone.setZoneName(application.getString(R.string.default_destination_zone));
        }
        return currentZone;
    }

    public final void fetchZones() {
        retrofit2.Callback<List<Zone>> zonesCallback = new retrofit2.Callback<List<Zone>>() {
            @Override
            public final void onResponse(retrofit2.Call<List<Zone>> call, retrofit2.Response<List<Zone>> response) {
                if (response.isSuccessful()) {
                    final List<Zone> body = response.body();
                    if (body != null) {
                        LOGGER.debug("ccsWebClient.getZones ok");
                        // The map is filled locally and assigned only afterwards, so readers never
                        // see it half filled.
                        final ConcurrentSkipListMap<String, Zone> zoneMap = new ConcurrentSkipListMap<>();
                        for (Zone z : body) {
                            // A duplicate zone id keeps the later zone in the list; a null id
                            // throws.
                            zoneMap.put(z.getZoneId(), z);
                        }
                        final Context context = application;
                        // Map and timestamp are set before the file writes, so a write failure
                        // still leaves the new data in memory.
                        zonesTimeStamp = new Date().getTime();
                        zones = zoneMap;

                        LOGGER.info("Saving zones. zonesTimeStamp:" + zonesTimeStamp);
                        try {
                            ObjectOutputStream oos = new ObjectOutputStream(context.openFileOutput("zones", Context.MODE_PRIVATE));
                            LOGGER.error("INIT TIME:" + System.currentTimeMillis());
                            oos.writeObject(zoneMap);
                            LOGGER.error("FINISH TIME:" + System.currentTimeMillis());
                            oos.close();
                            // The timestamp file is written only after the zones file was written
                            // and closed without an exception.
                            oos = new ObjectOutputStream(context.openFileOutput("zonesTimeStamp", Context.MODE_PRIVATE));
                            oos.writeObject(zonesTimeStamp);
                            oos.close();
                        } catch (Exception e) {
                            LOGGER.error(e.getClass().getName() + ": " + e.getMessage(), e);
                        }
                        // The broadcast is sent whether or not saving succeeded, since the catch
                        // only logs.
                        androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(application);
                        Intent hideIntent = new Intent("action.HIDE_PROGRESS_DIALOG");
                        hideIntent.putExtra("arg1", 0);
                        broadcastManager.sendBroadcast(hideIntent);
                        return;
                    }
                }
                // Reached when response.isSuccessful() is false or the body is null.
                LOGGER.error("ccsWebClient.getZones error with body: {}", response);
            }

            @Override
            public final void onFailure(retrofit2.Call<List<Zone>> call, Throwable t) {
                LOGGER.error("ccsWebClient.getZones exception: {}", android.util.Log.getStackTraceString(t));
            }
        };
        // enqueue sends the request asynchronously; on Android, Retrofit runs the callback on the
        // main thread by default.
        services.jsonApi.getSpatializedZones().enqueue(zonesCallback);
    }
}
