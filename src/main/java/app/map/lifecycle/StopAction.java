/*
 * Pending map action with state 5; run calls the delegate's u and rethrows any RemoteException as
 * l1.c_2. Its state is higher than those of the other four actions, so trimPendingActions with 5
 * or lower removes it from the tail.
 */
package app.map.lifecycle;

import android.os.RemoteException;

import com.google.android.gms.maps.SupportMapFragment;

public final class StopAction implements MapLifecycleHelper.PendingAction {
    public final MapLifecycleHelper owner;

    @Override
    public final int getState() {
        return 5;
    }

    @Override
    public final void run() {
        SupportMapFragment.a_2 a2 = (SupportMapFragment.a_2) owner.map;
        a2.getClass();
        try {
            a2.b.u();
        } catch (RemoteException e) {
            throw new l1.c_2(e);
        }

    }

    public StopAction(SupportMapFragment.b_2 owner) {
        this.owner = owner;
    }
}
