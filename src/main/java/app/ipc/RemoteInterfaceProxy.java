/*
 * Client side of a Binder interface. createRequestParcel starts a request with the interface
 * token, and the caller then writes its arguments. transactNoReply or transactForReply sends the
 * request to the remote binder under the given code. Both send methods recycle the request parcel,
 * so it must not be reused afterwards. transactNoReply also recycles the reply, while
 * transactForReply returns it, and the caller reads and recycles it.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceProxy implements IInterface {

    public final IBinder remote;
    public final String interfaceDescriptor;

    // Every kind is handled the same way
    public final int kind;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public final void transactNoReply(Parcel sendData, int code) throws RemoteException {
        Parcel rep = Parcel.obtain();
        try {
            // Flags 0 makes a blocking call that waits for the reply.
            remote.transact(code, sendData, rep, 0);
            // Rethrows an exception the remote side wrote into the reply; both parcels are
            // recycled either way.
            rep.readException();
        } finally {
            sendData.recycle();
            rep.recycle();
        }
    }

    public final Parcel createRequestParcel() {
        switch (kind) {
            case 0: {
                final Parcel sendData = Parcel.obtain();
                // The token goes first so the receiving stub's enforceInterface check can match
                // the descriptor.
                sendData.writeInterfaceToken(this.interfaceDescriptor);

                return sendData;
            }

            default: {
                final Parcel sendData = Parcel.obtain();
                sendData.writeInterfaceToken(this.interfaceDescriptor);

                return sendData;
            }
        }
    }

    public RemoteInterfaceProxy(IBinder remote, String interfaceDescriptor, int kind) {
        this.remote = remote;
        this.interfaceDescriptor = interfaceDescriptor;
        this.kind = kind;
    }

    public final Parcel transactForReply(Parcel sendData, int code) throws RemoteException {
        Parcel repl;
        switch (kind) {

            case 0: {
                repl = Parcel.obtain();
                try {
                    remote.transact(code, sendData, repl, 0);
                    repl.readException();
                } catch (RuntimeException th) {
                    repl.recycle();
                    throw th;
                } finally {
                    sendData.recycle();
                }
                return repl;
            }

            default: {
                repl = Parcel.obtain();
                try {
                    remote.transact(code, sendData, repl, 0);
                    repl.readException();
                } catch (RuntimeException th) {
                    repl.recycle();
                    throw th;
                } finally {
                    sendData.recycle();
                }
                return repl;
            }
        }
    }

}
