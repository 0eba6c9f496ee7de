/*
 * Brings the user back to the app's entry screen. It schedules a device wake-up one second later
 * on the main looper and picks the entry activity from the state machine. If that activity is not
 * already current, it posts a high-importance notification whose tap intent and full-screen intent
 * both open it. The message argument is both the "notificationId" extra and the notification id,
 * so a later call with the same number replaces the earlier notification.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.branovex.mobile.AtmApplication;
import com.branovex.mobile.R;
import com.branovex.mobile.activities.LoginActivity;
import com.branovex.mobile.activities.MainActivity;

import app.gps.state.InitialState;

import org.apache.log4j.Logger;

/**
 * Wakes the device and, when the entry activity is not in front, shows a notification that opens it
 */
public final class ForegroundNotifier
{
    public static final Logger LOG = Logger.getLogger(ForegroundNotifier.class);

    public final Application application;

    public ForegroundNotifier(Application application)
    {
        this.application = application;
    }

    public final void showForegroundNotification(Integer message, String title)
    {
        Class entryActivityClass;
        LOG.debug("ensureMainActivityIsForeground");

        Handler handler = new Handler(Looper.getMainLooper());
        // The wake-up is posted before the checks below, so the device is woken even when the
        // method returns early.
        handler.postDelayed(new WakeUpRunnable(this), 1000L);
        Context context = application;
        // While the state machine is still in its initial state the entry is the login screen; in
        // any other state it is the main screen.
        if (((AtmApplication) context).stateMachine.currentState instanceof InitialState)
        {
            entryActivityClass = LoginActivity.class;
        }
        else
        {
            entryActivityClass = MainActivity.class;
        }

        Activity appActivity = ((AtmApplication)context.getApplicationContext()).currentActivity;
        // If the entry activity is already the current activity, no notification is posted.
        if (appActivity != null && entryActivityClass.isInstance(appActivity))
        {
            return;
        }
        LOG.debug("initializing new task with MainActivity");

        Intent intentOfActivity = new Intent(context, entryActivityClass);
        intentOfActivity.putExtra("notificationId", message);


        // Different PendingIntent flags are used from SDK 31 upward than below it.
        PendingIntent callingPendingIntent = PendingIntent.getActivity(context,0, intentOfActivity, Build.VERSION.SDK_INT >= 31 ? 201326592 : 134217728);

        String CHANNEL_ID = "atm";

        // Notification channels exist only from Android O; creating the "atm" channel again with
        // the same id does not make a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.fleet_cotroller_service_label), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null)
            {
                manager.createNotificationChannel(notificationChannel);
            }
        }
        androidx.core.app.NotificationCompat.Builder notificationBuilder = new androidx.core.app.NotificationCompat.Builder(context, CHANNEL_ID);
        notificationBuilder.setContentIntent(callingPendingIntent);
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
        notificationBuilder.setTicker(title);
        notificationBuilder.setWhen((long)System.currentTimeMillis());
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentTitle(context.getText(R.string.fleet_cotroller_service_label));
        notificationBuilder.setContentText(title);
        notificationBuilder.setPriority(1);
        notificationBuilder.setCategory("call");
        notificationBuilder.setOnlyAlertOnce(true);
        // The same intent serves as the full-screen intent, so the system may open the entry
        // activity directly instead of only showing the notification.
        notificationBuilder.setFullScreenIntent(callingPendingIntent, true);
        Notification notification = notificationBuilder.build();

        androidx.core.app.NotificationManagerCompat notificationManager = androidx.core.app.NotificationManagerCompat.from(context);

        notificationManager.notify(message.intValue(), notification);
    }
}
