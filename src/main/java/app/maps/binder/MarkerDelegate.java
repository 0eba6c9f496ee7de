/*
 * Binder interface for reading a map marker's id, position and title; each call can fail with
 * RemoteException.
 */
package app.maps.binder;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface MarkerDelegate extends IInterface {
    public String getId() throws RemoteException;
    public LatLng getPosition() throws RemoteException;
    public String getTitle() throws RemoteException;
}
