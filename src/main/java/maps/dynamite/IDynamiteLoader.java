/*
 * Declares the five calls that DynamiteLoaderProxy makes over Binder: a plain version query, two
 * module-version queries that take a remote object and a boolean, and two module-creation calls
 * that take a remote object and an int.
 */
package maps.dynamite;

import android.os.IInterface;
import android.os.RemoteException;

import app.map.lifecycle.ObjectWrapper;

public interface IDynamiteLoader extends IInterface {
    int getVersion() throws RemoteException;

    int getModuleVersion2(com.google.android.gms.dynamic.ObjectWrapper<?> param, boolean param0) throws RemoteException;

    ObjectWrapper createModule(com.google.android.gms.dynamic.ObjectWrapper<?> param, int param0) throws RemoteException;

    int getModuleVersion(com.google.android.gms.dynamic.ObjectWrapper<?> param, boolean param0) throws RemoteException;

    ObjectWrapper createModuleLocal(com.google.android.gms.dynamic.ObjectWrapper<?> param, int param0) throws RemoteException;
}
