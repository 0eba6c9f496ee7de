/*
 * Logs screen-on, screen-off and user-unlock broadcasts, and on unlock clears every active
 * notification other than id 1 on API 29 and above. Unlike the receivers built on
 * IntentAckReceiver, it sends no acknowledgement.
 */
package app.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import dagger.android.DaggerBroadcastReceiver;

public final class ScreenStateReceiver extends DaggerBroadcastReceiver {
    public static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(ScreenStateReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        // Called first so that dagger.android injects the receiver before anything else runs.
        super.onReceive(context, intent);
        // Null intents, null actions and actions other than these three are ignored without
        // logging.
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                log.info("Screen is on but not unlocked (if any locking mechanism present)");
                // Returns at once; screen-on leads to no further work.
                return;
            }
            if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                log.info("Screen is locked");
            } else if (!intent.getAction().equals("android.intent.action.USER_PRESENT")) {
            } else {
                log.info("Screen is unlocked");
                if (Build.VERSION.SDK_INT >= 29) {
                    // Cancel every active notification except the one with id 1
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                    for (StatusBarNotification statusBarNotification : notificationManager.getActiveNotifications()) {
                        if (statusBarNotification.getId() != 1) {
                            notificationManager.cancel(statusBarNotification.getId());
                        }
                    }
                }
            }
        }
    }
}
