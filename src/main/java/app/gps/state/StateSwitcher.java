/*
 * Keeps one state of the app.state package's BaseState type, not this package's BaseState,
 * starting as an ActiveState, and calls the listener after each replacement.
 */
package app.gps.state;

import app.state.ActiveState;
import app.state.BaseState;

/**
 * Holds a single state and notifies the listener when it changes.
 */
public final class StateSwitcher {
    public static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(StateSwitcher.class);

    public BaseState state = new ActiveState();

    public Listener listener;



    public final void setState(BaseState nextState) {
        synchronized (this) {
            try {
                this.state = nextState;

                // The listener runs under the instance lock after the state is replaced, so if it
                // throws an IllegalStateException the new state stays set and only a debug line is
                // logged.
                if (listener != null) listener.onStateChanged();
            } catch (IllegalStateException exception) {
                logger.debug("Unable to switch state to {} at this moment", nextState);
            }
        }
    }



    public interface Listener {
        void onStateChanged();
    }
}
