/*
 * Feeds raw fixes from the platform GPS provider to a LocationTracker without filtering.
 * startUpdates registers this object as listener on the main looper and stopUpdates removes it.
 * Provider and status callbacks are only logged, and each fix reaches the tracker as both a valid
 * and an any-location change.
 */
package app.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import app.core.LocationTracker;

/**
 * {@link LocationProvider} implementation that directly uses GPS native Android API.
 *
 */
public final class GpsLocationUpdater implements LocationProvider, LocationListener {

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(GpsLocationUpdater.class);

    public final LocationTracker consumer;
    public final LocationManager locationManager;

    public GpsLocationUpdater(Context context, LocationTracker consumer) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.consumer = consumer;
    }

    @Override
    public final synchronized void startUpdates() {
        LOG.debug("requestEgaLocationUpdates");
        // Asks the "gps" provider for an update at most every 1000 ms with a minimum distance of
        // 0, so updates are limited by time alone and arrive on the main looper.
        locationManager.requestLocationUpdates("gps", 1000, 0, this, Looper.getMainLooper());
    }

    @Override
    public final synchronized void stopUpdates() {
        LOG.debug("removeEgaLocationUpdates");
        locationManager.removeUpdates(this);
    }

    @Override
    public final void onProviderDisabled(String provider) {
        LOG.debug("onProviderDisabled: provider={}", provider);
    }

    @Override
    public final void onProviderEnabled(String provider) {
        LOG.debug("onProviderEnabled: provider={}", provider);
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
        LOG.debug("onStatusChanged: provider={}, status={}, extras={}", new Object[]{provider, status, extras});
    }

    @Override
    public final void onLocationChanged(Location location) {
        LOG.info("onLocationChanged: location={}", location);

        // Every fix is reported as valid before the general notification, since nothing here
        // checks its accuracy.
        consumer.notifyValidLocationChanged(location);
        consumer.notifyAnyLocationChanged(location);
    }
}
