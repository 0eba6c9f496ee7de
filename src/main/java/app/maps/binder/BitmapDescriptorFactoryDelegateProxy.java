/*
 * Client-side BitmapDescriptorFactoryDelegate that turns getBitmapDescriptor into a binder
 * transaction on the remote object, using the parcel helpers of RemoteInterfaceProxy.
 */
package app.maps.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class BitmapDescriptorFactoryDelegateProxy extends app.ipc.RemoteInterfaceProxy
        implements BitmapDescriptorFactoryDelegate {
    public BitmapDescriptorFactoryDelegateProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate", 1);
    }

    @Override
    public final IObjectWrapper getBitmapDescriptor(int drawable) throws RemoteException {
        // The request parcel comes from the base class, and the int argument is written after
        // whatever the base class put there.
        Parcel params = createRequestParcel();
        params.writeInt(drawable);
        // Sent as transaction code 1; the reply is read in the order the remote side wrote it.
        Parcel reply = transactForReply(params, 1);
        // The reply carries a binder, which asInterface wraps as an IObjectWrapper.
        IObjectWrapper bitmapWrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // Recycled only after the binder has been read, because a recycled parcel must not be read
        // again.
        reply.recycle();
        return bitmapWrapper;
    }
}
