/*
 * Pending map action for lifecycle state 2 that places the map's view into a FrameLayout. run
 * clears the layout and calls the delegate's f with the inflater and the container, each wrapped
 * in d_2, plus a fresh bundle. It then adds the view that d_2.U returns for the resulting
 * ObjectWrapper.
 */
package app.map.lifecycle;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

import app.map.lifecycle.c_2;
import app.map.lifecycle.d_2;
import u3.g_2;

public final class InflateAction implements MapLifecycleHelper.PendingAction{
    public final MapLifecycleHelper owner;
    public final FrameLayout layout;
    public final LayoutInflater inflater;
    public final ViewGroup container;
    public final Bundle savedState;

    @Override
    public final int getState() {
        return 2;
    }

    @Override
    public final void run() {
        ObjectWrapper wrapper;
        FrameLayout frame = layout;
        // Clearing first keeps the frame holding a single map view even if the action runs again
        // for the same layout.
        frame.removeAllViews();
        c_2 map = owner.map;
        LayoutInflater layoutInflater = inflater;
        ViewGroup viewGroup = container;
        Bundle bundle = savedState;
        SupportMapFragment.a_2 a2 = (SupportMapFragment.a_2) map;
        a2.getClass();
        try {
            Bundle state = new Bundle();
            g_2.b(bundle, state);
            wrapper = a2.b.f(new d_2(layoutInflater), new d_2(viewGroup), state);
            g_2.b(state, bundle);
        } catch (RemoteException e) {
            // A RemoteException from the delegate surfaces as l1.c_2, which must be unchecked
            // because run declares no throws clause.
            throw new l1.c_2(e);
        }
        frame.addView((View) d_2.U(wrapper));
    }

    public InflateAction(SupportMapFragment.b_2 owner, FrameLayout layout, LayoutInflater inflater, ViewGroup container, Bundle state) {
        this.owner = owner;
        this.layout = layout;
        this.inflater = inflater;
        this.container = container;
        this.savedState = state;
    }
}
