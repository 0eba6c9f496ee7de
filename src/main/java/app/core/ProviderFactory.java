/*
 * Factory whose kind picks the product: 0 builds a BillNumberGenerator from an ApiServiceFactory,
 * and any other value builds an AtmPreferencesStore from an Application. Each get call constructs
 * a new instance, and the provided dependency must have the matching type or the cast fails.
 */
package app.core;

import android.app.Application;

public final class ProviderFactory implements dagger.internal.Factory {

    public final javax.inject.Provider dependency;
    public final int kind;

    public ProviderFactory(dagger.internal.Provider dependency, int kind) {
        this.kind = kind;
        this.dependency = dependency;
    }


    @Override
    public Object get() {
        switch(this.kind) {
            case 0:
                return new BillNumberGenerator((ApiServiceFactory) this.dependency.get());
        default:
            return new AtmPreferencesStore((Application) this.dependency.get());
        }
    }
}
