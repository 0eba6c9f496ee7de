/*
 * Client-side MarkerDelegate that sends each getter as its own binder transaction with no
 * arguments, using codes 8, 4 and 6, and reads one value from the reply. Each reply is recycled
 * once its value is read, so no parcel is kept between calls.
 */
package app.maps.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public final class MarkerDelegateProxy extends app.ipc.RemoteInterfaceProxy implements MarkerDelegate {
    public MarkerDelegateProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 1);
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel params = createRequestParcel();
        // The request holds only what createRequestParcel wrote, since getId takes no arguments.
        Parcel reply = transactForReply(params, 8);
        String id = reply.readString();
        reply.recycle();
        return id;
    }

    @Override
    public final LatLng getPosition() throws RemoteException {
        Parcel params = createRequestParcel();
        Parcel reply = transactForReply(params, 4);
        // A leading zero int marks a null parcelable
        LatLng pos = reply.readInt() == 0 ? null : LatLng.CREATOR.createFromParcel(reply);
        reply.recycle();
        return pos;
    }

    @Override
    public final String getTitle() throws RemoteException {
        Parcel params = createRequestParcel();
        Parcel reply = transactForReply(params, 6);
        // readString gives null if the remote side wrote a null string.
        String title = reply.readString();
        reply.recycle();
        return title;
    }
}
