/*
 * Builds one of two objects on each get call, chosen by the kind fixed at construction: kind 0
 * gives a PrinterSaxHandler and any other value gives a TextSpeaker. The same two provider slots
 * feed either constructor, so the providers passed in must supply the types that the kind expects.
 */
package app.printer;

import android.app.Application;

import app.core.AddressFormatter;
import app.core.TextSpeaker;
import app.core.ZoneCache;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.gps.state.StateMachine;

public final class PrinterHandlerFactory implements Factory {

   public final Provider contextProvider;
   public final Provider configProvider;

   public PrinterHandlerFactory(Provider contextProvider, Provider configProvider, int kind) {
      this.kind = kind;
      this.contextProvider = contextProvider;
      this.configProvider = configProvider;
   }
   
   /**
    * A new instance is built on every call. The casts fail with ClassCastException if a provider's
    * value does not fit the chosen kind.
    */
   @Override public Object get() {
      switch(kind){
         case 0:
            return new PrinterSaxHandler(
               (ZoneCache)contextProvider.get(), 
               (AddressFormatter)configProvider.get());
         default:
            return new TextSpeaker(
               (Application)contextProvider.get(), 
               (StateMachine)configProvider.get());
      }
   }
   
   public final int kind;
}
