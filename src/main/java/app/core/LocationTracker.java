/*
 * Keeps the device's latest position and passes location updates on to registered callbacks. The
 * constructor picks one location provider from a setting, and that provider reports fixes back
 * through notifyAnyLocationChanged and notifyValidLocationChanged. requestLocationUpdates starts
 * the provider when the first callback is added, and removeLocationUpdates stops it when the last
 * is removed. getCurrentPosition serves a cached Position, filling it once from the last known GPS
 * fix, and updatePosition decides whether the cache may change.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

import com.branovex.mobile.AtmApplication;
import com.lorvotix.ccs.client.dtos.Position;

import java.util.ArrayList;
import java.util.Iterator;

import app.gps.state.BaseState;
import app.gps.state.ConnectingState;
import app.gps.state.StateMachine;
import app.location.BaseLocationService;
import app.location.GpsLocationUpdater;
import app.location.LocationCallback;
import app.location.LocationProvider;
import app.location.ZoneAwareLocationService;

/**
 * Tracks the current position and notifies the registered location listeners
 */
public final class LocationTracker
{
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(LocationTracker.class);

    public final Application application;
    public final StateMachine appState;
    public final AtmPreferencesStore appHolder;

    /**
     * Holds LocationCallback instances; adding and removing both happen in synchronized methods,
     * so the start and stop decisions see a consistent count.
     */
    public final ArrayList listeners;
    public final LocationProvider provider;

    /**
     * lastAnyLocation is whatever fix arrived last, valid or not, while lastLocation changes only
     * together with lastPosition in updatePosition.
     */
    public Location lastAnyLocation;
    public Location lastLocation;
    /**
     * Milliseconds of SystemClock.elapsedRealtime, which keeps counting in deep sleep and ignores
     * wall-clock changes.
     */
    public long lastFixTime;
    /** True from a restart of the updates until the first fix arrives. */
    public boolean waitingFirstFix;
    public Location pendingLocation;

    public Position lastPosition;

    public boolean frozen;

    public LocationTracker(Application application, StateMachine appState, AtmPreferencesStore appHolder)
    {
        this.application = application;
        this.appState = appState;
        this.appHolder = appHolder;

        Context appContext = application.getApplicationContext();
        // The setting is lowercased, so "GPS" and "gps" pick the same provider, and a missing
        // setting means "fused"; any other name leaves provider null.
        String providerName = appContext.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS).getString("pref_location_provider", "fused").toLowerCase();
        switch (providerName) {
            case "gps":
                provider = new GpsLocationUpdater(appContext, this);
                break;
            case "fused":
                provider = new BaseLocationService(appContext, this);
                break;
            case "smart":
                provider = new ZoneAwareLocationService(appContext, this);
                break;
            default:
                provider = null;
        }

