/*
 * Process-wide singleton holding two self-repeating main-thread tasks that call back into
 * MainService. listener must be set before either task is posted.
 */
package t2;

import android.os.Handler;
import android.os.Looper;

import com.branovex.mobile.services.MainService;

/**
 * Sends the fleet-controller ping and the REST plot every refreshTime milliseconds while a session
 * runs. MainService posts both tasks on login and removes them on disconnect.
 */
public final class PositionScheduler {
    public static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(PositionScheduler.class);
    public static PositionScheduler instance;
    public MainService listener;
    /**
     * Read on every repost, so a change applies from the next run; 12000 means one ping and one
     * plot every 12 seconds.
     */
    public int refreshTime = 12000;
    public boolean running;
    public final Handler positionHandler = new Handler(Looper.getMainLooper());
    public final Handler plotHandler = new Handler(Looper.getMainLooper());

    public final Runnable positionTask = new Runnable() {
        @Override
        public void run() {
            listener.sendPing();
            // Each run posts itself again, so the loop continues until removeCallbacks takes the
            // task off the handler.
            positionHandler.postDelayed(this, refreshTime);
        }
    };

    public final Runnable plotTask = new Runnable() {
        @Override
        public void run() {
            listener.sendPlot();
            plotHandler.postDelayed(this, refreshTime);
        }
    };

    public static synchronized PositionScheduler getInstance() {
        if (instance == null) {
            instance = new PositionScheduler();
        }
        return instance;
    }
}
