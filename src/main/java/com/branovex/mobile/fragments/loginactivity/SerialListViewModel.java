/*
 * Holds three observable values for the serial list screen: a linked list of Integer serials, a
 * linked list of String vehicles, and an Integer maxVehicles. Each starts with no value, so
 * observers receive nothing until a caller sets or posts one. The getters return the mutable
 * holders themselves, so any caller can update them.
 */
package com.branovex.mobile.fragments.loginactivity;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.LinkedList;

public final class SerialListViewModel extends AndroidViewModel {

    private final MutableLiveData<LinkedList<Integer>> serials;

    private final MutableLiveData<LinkedList<String>> vehicles;

    private final MutableLiveData<Integer> maxVehicles;

    public final MutableLiveData<LinkedList<Integer>> getSerials() {
        return this.serials;
    }

    public final MutableLiveData<LinkedList<String>> getVehicles() {
        return this.vehicles;
    }

    public final MutableLiveData<Integer> getMaxVehicles() {
        return this.maxVehicles;
    }

    public SerialListViewModel(Application app) {
        super(app);
        this.serials = new MutableLiveData<>();
        this.vehicles = new MutableLiveData<>();
        this.maxVehicles = new MutableLiveData<>();
    }
}
