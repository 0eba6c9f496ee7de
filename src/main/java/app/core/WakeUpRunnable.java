package app.core;

import android.os.PowerManager;

import com.branovex.mobile.services.MainService;

/**
 * Posted with a 1000 ms delay on the main looper by ForegroundNotifier. It wakes the device and
 * turns the screen on.
 */
public final class WakeUpRunnable implements Runnable
{
    public final ForegroundNotifier owner;

    public WakeUpRunnable(ForegroundNotifier foregroundNotifier)
    {
        this.owner = foregroundNotifier;
    }

    @Override
    public final void run() {
        ForegroundNotifier foregroundNotifier = owner;
        ForegroundNotifier.LOG.debug("wakeUpDevice");
        PowerManager powerManager = (PowerManager) foregroundNotifier.application.getSystemService("power");
        // full wake lock that also turns the screen on
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(268435482, MainService.class.getName());
        wakeLock.acquire();
        wakeLock.release();
    }
}
