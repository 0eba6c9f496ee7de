package app.lifecycle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import org.junit.Test;

public class ActivityLifecycleObserverTest {

    /** ON_START and ON_STOP set the foreground flag; other events leave it. */
    @Test
    public void startAndStopTrackForeground() {
        AppStateTracker tracker = new AppStateTracker();
        ActivityLifecycleObserver observer = new ActivityLifecycleObserver(tracker);

        observer.onStateChanged(null, Lifecycle.Event.ON_START);
        assertTrue(tracker.inForeground);
        observer.onStateChanged(null, Lifecycle.Event.ON_PAUSE);
        assertTrue(tracker.inForeground);
        observer.onStateChanged(null, Lifecycle.Event.ON_STOP);
        assertFalse(tracker.inForeground);
    }
}
