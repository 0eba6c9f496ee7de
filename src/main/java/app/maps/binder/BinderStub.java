/*
 * Base for local binder objects that register under an interface descriptor and route incoming
 * calls. The constructor attaches the instance, so queryLocalInterface on it returns the stub
 * itself. onTransact lets Binder handle codes above 0x00ffffff and checks the descriptor token on
 * all lower codes. Any call not yet handled then goes to handleTransaction.
 */
package app.maps.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for binder stubs that dispatch incoming transactions.
 */
public class BinderStub extends Binder implements IInterface {
    public BinderStub(String interfaceDescriptor) {
        attachInterface(this, interfaceDescriptor);
    }

    // Overridden by stubs that handle transactions themselves
    public boolean handleTransaction(int code, Parcel data, Parcel reply) {
        // The base version throws a NullPointerException, so any call that reaches a subclass
        // without its own override fails.
        throw null;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply,
                                       int flags) throws RemoteException {
        boolean handled;
        // High codes go to Binder's built-in handling, and the call ends here if that returns
        // true.
        if (code > 0x00ffffff) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            // Calls in the lower range must begin with this stub's descriptor token. Otherwise
            // enforceInterface throws a SecurityException before handleTransaction sees the data.
            data.enforceInterface(getInterfaceDescriptor());
            handled = false;
        }

        if (handled) {
            return true;
        }

        // Reached by every lower-range call and by any high code that Binder did not handle.
        return handleTransaction(code, data, reply);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
