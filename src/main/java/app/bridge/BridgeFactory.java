/*
 * Builds a new object on every get, choosing its type by kind and passing the provider's value to
 * its constructor.
 */
package app.bridge;

import android.app.Application;

import app.core.ForegroundNotifier;
import app.core.MessageBroadcaster;
import app.dialog.DialogFactory;
import app.dialog.DialogQueue;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory by kind: 0 the cash-register bridge, 1 the dialog queue, 2 the foreground
 * notifier, 3 the message broadcaster.
 */
public final class BridgeFactory implements Factory {

   public final Provider dependency;
   public final int kind;

   public BridgeFactory(Provider dependency, int kind) {
      this.dependency = dependency;
      this.kind = kind;
   }

   @Override public Object get() {
      switch (kind) {
         case 0:
            // The provider's value must suit the kind (Application for 0, 2 and any other kind,
            // DialogFactory for 1), or the cast throws ClassCastException.
            return new CashRegisterBridge((Application) dependency.get());
         case 1:
            return new DialogQueue((DialogFactory) dependency.get());
         case 2:
            return new ForegroundNotifier((Application) dependency.get());
         // Any kind other than 0 to 2 falls through to this.
         default:
            return new MessageBroadcaster((Application) dependency.get());
      }
   }
}
