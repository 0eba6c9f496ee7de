package app.core;

import android.app.Application;

import app.gps.state.StateMachine;

/**
 * Every get() builds a new StatusTextBuilder from fresh provider values; nothing is cached. The
 * arguments must keep the constructor order: application, state machine, address formatter, zone
 * repository.
 */
public final class StatusTextBuilderFactory implements n5.b_2
{
    public final o5.a_2<Application> applicationProvider;
    public final o5.a_2<StateMachine> driverStateProvider;
    public final o5.a_2<AddressFormatter> addressFormatterProvider;
    public final o5.a_2<ZoneRepository> zoneRepositoryProvider;

    public StatusTextBuilderFactory(n5.d_2 appProvider, n5.d_2 driverStateProvider, n5.d_2 addressFormatterProvider, n5.d_2 zoneRepositoryProvider)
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
        ZoneRepository zoneRepository = zoneRepositoryProvider.get();

        return new StatusTextBuilder(application, driverState, addressFormatter, zoneRepository);
    }
}
