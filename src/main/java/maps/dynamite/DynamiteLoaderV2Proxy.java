/*
 * Binder proxy for IDynamiteLoaderV2 that offers two module-creation calls. Each sends a remote
 * object, the maps_dynamite module name, an int and a second remote object, then wraps the
 * returned binder as an ObjectWrapper. The two calls differ only in transaction code: 3 for
 * createModuleWithInfoV2 and 2 for createModuleWithInfo.
 */
package maps.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.RemoteInterfaceProxy;
import app.map.lifecycle.ObjectWrapper;

public final class DynamiteLoaderV2Proxy extends RemoteInterfaceProxy implements IDynamiteLoaderV2 {

    public DynamiteLoaderV2Proxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2", 0);
    }

    @Override
    public final ObjectWrapper createModuleWithInfoV2(com.google.android.gms.dynamic.ObjectWrapper<?> r, int r2, com.google.android.gms.dynamic.ObjectWrapper<?> r3) throws RemoteException {
        Parcel a = createRequestParcel();
        a.writeStrongBinder(r);
        a.writeString("com.google.android.gms.maps_dynamite");
        a.writeInt(r2);
        // The second object is written last, after the int, and the parcel order must match the
        // order the remote side reads in.
        a.writeStrongBinder(r3);
        Parcel transactForReply = transactForReply(a, 3);
        ObjectWrapper a2 = ObjectWrapper.Stub.asInterface(transactForReply.readStrongBinder());
        // The reply is recycled only after the binder has been taken out and wrapped.
        transactForReply.recycle();
        return a2;
    }

    @Override
    public final ObjectWrapper createModuleWithInfo(com.google.android.gms.dynamic.ObjectWrapper<?> r, int r2, com.google.android.gms.dynamic.ObjectWrapper<?> r3) throws RemoteException {
        Parcel a = createRequestParcel();
        a.writeStrongBinder(r);
        a.writeString("com.google.android.gms.maps_dynamite");
        a.writeInt(r2);
        a.writeStrongBinder(r3);
        // This is code 2, with the same parcel layout as the V2 call above.
        Parcel transactAndReadException = transactForReply(a, 2);
        ObjectWrapper a2 = ObjectWrapper.Stub.asInterface(transactAndReadException.readStrongBinder());
        transactAndReadException.recycle();
        return a2;
    }
}
