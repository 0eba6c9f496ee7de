/*
 * Factory that builds an AddressFormatter, ApiServiceFactory, CcsClientFactory, DeviceInfo or
 * ZoneCache depending on the index fixed at construction. It fetches its inputs from two providers
 * each time get is called.
 */
package app.core;

import android.app.Application;

/**
 * Builds one of several dependencies, selected by the case index.
 */
public final class ServiceProvider implements dagger.internal.Factory {

    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;
    public final int caseIndex;

    public ServiceProvider(final dagger.internal.Provider firstProvider, final dagger.internal.Provider secondProvider, final int caseIndex) {
        this.caseIndex = caseIndex;
                this.firstProvider = firstProvider;
                this.secondProvider = secondProvider;
    }

    @Override
    public Object get() {
        // The providers' roles depend on the index. For 0, the first supplies the ZoneCache and
        // the second the Application. For 1 to 3, the first supplies the Application and the
        // second a UserInfo. For any other value, the first supplies the Application and the
        // second an ApiServiceFactory. A provider of the wrong type causes a ClassCastException.
        switch(this.caseIndex) {
            case 0:{
                final ZoneCache zoneRepository = (ZoneCache) this.firstProvider.get();
                final Application application = (Application) this.secondProvider.get();
                return new AddressFormatter(zoneRepository, application);
            }
            case 1:{
                final Application application = (Application) this.firstProvider.get();
                final UserInfo userInfo = (UserInfo) this.secondProvider.get();
                return new ApiServiceFactory(application);
            }

            case 2:{
                final Application application = (Application) this.firstProvider.get();
                final UserInfo userInfo = (UserInfo) this.secondProvider.get();
                return new CcsClientFactory(application);
            }

        case 3:{
        final Application application1 = (Application) this.firstProvider.get();
        final UserInfo userInfo = (UserInfo) this.secondProvider.get();
        // DeviceInfo gathers device data in its constructor, so each get with index 3 reads the
        // device state again.
        return new DeviceInfo(application1, userInfo);
    }

            default:{
                final Application application = (Application) this.firstProvider.get();
                final ApiServiceFactory apiServiceFactory = (ApiServiceFactory) this.secondProvider.get();
                return new ZoneCache(application, apiServiceFactory);
            }
        }
    }
}
