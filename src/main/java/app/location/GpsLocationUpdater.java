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

    public static final b7.b_2 LOG = b7.c_2.c(GpsLocationUpdater.class);

    public final LocationTracker consumer;
    public final LocationManager locationManager;

    public GpsLocationUpdater(Context context, LocationTracker consumer) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.consumer = consumer;
    }

    /**
     * Synchronized so that start and stop calls on one instance do not interleave.
     */
    @Override
    public final synchronized void startUpdates() {
        LOG.g("requestEgaLocationUpdates");
        // Minimum 1000 ms and 0 m: at most one fix per second, however far the device moved.
        // Callbacks run on the main looper.
        locationManager.requestLocationUpdates("gps", 1000, 0, this, Looper.getMainLooper());
    }

    @Override
    public final synchronized void stopUpdates() {
        LOG.g("removeEgaLocationUpdates");
        locationManager.removeUpdates(this);
    }

    /**
     * Provider switches are only logged here; ProviderChangeReceiver reacts to GPS being disabled.
     */
    @Override
    public final void onProviderDisabled(String provider) {
        LOG.a(provider, "onProviderDisabled: provider={}");
    }

    @Override
    public final void onProviderEnabled(String provider) {
        LOG.a(provider, "onProviderEnabled: provider={}");
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
        LOG.q(new Object[]{provider, status, extras});
    }

    @Override
    public final void onLocationChanged(Location location) {
        LOG.j(location, "onLocationChanged: location={}");

        // Every fix is passed on as valid, with no zone filtering.
        consumer.notifyValidLocationChanged(location);
        consumer.notifyAnyLocationChanged(location);
    }
}
