/*
 * Dagger factory for StatusTextBuilder: each get() call pulls the application, state machine,
 * address formatter and zone cache from their providers and returns a new builder.
 */
package app.core;

import android.app.Application;

import app.gps.state.StateMachine;

public final class StatusTextBuilderFactory implements dagger.internal.Factory
{
    public final javax.inject.Provider<Application> applicationProvider;
    public final javax.inject.Provider<StateMachine> driverStateProvider;
    public final javax.inject.Provider<AddressFormatter> addressFormatterProvider;
    public final javax.inject.Provider<ZoneCache> zoneRepositoryProvider;

    /**
     * The four providers are only stored here; none is resolved until get() is called.
     */
    public StatusTextBuilderFactory(dagger.internal.Provider appProvider, dagger.internal.Provider driverStateProvider, dagger.internal.Provider addressFormatterProvider, dagger.internal.Provider zoneRepositoryProvider)
    {
        this.applicationProvider = appProvider;
        this.driverStateProvider = driverStateProvider;
        this.addressFormatterProvider = addressFormatterProvider;
        this.zoneRepositoryProvider = zoneRepositoryProvider;
    }

    @Override
    public final Object get()
    {
        Application application = applicationProvider.get();
        StateMachine driverState = driverStateProvider.get();
        AddressFormatter addressFormatter = addressFormatterProvider.get();
        ZoneCache zoneRepository = zoneRepositoryProvider.get();

        return new StatusTextBuilder(application, driverState, addressFormatter, zoneRepository);
    }
}
