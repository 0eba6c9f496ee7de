/*
 * Receives the created map delegate and stores it in the helper, so later whenReady calls run at
 * once. It then runs every queued action in queue order, clears the queue and drops the saved
 * state.
 */
package app.map.lifecycle;

import com.google.android.gms.maps.SupportMapFragment;

import app.map.lifecycle.e_2;

public final class MapReadyCallback implements e_2 {
    public final MapLifecycleHelper helper;

    @Override
    public final void a(final SupportMapFragment.a_2 map) {
        helper.map = map;
        for (final Object pendingAction : helper.pendingActions) {
            ((MapLifecycleHelper.PendingAction) pendingAction).run();
        }
        helper.pendingActions.clear();
        helper.savedState = null;
    }

    public MapReadyCallback(final MapLifecycleHelper helper) {
        this.helper = helper;
    }
}
