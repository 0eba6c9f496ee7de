/*
 * Declares a listener that gets a Location through onLocation and a stop through onStop.
 */
package app.location;

import android.location.Location;

public interface LocationCallback {
    void onLocation(Location location);

    void onStop();
}
