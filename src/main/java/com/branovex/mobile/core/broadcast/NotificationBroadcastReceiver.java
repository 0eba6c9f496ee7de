/*
 * Receives a broadcast and, when the intent carries a "notificationId" extra, asks the
 * ForegroundNotifier to show that notification with a null second argument.
 */
package com.branovex.mobile.core.broadcast;

import android.content.Context;
import android.content.Intent;

import app.core.ForegroundNotifier;

import dagger.android.DaggerBroadcastReceiver;

public class NotificationBroadcastReceiver extends DaggerBroadcastReceiver {

    public ForegroundNotifier notificationHandler;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // DaggerBroadcastReceiver performs its Android injection in super.onReceive, so this call
        // comes before the handler is used.
        super.onReceive(context, intent);

        if (intent.hasExtra("notificationId")) {
            notificationHandler.showForegroundNotification(intent.getIntExtra("notificationId", -1), null);
        }
    }
}
