/*
 * Dagger factory for LocationTracker: each get() call fetches the application, state machine and
 * preferences store from their providers at that moment and builds a new tracker from them.
 */
package app.core;

import android.app.Application;

import app.gps.state.StateMachine;

public final class LocationTrackerFactory implements dagger.internal.Factory
{
    public final javax.inject.Provider<Application> applicationProvider;
    public final javax.inject.Provider<StateMachine> appStateProvider;
    public final javax.inject.Provider<AtmPreferencesStore> appHolderProvider;

    /**
     * The providers are only stored here; nothing is resolved until get() runs.
     */
    public LocationTrackerFactory(dagger.internal.Provider application, dagger.internal.Provider appState, dagger.internal.Provider appHolder)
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
        AtmPreferencesStore appHolder = this.appHolderProvider.get();

        return new LocationTracker(application, appState, appHolder);
    }
}
