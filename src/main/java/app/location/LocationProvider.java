/*
 * Declares two argument-free calls that start and stop location updates.
 */
package app.location;

/**
 * A source of location fixes that LocationTracker starts and stops.
 */
public interface LocationProvider {

    void startUpdates();

    void stopUpdates();
}
