/*
 * Sends app-local broadcasts built from an action name and an optional payload, and keeps a queue
 * of the broadcasts that must be acknowledged. send puts each such intent into pendingAckQueue
 * before broadcasting it. dequeueNext re-broadcasts the head of that queue or, when the queue is
 * empty, clears awaitingAck.
 */
package app.core;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.LinkedList;

public final class MessageBroadcaster
{
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(MessageBroadcaster.class);
    public final LinkedList pendingAckQueue;
    public final Application application;

    public boolean awaitingAck;

    public MessageBroadcaster(Application application)
    {
        pendingAckQueue = new LinkedList();
        this.application = application;
    }

    public static boolean isAckRequired(String actionId)
    {
        // Any action not listed here gives false and is broadcast once without being queued.
        boolean answer = false;
        switch (actionId) {
            case "action.HIDE_PROGRESS_DIALOG":
            case "action.ACTION_SHOW_MESSAGE":
            case "action.ACTION_SHOW_OFFER":
            case "action.ACTION_SHOW_JOB":
            case "action.ACTION_SHOW_SITE_ONLINE":
            case "action.ACTION_SHOW_SITE_OFFLINE":
            case "action.ACTION_REFRESH_STATE":
            case "action.ACTION_SHOW_CANCELED_ALERT_DIALOG":
            case "action.ACTION_ZONE_CHANGED_IN_OOC":
            case "action.SHOW_MOCK_LOCATION_DIALOG":
            case "action.ACTION_SHOW_SESSION_PUNISHED_DIALOG":
            case "action.ACTION_DISMISS_OFFER_DIALOG":
            case "action.ACTION_DISMISS_PAY_DIALOGS":
            case "action.ACTION_JOBS_CHECKED_SUCCESSFULLY":
                answer = true;
        }
        return answer;
    }

    public final void sendAction(String name)
    {
        Serializable data = null;
        // A plain action carries arg1 0 and no "data" extra.
        sendWithArgs(name, 0, data);
    }

    public final void sendWithArgs(String name, int data1, Serializable data)
    {
        Bundle b = new Bundle();
        if (data != null)
        {
            // The "data" extra is present only for a non-null payload, while "arg1" is always set,
            // so receivers can rely on arg1 but must check for data.
            b.putSerializable("data", data);
        }
        b.putInt("arg1", data1);
        send(b, name);
    }

    public final void send(Bundle args, String action)
    {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtras(args);

        if (isAckRequired(intent.getAction()))
        {
            LOG.error("This message is important, so it is added to queue until an ack arrives: {} - {}", intent.getAction(), intent.getExtras());
            // The intent is queued before the broadcast, so it stays queued even when no receiver
            // is registered.
            this.pendingAckQueue.add(intent);
        }

        // sendBroadcast returns false when no registered receiver matched, and that case is only
        // logged.
        boolean s = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(application).sendBroadcast(intent);
        if (!s)
        {
            LOG.debug("No Broadcast receiver found for {}", intent.getAction());
        }
    }

    public final void dequeueNext()
    {
        LinkedList queue = this.pendingAckQueue;
        boolean condition = queue.isEmpty();
        if (condition)
        {
            LOG.info("pendingAckIntentQueue is empty. Stopping dequeue");
            this.awaitingAck = false;
        }
        else
        {
            // peek leaves the intent at the head, so calling this again re-sends the same intent
            // until it is removed from the queue.
            Intent intent = (Intent)this.pendingAckQueue.peek();
            Bundle bundle = intent.getExtras();
            LOG.info("Sending message from queue: {} - {}", intent.getAction(), bundle);
            Application appContext = application;
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
        }
    }
}
