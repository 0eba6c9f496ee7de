/*
 * Declares the two module-creation calls that DynamiteLoaderV2Proxy makes, each taking two remote
 * objects around an int and returning an ObjectWrapper.
 */
package maps.dynamite;

import android.os.IInterface;
import android.os.RemoteException;

import app.map.lifecycle.ObjectWrapper;

public interface IDynamiteLoaderV2 extends IInterface {

    ObjectWrapper createModuleWithInfoV2(com.google.android.gms.dynamic.ObjectWrapper<?> param, int param0, com.google.android.gms.dynamic.ObjectWrapper<?> param1) throws RemoteException;

    ObjectWrapper createModuleWithInfo(com.google.android.gms.dynamic.ObjectWrapper<?> param, int param0, com.google.android.gms.dynamic.ObjectWrapper<?> param1) throws RemoteException;
}
