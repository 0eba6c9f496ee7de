package app.maps.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class BitmapDescriptorFactoryDelegateProxy extends p3.a_2
        implements BitmapDescriptorFactoryDelegate {
    public BitmapDescriptorFactoryDelegateProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate", 1);
    }

    @Override
    public final m3.b_2 getBitmapDescriptor(int drawable) throws RemoteException {
        Parcel params = o();
        params.writeInt(drawable);
        // Transaction code 1 must match the remote interface.
        Parcel reply = C(params, 1);
        m3.b_2 bitmapWrapper = m3.b_2.a_2.C(reply.readStrongBinder());
        // The binder is read before recycle, because the reply parcel must not be read after it is
        // returned.
        reply.recycle();
        return bitmapWrapper;
    }
}
