/*
 * Connecting state, which StateMachine.getStateCode reports as 0, like PausedState.
 */
package app.gps.state;

public final class ConnectingState extends ModeState {
}
