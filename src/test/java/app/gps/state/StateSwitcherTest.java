package app.gps.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.state.FlagState;
import app.state.LockedState;
import org.junit.Test;

public class StateSwitcherTest {

    /** The roof light starts on and each new state reaches the listener. */
    @Test
    public void setStateKeepsStateAndNotifies() {
        StateSwitcher switcher = new StateSwitcherFactory().get();
        assertTrue(switcher.state.isOn());
        int[] changes = {0};
        switcher.listener = () -> changes[0]++;

        LockedState locked = new LockedState();
        switcher.setState(locked);

        assertSame(locked, switcher.state);
        assertEquals(1, changes[0]);
    }

    /** A listener that cannot take the change now leaves the new state in place. */
    @Test
    public void listenerRefusalKeepsNewState() {
        StateSwitcher switcher = new StateSwitcher();
        switcher.listener = () -> { throw new IllegalStateException("busy"); };
        FlagState flag = new FlagState(1);

        switcher.setState(flag);

        assertSame(flag, switcher.state);
    }
}
