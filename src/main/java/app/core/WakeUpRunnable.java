/*
 * Turns the screen on by taking a full wake lock that causes a wake-up, tagged with MainService's
 * class name; ForegroundNotifier posts it one second after a notification request.
 */
package app.core;

import android.content.Context;
import android.os.PowerManager;

import com.branovex.mobile.services.MainService;

public final class WakeUpRunnable implements Runnable
{
    public final ForegroundNotifier owner;

    public WakeUpRunnable(ForegroundNotifier foregroundNotifier)
    {
        this.owner = foregroundNotifier;
    }

    @Override
    public final void run() {
        ForegroundNotifier.LOG.debug("wakeUpDevice");
        PowerManager powerManager = (PowerManager) owner.application.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                MainService.class.getName());
        wakeLock.acquire();
        // Releasing at once means the lock only triggers the wake-up and does not hold the device
        // awake afterwards.
        wakeLock.release();
    }
}
