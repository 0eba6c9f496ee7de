package maps.dynamite;

import android.os.IInterface;
import android.os.RemoteException;

import app.map.lifecycle.ObjectWrapper;
import app.map.lifecycle.ObjectWrapperBinder;

/**
 * Binder interface in which each method becomes one transaction. The codes and argument order are
 * fixed in DynamiteLoaderProxy.
 */
public interface IDynamiteLoader extends IInterface {
    int getVersion() throws RemoteException;

    int getModuleVersion2(ObjectWrapperBinder param, boolean param0) throws RemoteException;

    ObjectWrapper createModule(ObjectWrapperBinder param, int param0) throws RemoteException;

    int getModuleVersion(ObjectWrapperBinder param, boolean param0) throws RemoteException;

    ObjectWrapper createModuleLocal(ObjectWrapperBinder param, int param0) throws RemoteException;
}
