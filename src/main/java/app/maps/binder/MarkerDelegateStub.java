/*
 * Abstract receiving side of MarkerDelegate, with a lookup helper that turns an IBinder into a
 * MarkerDelegate.
 */
package app.maps.binder;

import android.os.IBinder;
import android.os.IInterface;

public abstract class MarkerDelegateStub extends BinderStub implements
        MarkerDelegate {
    protected MarkerDelegateStub() {
        super("com.google.android.gms.maps.model.internal.IMarkerDelegate");
    }

    /**
     * A null binder gives null. If the binder lives in this process, queryLocalInterface returns
     * the object attached under the descriptor, and calls go to it directly. Otherwise the binder
     * is wrapped in a new MarkerDelegateProxy that makes a transaction for each call.
     */
    public static MarkerDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface i = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        return (i instanceof MarkerDelegate ? (MarkerDelegate) i : new MarkerDelegateProxy(binder));
    }
}