        listeners = new ArrayList();
        frozen = false;
    }

    public final Position getCurrentPosition()
    {
        // The lookup runs only while nothing is cached, that is on the first call or after
        // updatePosition refused an update; later calls return the cached object.
        if (lastPosition == null)
        {
            Context context = application;
            int checkPermissionResult = androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION");

            Location location = null;
            // Both fine and coarse permission must be granted (result 0); if either is missing, an
            // error is logged and location stays null.
            if ((checkPermissionResult != 0) || (androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != 0))
            {
                LOG.error("No location permissions!");
            }
            else {
                LocationManager lm = (LocationManager)context.getSystemService("location");
                String providerName = "gps";
                Location lastKnownLocation = lm.getLastKnownLocation(providerName);
                location = lastKnownLocation;
                // A mock fix is discarded and the app is asked to show the mock-location dialog,
                // so the position is built as if no fix existed.
                if ((lastKnownLocation == null) || (!isMockLocation(context, lastKnownLocation))) {
                } else{
                    location = null;
                    LOG.error("Mock location!");
                    ((AtmApplication) application).broadcaster.sendAction("action.SHOW_MOCK_LOCATION_DIALOG");
                }
            }
            String s2 = "updateCurrentPosition: " + location;
            LOG.info(s2);
            Position position;
            if (location != null)
            {
                // An old fix is only logged, not rejected: a fix taken 90000 ms ago exceeds the
                // 60000 ms limit, logs "position is old: 90000", and is still used.
                if ((long)System.currentTimeMillis() - location.getTime() > 60000)
                {
                    s2 = "position is old: " + ((long)System.currentTimeMillis() - location.getTime());
                    LOG.info(s2);
                }
                position = toPosition(location);
            }
            else {
                // Without a fix an empty Position is cached, so later calls stop retrying the
                // lookup.
                position = new Position();
            }
            updatePosition(position, location);
        }
        // This can still be null if updatePosition refused the update.
        Position lastPositionCopy = lastPosition;
        return lastPositionCopy;
    }

    public final void updatePosition(Position position, Location location) {
        BaseState stateClass = appState.currentState;
        boolean isConnecting = (stateClass instanceof ConnectingState);
        // The update is refused while the state is ConnectingState and pref_lock_position_when_ooc
        // is true, and also while frozen; a refused update leaves lastPosition and lastLocation as
        // they were.
        if (!isConnecting || !(appHolder.application.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS).getBoolean("pref_lock_position_when_ooc", false))) {
        } else{
            return;
        }
        
        if (!frozen) {
        } else
        {
            return;
        }
        
        lastPosition = position;
        lastLocation = location;
    }

    public static boolean isMockLocation(Context context, Location location)
    {
        boolean allowMockLocation;
        if (Build.VERSION.SDK_INT >= 18)
        {
            // From API 18 the fix itself says whether it came from a mock provider; older systems
            // only have the global secure setting, which is compared with "1".
            allowMockLocation = location.isFromMockProvider();
        }
        else if (Settings.Secure.getString(context.getContentResolver(), "mock_location").equals("1"))
        {
            allowMockLocation = true;
            LOG.debug("API < 18 & allow mock location is enabled");
        }
        else
        {
            allowMockLocation = false;
        }
        return allowMockLocation;
    }

    public static Position toPosition(Location location)
    {
        Position position = new Position();
        position.setAccuracy(location.getAccuracy());
        position.setLat(location.getLatitude());
        position.setLon(location.getLongitude());
        float heading = location.getBearing();
        // A NaN bearing or speed is stored as 0, so the Position never carries NaN.
        if (Float.isNaN(heading))
        {
            heading = 0.0F;
        }
        position.setHeading(heading);
        float speed = location.getSpeed();
        if (Float.isNaN(speed))
        {
            speed = 0.0F;
        }
        position.setSpeed(speed);
        return position;
    }

    /**
     * On any location received by any provider
     */
    public final void notifyAnyLocationChanged(Location location)
    {
        org.slf4j.Logger log = LOG;
        log.debug("notifyAnyLocationChanged: {}", location);

        // Every fix, accepted or not, refreshes the last-seen location and its arrival time; each
        // callback then gets onStop, while onLocation is called only from
        // notifyValidLocationChanged.
        this.lastAnyLocation = location;
        this.lastFixTime = SystemClock.elapsedRealtime();

        Iterator<LocationCallback> elements = this.listeners.iterator();
        LocationCallback l;

        while (elements.hasNext())
        {
            l = elements.next();
            l.onStop();
        }
    }

    /**
     * Only on good location received
     */
    public final void notifyValidLocationChanged(Location location)
    {
        org.slf4j.Logger log = LOG;
        log.debug("notifyValidLocationChanged: {}", location);

        Iterator<LocationCallback> elements = this.listeners.iterator();
        LocationCallback l;

        while (elements.hasNext())
        {
            l = (LocationCallback)elements.next();
            l.onLocation(location);
        }
    }

    /**
     * Removes all listeners and stops the location provider.
     */
    public final synchronized void removeLocationUpdates()
    {
        org.slf4j.Logger log = LOG;
        log.debug("removeEgaLocationUpdates for all listeners");
        Iterator<LocationCallback> elements = this.listeners.iterator();
        LocationCallback isSucc;

        while (elements.hasNext())
        {
            isSucc = elements.next();
            // Each callback is removed through the iterator, and the provider stops when the list
            // becomes empty; calling this with no callbacks registered does not stop the provider.
            elements.remove();
            int listenerCount = this.listeners.size();
            if (listenerCount == 0)
            {
                LocationProvider locationProvider = this.provider;
                locationProvider.stopUpdates();
            }
        }
    }

    /**
     * Adds a listener and starts the location provider for the first one.
     */
    public final synchronized void requestLocationUpdates(LocationCallback listener)
    {
        org.slf4j.Logger log = LOG;
        log.debug("requestEgaLocationUpdates");
        int eventsCount = this.listeners.size();

        // The provider starts only on the step from zero to one callback; adding the same callback
        // twice registers it twice, and it then receives each fix twice.
        if (eventsCount == 0)
        {
            LocationProvider locationProvider = this.provider;
            locationProvider.startUpdates();
        }

        this.listeners.add(listener);
    }
}
