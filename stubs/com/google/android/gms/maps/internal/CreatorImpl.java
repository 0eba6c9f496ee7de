/*
 * Gives the maps library a new blank map for each fragment, and shared camera and icon factories;
 * MapView and street view throw here, where Play services builds them.
 */
package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;

import standin.StandInMap;

/**
 * STAND-IN for the entry of Play services' maps module, not the app's code: the maps library
 * (play-services-maps) loads a class of this name from Play services' own code, which the host
 * lacks. It hands each map fragment a {@link StandInMap} (a plain blank view and a map that keeps
 * what the app asks of it) and the camera and icon factories that the map reads back.
 */
public class CreatorImpl extends Binder implements zze {

    public CreatorImpl() {
        attachInterface(this, "com.google.android.gms.maps.internal.ICreator");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** The module's start with Play services' resources: nothing to load here. */
    @Override
    public void zza(IObjectWrapper resources, int version) {
    }

    /** A map fragment's part. */
    @Override
    public IMapFragmentDelegate zzc(IObjectWrapper activity) {
        return new StandInMap().fragment;
    }

    @Override
    public ICameraUpdateFactoryDelegate zze() {
        return StandInMap.CAMERA_UPDATES;
    }

    @Override
    public com.google.android.gms.internal.maps.zze zzf() {
        return StandInMap.ICONS;
    }

    @Override
    public IMapViewDelegate zza(IObjectWrapper context, GoogleMapOptions options) {
        throw new UnsupportedOperationException("MapView: not stood in");
    }

    @Override
    public IStreetViewPanoramaViewDelegate zza(IObjectWrapper context, StreetViewPanoramaOptions options) {
        throw new UnsupportedOperationException("street view: not stood in");
    }

    @Override
    public IStreetViewPanoramaFragmentDelegate zzd(IObjectWrapper activity) {
        throw new UnsupportedOperationException("street view: not stood in");
    }
}
