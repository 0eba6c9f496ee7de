/*
 * Tracks the service's current and previous BaseState, both InitialState at start. switchState
 * moves the current state into the previous slot, stores the new state and calls the listener.
 * getStateCode maps either slot to an int code by its class. Both methods lock the instance, so a
 * reader never sees a half-finished switch.
 */
package app.gps.state;


/**
 * State machine of the service behaviour.
 * <p></p>
 * Its listener is the MainService.
 */
public final class StateMachine {
    public static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(StateMachine.class);
    public BaseState previousState = new InitialState();
    public BaseState currentState = new InitialState();
    public Listener listener;



    /**
     * Gets the current or the previous state as int
     */
    public final int getStateCode(boolean lastState) {
        synchronized (this) {
            // true reads currentState and false reads previousState.
            BaseState useState = lastState ? currentState : previousState;
            int stateCode;

            // Example: after one switchState(new ReadyState()) from the start, getStateCode(true)
            // gives 2 and getStateCode(false) gives 5. Any other BaseState subtype, such as
            // ValueState, gives 0 and an error log.
            if (useState instanceof PausedState || useState instanceof ConnectingState) {
                stateCode = 0;
            } else if (useState instanceof LoadingState) {
                stateCode = 1;
            } else if (useState instanceof ReadyState) {
                stateCode = 2;
            } else if (useState instanceof IdleState || useState instanceof InitialState) {
                stateCode = 5;
            } else if (useState instanceof StoppedState) {
                stateCode = 7;
            } else {
                stateCode = 0;
                logger.error("Current state is a non existing state: {}", useState);
            }

            return stateCode;
        }
    }



    /**
     * Switch the current state.
     */
    public final synchronized void switchState(BaseState nextState) {
        try {
            // The previous slot must take the old state before currentState is overwritten, or
            // both slots would hold nextState.
            previousState = this.currentState;
            currentState = nextState;

            // The listener runs while the lock is held. An IllegalStateException it throws is only
            // logged, and the new state stays in place.
            if (listener != null) listener.refreshState();
        } catch (IllegalStateException exception) {
            logger.debug("Unable to switch state from {} to {} at this moment", previousState, nextState);
        }
    }



    public interface Listener {
        void refreshState();
    }
}
