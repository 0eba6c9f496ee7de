/*
 * Ready state, a ModeState that StateMachine.getStateCode reports as 2.
 */
package app.gps.state;

public final class ReadyState extends ModeState {
}
