/*
 * Paused state, which StateMachine.getStateCode reports as 0, like ConnectingState.
 */
package app.gps.state;

public final class PausedState extends ModeState {
}
