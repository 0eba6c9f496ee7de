/*
 * Pending map action for lifecycle state 0 that creates the map delegate. run reads the
 * GoogleMapOptions stored under "MapOptions" in savedState. It then calls the delegate's x with
 * the activity wrapped in d_2, those options and a fresh bundle, calling g_2.b on the arguments
 * and that bundle before and after.
 */
package app.map.lifecycle;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;

import app.map.lifecycle.c_2;
import app.map.lifecycle.d_2;
import u3.g_2;

public final class CreateAction implements MapLifecycleHelper.PendingAction{
    public final MapLifecycleHelper owner;
    public final Activity activity;
    public final Bundle savedState;
    public final Bundle arguments;

    @Override
    public final int getState() {
        return 0;
    }

    @Override
    public final void run() {
        c_2 map = owner.map;
        Activity activity = this.activity;
        Bundle arguments = this.arguments;
        SupportMapFragment.a_2 a2 = (SupportMapFragment.a_2) map;
        a2.getClass();
        // savedState must be non-null here; getParcelable returns null when no options were
        // stored, and that null is passed on to x.
        GoogleMapOptions options = savedState.getParcelable("MapOptions");
        try {
            Bundle bundle = new Bundle();
            g_2.b(arguments, bundle);
            a2.b.x(new d_2(activity), options,bundle);
            g_2.b(bundle, arguments);
        } catch (RemoteException e) {
            throw new l1.c_2(e);
        }
    }

    public CreateAction(SupportMapFragment.b_2 owner, Activity activity, Bundle savedState, Bundle arguments) {
        this.owner = owner;
        this.activity = activity;
        this.savedState = savedState;
        this.arguments = arguments;
    }
}
