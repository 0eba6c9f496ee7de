/*
 * Server side of a Binder interface. It registers itself under a descriptor, and onTransact checks
 * the interface token of each call in the user range before passing it to dispatchTransact, which
 * subclasses override. The base dispatchTransact returns false, so codes it does not handle report
 * failure.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceStub extends Binder implements IInterface {

    public boolean dispatchTransact(int id, Parcel request, Parcel reply) {
        return false;
    }

    public RemoteInterfaceStub(String interfaceDescriptor) {
        // Lets queryLocalInterface with this descriptor return this object to callers in the same
        // process.
        attachInterface(this, interfaceDescriptor);
    }

    @Override
    public final boolean onTransact(
        int id, Parcel request, Parcel reply, int flags
    ) throws RemoteException {
        final boolean superResult;

        // Codes above the user range go to the default Binder handling
        if (id > 0xffffff) {
            superResult = super.onTransact(id, request, reply, flags);
        } else {
            // Throws SecurityException when the request's token is not this descriptor, for
            // example a parcel written by a proxy built with another descriptor.
            request.enforceInterface(getInterfaceDescriptor());
            superResult = false;
        }

        if (superResult) {
            return true;
        }

        // Also reached for high codes the default handling did not accept.
        return dispatchTransact(id, request, reply);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

}
