package maps.dynamite;

import android.os.IInterface;
import android.os.RemoteException;

import app.map.lifecycle.ObjectWrapper;
import app.map.lifecycle.ObjectWrapperBinder;

/**
 * Both methods share one argument layout and differ only by transaction code.
 */
public interface IDynamiteLoaderV2 extends IInterface {

    ObjectWrapper createModuleWithInfoV2(ObjectWrapperBinder param, int param0, ObjectWrapperBinder param1) throws RemoteException;

    ObjectWrapper createModuleWithInfo(ObjectWrapperBinder param, int param0, ObjectWrapperBinder param1) throws RemoteException;
}
