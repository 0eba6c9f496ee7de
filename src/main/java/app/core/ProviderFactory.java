package app.core;

import android.app.Application;

public final class ProviderFactory implements n5.b_2 {

    public final o5.a_2 dependency;
    public final int kind;

    /**
     * kind 0 needs an ApiServiceFactory dependency; any other value needs an Application.
     */
    public ProviderFactory(n5.d_2 dependency, int kind) {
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
