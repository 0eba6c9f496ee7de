/*
 * Receives fused location updates from Google Play services and forwards the newest fix of each
 * batch to a LocationTracker. The class registers itself as the callback in startUpdates and
 * unregisters itself in stopUpdates, so updates flow only between a start and a stop.
 * onLocationResult hands the fix to deliverLocation, which subclasses may override to decide what
 * counts as valid, and getInterval sets the update rate.
 */
package app.location;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.util.List;

import app.core.LocationTracker;

/**
 * A {@link LocationProvider} implementation that uses the Google Play services location API.
 */
public class BaseLocationService extends com.google.android.gms.location.LocationCallback implements LocationProvider {

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(BaseLocationService.class);

    public final Context context;
    public final FusedLocationProviderClient client;
    public final LocationTracker consumer;

    public BaseLocationService(Context context, LocationTracker consumer) {
        this.context = context;
        this.consumer = consumer;
        client = new FusedLocationProviderClient(context);
    }

    @Override
    public final synchronized void startUpdates() {
        LOG.debug("requestEgaLocationUpdates");

        LocationRequest request = new LocationRequest();
        // Both the fastest and the normal interval come from getInterval, so a subclass changes
        // them together: 1000 ms here, and 4000 ms for a subclass that returns 4000.
        long interval = getInterval();
        request.setFastestInterval(interval);
        interval = getInterval();
        request.setInterval(interval);

        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Callbacks run on the main looper, so onLocationResult and deliverLocation execute on the
        // UI thread.
        client.requestLocationUpdates(request, this, Looper.getMainLooper());
    }

    @Override
    public final synchronized void stopUpdates() {
        LOG.debug("removeEgaLocationUpdates");
        client.removeLocationUpdates(this);
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        // An empty batch still calls deliverLocation, passing null, and that null reaches both
        // tracker methods.
        List<Location> locations = locationResult.getLocations();
        // Only the most recent location of the batch is delivered
        deliverLocation(locations.size() == 0 ? null : locations.get(locations.size() - 1));
    }

    /**
     * By default every fix counts as valid: the valid notification goes first, then the
     * any-location notification.
     */
    public void deliverLocation(Location location) {
        consumer.notifyValidLocationChanged(location);
        consumer.notifyAnyLocationChanged(location);
    }

    public long getInterval() {
        return 1000;
    }
}
