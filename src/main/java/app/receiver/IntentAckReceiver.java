package app.receiver;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import dagger.android.DaggerBroadcastReceiver;
import app.core.MessageBroadcaster;

/**
 * Subclasses handle the intent first and then call super.onReceive, which performs the
 * acknowledgement.
 */
public abstract class IntentAckReceiver extends DaggerBroadcastReceiver {
    public MessageBroadcaster broadcaster;

    public abstract List<String> getActions();

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Acknowledge the handled intent so the broadcaster can dequeue the next one
        if (MessageBroadcaster.isAckRequired(intent.getAction())) {
            // broadcaster is injected when the receiver first receives. A null broadcaster
            // throws here.
            MessageBroadcaster messageBroadcaster = this.broadcaster;
            MessageBroadcaster.LOG.debug("ackIntent for {}", intent.getAction());
            // Only an intent still in pendingAckQueue leads to dequeuing. A repeated or unknown
            // intent removes nothing and changes nothing.
            if (messageBroadcaster.pendingAckQueue.remove(intent)) {
                MessageBroadcaster.LOG.debug("Intent removed. Dequeuing: {}", Boolean.valueOf(messageBroadcaster.awaitingAck));
                // The next intent is sent only while the broadcaster is waiting for this
                // acknowledgement.
                if (messageBroadcaster.awaitingAck) {
                    messageBroadcaster.dequeueNext();
                }
            }
        }
    }
}
