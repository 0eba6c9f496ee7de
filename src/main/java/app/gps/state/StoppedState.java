/*
 * Stopped state, a ModeState that StateMachine.getStateCode reports as 7.
 */
package app.gps.state;

public final class StoppedState extends ModeState {
}
