/*
 * Starting value of both StateMachine slots, which getStateCode reports as 5.
 */
package app.gps.state;

public final class InitialState extends BaseState {
}
