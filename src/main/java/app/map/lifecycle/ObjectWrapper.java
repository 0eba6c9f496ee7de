/*
 * Binder interface under the descriptor com.google.android.gms.dynamic.IObjectWrapper. asInterface
 * returns null for a null binder. It returns the local object when the binder is in this process
 * and implements ObjectWrapper, and otherwise wraps the binder in a Proxy built with the same
 * descriptor.
 */
package app.map.lifecycle;

import android.os.IBinder;
import android.os.IInterface;

public interface ObjectWrapper extends IInterface {
    class Stub extends app.ipc.RemoteInterfaceStub implements ObjectWrapper {
        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static ObjectWrapper asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }

            final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface instanceof ObjectWrapper) {
                return (ObjectWrapper)queryLocalInterface;
            }
            return new Proxy(binder);
        }

        public static final class Proxy extends app.ipc.RemoteInterfaceProxy implements ObjectWrapper {
            public Proxy(final IBinder binder) {
                super(binder, "com.google.android.gms.dynamic.IObjectWrapper", 0);
            }
        }
    }
}
