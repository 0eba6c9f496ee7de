/*
 * Before each test's application is created, closes any open database, clears the app's and
 * libraries' process-wide singletons, and installs a handler that keeps an uncaught exception in
 * fatal instead of ending the process.
 */
package host;

import com.branovex.mobile.core.room.AppDatabase;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import app.ccs.AtmStatus;
import app.ccs.CcsWebClient;
import t2.PositionScheduler;
import w1.AppState;

/**
 * STAND-IN for the host's part, not the app's code: each test is a new process of the app, as on
 * a device, though Robolectric keeps the loaded classes. Before the application is created, the
 * process-wide singletons of the app and its libraries are cleared, and the runtime's handler of
 * uncaught exceptions is the default one again. Registered for Robolectric in META-INF/services.
 */
public final class NewProcess implements TestEnvironmentLifecyclePlugin {
    /** What the runtime's handler of uncaught exceptions was handed (on a device it logs it and ends the process). */
    public static volatile Throwable fatal;

    @Override
    public void onSetupApplicationState() {
        fatal = null;
        Host.current = null;
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("FATAL EXCEPTION: " + thread.getName());
            e.printStackTrace();
            fatal = e;
        });
        if (AppDatabase.Companion.getInstance() != null) AppDatabase.Companion.getInstance().close();
        AppDatabase.Companion.setInstance(null);
        AppState.instance = null;
        AtmStatus.instance = null;
        CcsWebClient.instance = null;
        PositionScheduler.instance = null;
        clear("androidx.lifecycle.ViewModelProvider$AndroidViewModelFactory", "sInstance");
        clear("androidx.localbroadcastmanager.content.LocalBroadcastManager", "mInstance");
        // Robolectric resets only its own shadows: the box in the car goes with the process too
        standin.StandInBoxDevice.reset();
    }

    private static void clear(String type, String field) {
        try {
            java.lang.reflect.Field f = Class.forName(type).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
