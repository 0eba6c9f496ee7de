package standin;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.internal.zzab;
import com.google.android.gms.maps.internal.zzap;
import com.google.android.gms.maps.internal.zzh;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for a map that Play services' maps module draws, not the app's code (made by the
 * module's stand-in, com.google.android.gms.maps.internal.CreatorImpl): the map is a renderer and
 * is not rebuilt. Its fragment shows a plain blank view and, as the module does, calls back on the
 * main thread with a map that keeps what the app asks of it: the markers (position, title, snippet,
 * icon), the camera's last move, traffic on or off, the info-window adapter and click listener.
 * {@link #tap} and {@link #tapInfoWindow} are the driver's taps on a marker and on its info window.
 * Only the calls that the app and the maps library make are answered; any other throws.
 */
public final class StandInMap {
    /** The camera updates: a position and zoom, or bounds. */
    public static final ICameraUpdateFactoryDelegate CAMERA_UPDATES = answer(ICameraUpdateFactoryDelegate.class, (name, args) -> {
        switch (name) {
            case "newLatLngZoom":
                return ObjectWrapper.wrap(new Camera((LatLng) args[0], (Float) args[1], null));
            case "newLatLngBoundsWithSize":
                return ObjectWrapper.wrap(new Camera(null, 0, (LatLngBounds) args[0]));
            default:
                throw unsupported(name);
        }
    });
    /** Marker icons: a drawable of the app's, kept as its resource id. */
    public static final zze ICONS = answer(zze.class, (name, args) -> {
        if (name.equals("zza") && args[0] instanceof Integer) return ObjectWrapper.wrap(args[0]);
        throw unsupported(name);
    });

    /** The map of the last map fragment made. */
    public static StandInMap map;

    public final List<Marker> markers = new ArrayList<>();
    /** Where the camera last moved. */
    public Camera camera;
    public boolean traffic;
    public zzh infoWindowAdapter;
    public zzab infoWindowClickListener;
    final IGoogleMapDelegate delegate = answer(IGoogleMapDelegate.class, this::map);
    /** The map fragment's part. */
    public final IMapFragmentDelegate fragment = answer(IMapFragmentDelegate.class, this::fragment);

    public StandInMap() {
        map = this;
    }

    /** The driver taps a marker: its info window opens (the adapter's frame, else its contents, else the title and snippet). */
    public void tap(Marker marker) throws RemoteException {
        if (infoWindowAdapter != null && ObjectWrapper.unwrap(infoWindowAdapter.zzh(marker.delegate)) == null) {
            infoWindowAdapter.zzi(marker.delegate);
        }
        marker.infoWindowShown = true;
    }

    /** The driver taps the open info window of a marker. */
    public void tapInfoWindow(Marker marker) throws RemoteException {
        if (!marker.infoWindowShown) throw new IllegalStateException("no info window open");
        if (infoWindowClickListener != null) infoWindowClickListener.zze(marker.delegate);
    }

    private Object fragment(String name, Object[] args) {
        switch (name) {
            case "onCreateView":
                LayoutInflater inflater = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                return ObjectWrapper.wrap(new View(inflater.getContext()));
            case "getMapAsync":
                zzap ready = (zzap) args[0];
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        ready.zza(delegate);
                    } catch (RemoteException e) {
                        throw new IllegalStateException(e);
                    }
                });
                return null;
            case "onInflate":
            case "onCreate":
            case "onStart":
            case "onResume":
            case "onPause":
            case "onStop":
            case "onDestroyView":
            case "onDestroy":
            case "onLowMemory":
            case "onSaveInstanceState":
                // nothing drawn, nothing to keep
                return null;
            default:
                throw unsupported(name);
        }
    }

    private Object map(String name, Object[] args) {
        switch (name) {
            case "moveCamera":
                camera = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                return null;
            case "addMarker":
                Marker marker = new Marker((MarkerOptions) args[0]);
                markers.add(marker);
                return marker.delegate;
            case "clear":
                markers.clear();
                return null;
            case "setTrafficEnabled":
                traffic = (Boolean) args[0];
                return null;
            case "setInfoWindowAdapter":
                infoWindowAdapter = (zzh) args[0];
                return null;
            case "setOnInfoWindowClickListener":
                infoWindowClickListener = (zzab) args[0];
                return null;
            default:
                throw unsupported(name);
        }
    }

    /** A camera update, and the camera's last move: a position and zoom, or bounds. */
    public static final class Camera {
        public final LatLng target;
        public final float zoom;
        public final LatLngBounds bounds;

        Camera(LatLng target, float zoom, LatLngBounds bounds) {
            this.target = target;
            this.zoom = zoom;
            this.bounds = bounds;
        }
    }

    /** A marker on the map, as the app added it; its icon is a drawable's resource id (0: the default pin). */
    public static final class Marker {
        public final LatLng position;
        public final String title;
        public final String snippet;
        public final int icon;
        public boolean infoWindowShown;
        final zzt delegate = answer(zzt.class, this::marker);

        Marker(MarkerOptions options) {
            position = options.getPosition();
            title = options.getTitle();
            snippet = options.getSnippet();
            icon = options.getIcon() == null ? 0 : (Integer) ObjectWrapper.unwrap(options.getIcon().zzb());
        }

        private Object marker(String name, Object[] args) {
            if (name.equals("hideInfoWindow")) {
                infoWindowShown = false;
                return null;
            }
            throw unsupported(name);
        }
    }

    interface Calls {
        Object call(String name, Object[] args);
    }

    /** The module's side of one of the library's interfaces, each call answered by its name. */
    static <T> T answer(Class<T> type, Calls calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> calls.call(method.getName(), args)));
    }

    static UnsupportedOperationException unsupported(String name) {
        return new UnsupportedOperationException(name + ": not stood in");
    }
}
