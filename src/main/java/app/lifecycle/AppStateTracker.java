/*
 * Holds one mutable foreground flag that AtmApplication shares with its observer.
 */
package app.lifecycle;

/**
 * Whether the app's process has a started activity, as ActivityLifecycleObserver reports it.
 */
public final class AppStateTracker {
    public boolean inForeground;
}
