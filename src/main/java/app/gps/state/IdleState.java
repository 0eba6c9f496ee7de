/*
 * Idle state, which StateMachine.getStateCode reports as 5, like InitialState.
 */
package app.gps.state;

public final class IdleState extends BaseState {
}
