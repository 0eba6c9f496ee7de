/*
 * Loading state, a ModeState that StateMachine.getStateCode reports as 1.
 */
package app.gps.state;

public final class LoadingState extends ModeState {
}
