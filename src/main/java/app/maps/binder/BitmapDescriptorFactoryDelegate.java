/*
 * Binder interface with one call that takes an int and returns an IObjectWrapper; the proxy and
 * stub classes implement it.
 */
package app.maps.binder;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface BitmapDescriptorFactoryDelegate extends IInterface {
    public IObjectWrapper getBitmapDescriptor(int type) throws RemoteException;
}
