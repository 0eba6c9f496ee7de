/*
 * Pending map action with state 4; run calls the delegate's Q and rethrows any RemoteException as
 * l1.c_2. Its state ranks after create, resume and inflate, so trimPendingActions with 4 or lower
 * removes it from the tail.
 */
package app.map.lifecycle;

import android.os.RemoteException;

import com.google.android.gms.maps.SupportMapFragment;

public final class PauseAction implements MapLifecycleHelper.PendingAction {
    public final MapLifecycleHelper owner;

    @Override
    public final int getState() {
        return 4;
    }

    @Override
    public final void run() {
        SupportMapFragment.a_2 a2 = (SupportMapFragment.a_2) owner.map;
        a2.getClass();
        try {
            a2.b.Q();
        } catch (RemoteException e) {
            throw new l1.c_2(e);
        }
    }

    public PauseAction(SupportMapFragment.b_2 owner) {
        this.owner = owner;
    }
}
