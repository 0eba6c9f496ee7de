/*
 * Pending map action with state 1 that hands saved state to the delegate's V. run passes
 * savedState and a fresh bundle to g_2.b and adds the fragment's "MapOptions" argument to that
 * bundle through g_2.c when present. It then calls V and finally g_2.b from the bundle back onto
 * savedState.
 */
package app.map.lifecycle;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.maps.SupportMapFragment;

import u3.g_2;

public final class ResumeAction implements MapLifecycleHelper.PendingAction {
    public final MapLifecycleHelper owner;
    public final Bundle savedState;

    @Override
    public final int getState() {
        return 1;
    }

    @Override
    public final void run() {
        SupportMapFragment.a_2 a2 = (SupportMapFragment.a_2) owner.map;
        Bundle saved = savedState;
        a2.getClass();
        try {
            Bundle b = new Bundle();
            g_2.b(saved, b);
            // Pass the fragment's map options along with the saved state
            Bundle args = a2.a.getArguments();
            // Missing arguments, or arguments without a MapOptions key, leave the bundle without
            // options.
            if (args != null && args.containsKey("MapOptions")) {
                g_2.c(b, "MapOptions", args.getParcelable("MapOptions"));
            }

            a2.b.V(b);
            g_2.b(b, saved);
        } catch (RemoteException e) {
            throw new l1.c_2(e);
        }

    }

    public ResumeAction(SupportMapFragment.b_2 b_2, Bundle state) {
        this.owner = b_2;
        this.savedState = state;
    }
}
