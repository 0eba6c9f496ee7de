/*
 * Holds the application it is built with, while listener and receiver start null and are only
 * stored here; the class has no behaviour of its own.
 */
package app.bridge;

import android.app.Application;

import i2.BridgeListener;
import i2.CashRegisterReceiver;

/**
 * The link to the Hale cash-register app on the same phone (meter type 2), which talks by
 * broadcast intents.
 */
public final class CashRegisterBridge {
    public final Application application;
    public BridgeListener listener;
    public CashRegisterReceiver receiver;

    public CashRegisterBridge(Application application) {
        this.application = application;
    }
}
