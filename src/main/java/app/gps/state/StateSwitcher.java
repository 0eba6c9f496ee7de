package app.gps.state;

import app.state.ActiveState;
import app.state.State;

/**
 * Holds a single state and notifies the listener when it changes.
 */
public final class StateSwitcher {
    public static final b7.b_2 logger = b7.c_2.c(StateSwitcher.class);

    /**
     * Starts as an ActiveState, so state is never null until a caller sets null.
     */
    public State state = new ActiveState();

    public Listener listener;



    public final void setState(State nextState) {
        synchronized (this) {
            try {
                // The state is assigned before notifying. If the listener throws
                // IllegalStateException, the new state is logged and kept.
                this.state = nextState;

                if (listener != null) listener.onStateChanged();
            } catch (IllegalStateException exception) {
                logger.a(nextState, "Unable to switch state to {} at this moment");
            }
        }
    }



    public interface Listener {
        void onStateChanged();
    }
}
