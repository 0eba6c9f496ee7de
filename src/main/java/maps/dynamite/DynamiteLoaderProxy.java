/*
 * Client-side Binder proxy for the IDynamiteLoader interface: each method fills a request parcel,
 * sends it with a fixed transaction code through RemoteInterfaceProxy, and reads one value from
 * the reply. Apart from getVersion, every call sends a remote object, the fixed module name
 * com.google.android.gms.maps_dynamite and an int or boolean. The version queries return an int,
 * and the creation calls wrap the reply's binder as an ObjectWrapper. Each reply parcel is
 * recycled once its value has been read.
 */
package maps.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.RemoteInterfaceProxy;
import app.map.lifecycle.ObjectWrapper;

public final class DynamiteLoaderProxy extends RemoteInterfaceProxy implements IDynamiteLoader {

    public DynamiteLoaderProxy(IBinder iBinder) {
        // This is the descriptor of the remote interface that the proxy talks to.
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader", 0);
    }

    @Override
    public final int getVersion() throws RemoteException {
        // Code 6 is sent with no arguments, and the reply holds only the int version.
        Parcel transactAndReadException = transactForReply(createRequestParcel(), 6);
        int readInt = transactAndReadException.readInt();
        transactAndReadException.recycle();
        return readInt;
    }

    @Override
    public final int getModuleVersion2(com.google.android.gms.dynamic.ObjectWrapper<?> r, boolean z) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        // The write order is binder, module name, then the flag as 1 or 0; the remote side reads
        // fields in sequence, so reordering them breaks the call.
        createRequestParcel.writeStrongBinder(r);
        createRequestParcel.writeString("com.google.android.gms.maps_dynamite");
        createRequestParcel.writeInt(z ? 1 : 0);
        // This is code 5; getModuleVersion below sends the same arguments, so only the transaction
        // code tells the two calls apart.
        Parcel transactAndReadException = transactForReply(createRequestParcel, 5);
        int readInt = transactAndReadException.readInt();
        transactAndReadException.recycle();
        return readInt;
    }

    @Override
    public final ObjectWrapper createModule(com.google.android.gms.dynamic.ObjectWrapper<?> r, int r2) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        createRequestParcel.writeStrongBinder(r);
        createRequestParcel.writeString("com.google.android.gms.maps_dynamite");
        createRequestParcel.writeInt(r2);
        Parcel transactAndReadException = transactForReply(createRequestParcel, 4);
        // This is code 4; the returned binder is turned into an ObjectWrapper through its Stub.
        ObjectWrapper a = ObjectWrapper.Stub.asInterface(transactAndReadException.readStrongBinder());
        transactAndReadException.recycle();
        return a;
    }

    @Override
    public final int getModuleVersion(com.google.android.gms.dynamic.ObjectWrapper<?> r, boolean flag) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = createRequestParcel();
        obtainAndWriteInterfaceToken.writeStrongBinder(r);
        obtainAndWriteInterfaceToken.writeString("com.google.android.gms.maps_dynamite");
        obtainAndWriteInterfaceToken.writeInt(flag ? 1 : 0);
        // This is code 3, with the same argument layout as getModuleVersion2.
        Parcel a = transactForReply(obtainAndWriteInterfaceToken, 3);
        int readInt = a.readInt();
        a.recycle();
        return readInt;
    }

    @Override
    public final ObjectWrapper createModuleLocal(com.google.android.gms.dynamic.ObjectWrapper<?> r, int r2) throws RemoteException {
        Parcel a = createRequestParcel();
        a.writeStrongBinder(r);
        a.writeString("com.google.android.gms.maps_dynamite");
        a.writeInt(r2);
        // This is code 2, with the same argument layout as createModule.
        Parcel transactForReply = transactForReply(a, 2);
        ObjectWrapper a2 = ObjectWrapper.Stub.asInterface(transactForReply.readStrongBinder());
        transactForReply.recycle();
        return a2;
    }
}
