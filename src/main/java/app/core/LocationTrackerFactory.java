package app.core;

import android.app.Application;

import app.gps.state.StateMachine;

/**
 * Every get() builds a separate LocationTracker, each with its own provider chosen from
 * preferences and its own empty listener list.
 */
public final class LocationTrackerFactory implements n5.b_2
{
    public final o5.a_2<Application> applicationProvider;
    public final o5.a_2<StateMachine> appStateProvider;
    public final o5.a_2<AppHolder> appHolderProvider;

    public LocationTrackerFactory(n5.d_2 application, n5.d_2 appState, n5.d_2 appHolder)
    {
        this.applicationProvider = application;
        this.appStateProvider = appState;
        this.appHolderProvider = appHolder;
    }

    @Override
    public final Object get()
    {
        Application application = this.applicationProvider.get();
        StateMachine appState = this.appStateProvider.get();
        AppHolder appHolder = this.appHolderProvider.get();

        return new LocationTracker(application, appState, appHolder);
    }
}
