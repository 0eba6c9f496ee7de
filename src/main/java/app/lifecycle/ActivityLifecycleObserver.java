/*
 * Mirrors the activity's start and stop into the shared AppStateTracker: ON_START sets
 * inForeground to true, ON_STOP sets it to false, and any other lifecycle event returns early and
 * leaves the flag unchanged.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityLifecycleObserver implements LifecycleEventObserver {
    public final AppStateTracker owner;

    public ActivityLifecycleObserver(AppStateTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        AppStateTracker owner = this.owner;
        boolean started = true;
        if (event != Lifecycle.Event.ON_START) {
            if (event == Lifecycle.Event.ON_STOP) {
                started = false;
            } else {
                return;
            }
        }
        owner.inForeground = started;
    }
}
