/*
 * Dagger factory whose get returns a new DialogFactory on each call; InstanceHolder holds one
 * shared provider.
 */
package app.dialog;

public final class DialogFactoryProvider implements dagger.internal.Factory<DialogFactory> {
    
    public static final class InstanceHolder {
        public static final DialogFactoryProvider INSTANCE = new DialogFactoryProvider();
    }
    
    @Override
    public DialogFactory get() {
        return new DialogFactory();
    }
    
}
