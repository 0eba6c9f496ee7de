/*
 * Gives a receiver that a running app component holds that component as its context, and otherwise
 * the context Robolectric passes.
 */
package host;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBroadcastReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * STAND-IN for the host's part, not the app's code (registered in robolectric.properties): on a
 * device a receiver that a service or an activity registered hears its broadcasts with that
 * component as its context; Robolectric hands it the sender's. A receiver that one of the app's
 * running components holds gets that component (see {@link Host#owner}).
 */
@Implements(BroadcastReceiver.class)
public class ComponentReceiver extends ShadowBroadcastReceiver {
    @RealObject
    private BroadcastReceiver real;

    @Override
    public void onReceive(Context context, Intent intent, AtomicBoolean abort) {
        Context owner = Host.owner(real);
        super.onReceive(owner != null ? owner : context, intent, abort);
    }
}
