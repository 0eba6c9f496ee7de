package app.maps.binder;

import android.os.IInterface;
import android.os.RemoteException;

public interface BitmapDescriptorFactoryDelegate extends IInterface {
    /**
     * A failed binder call throws RemoteException.
     */
    public m3.b_2 getBitmapDescriptor(int type) throws RemoteException;
}
