/*
 * Defers map lifecycle actions until the map delegate exists. whenReady runs an action at once
 * when map is set. Otherwise it queues the action, merges the action's state into savedState, sets
 * callbackAdapter as f on the b_2 subclass and calls c. MapReadyCallback later runs the queue in
 * order.
 */
package app.map.lifecycle;

import android.os.Bundle;

import com.google.android.gms.maps.SupportMapFragment;

import java.util.LinkedList;

import app.map.lifecycle.c_2;

public abstract class MapLifecycleHelper<T extends c_2> {
    public T map;
    public LinkedList<PendingAction> pendingActions;
    public final MapReadyCallback callbackAdapter = new MapReadyCallback(this);
    public Bundle savedState;

    public final void whenReady(Bundle state, PendingAction action) {
        if (map != null) {
            action.run();
        } else {
            // Queue the action until the delegate has been created
            if (pendingActions == null) {
                pendingActions = new LinkedList<>();
            }

            pendingActions.add(action);
            if (state != null) {
                if (savedState == null) {
                    // The first state is cloned so that later putAll merges leave the caller's
                    // bundle unchanged; on a repeated key, the later state wins.
                    savedState = (Bundle)state.clone();
                } else {
                    savedState.putAll(state);
                }
            }

            ((SupportMapFragment.b_2) this).f = callbackAdapter;
            ((SupportMapFragment.b_2) this).c();
        }

    }

    // Drops queued actions at or above the given lifecycle state
    public final void trimPendingActions(int state) {
        // Trims only from the tail: with queued states 0, 2, 4, trimPendingActions(2) removes 4,
        // then 2, and keeps 0. It needs a queue created by an earlier whenReady.
        while (!pendingActions.isEmpty() && pendingActions.getLast().getState() >= state) {
            pendingActions.removeLast();
        }

    }

    public interface PendingAction {
        int getState();

        void run();
    }
}
