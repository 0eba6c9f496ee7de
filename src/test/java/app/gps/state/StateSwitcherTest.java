/*
 * Checks that StateSwitcher.setState stores the new state even when its listener throws. The test
 * passes only if setState returns normally, so the IllegalStateException must not escape it.
 */
package app.gps.state;

import static org.junit.Assert.assertSame;

import app.state.FlagState;
import org.junit.Test;

public class StateSwitcherTest {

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
