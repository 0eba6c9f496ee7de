/*
 * Checks StateMachine switching. previousState holds the state that was replaced, the listener
 * runs once per switch, and getStateCode maps the current state to a number that differs with its
 * boolean argument.
 */
package app.gps.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StateMachineTest {

    /** A switch keeps the old state as previous, tells the listener, and codes both states. */
    @Test
    public void switchStateNotifiesListenerAndCodesStates() {
        StateMachine machine = new StateMachineFactory().get();
        // A one-element array lets the lambda count calls, since a captured local must be
        // effectively final.
        int[] refreshes = {0};
        machine.listener = () -> refreshes[0]++;
        BaseState initial = machine.currentState;

        machine.switchState(new LoadingState());

        assertEquals(1, refreshes[0]);
        assertSame(initial, machine.previousState);
        // One state gives different codes for true and false: LoadingState is 1 and 5, and
        // StoppedState is 7 and 1.
        assertEquals(1, machine.getStateCode(true));
        assertEquals(5, machine.getStateCode(false));

        machine.switchState(new StoppedState());
        assertEquals(7, machine.getStateCode(true));
        assertEquals(1, machine.getStateCode(false));
    }

    /** States outside the plot codes (a ValueState) are coded 0. */
    @Test
    public void unknownStateCodesZero() {
        StateMachine machine = new StateMachine();
        machine.switchState(new ValueState(3));
        assertEquals(0, machine.getStateCode(true));
    }
}
