/*
 * Callback base class with an empty onLocationResult hook that subclasses can override.
 */
package app.location2;

import com.google.android.gms.location.LocationResult;

public class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
