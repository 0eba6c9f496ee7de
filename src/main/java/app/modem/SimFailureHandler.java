package app.modem;

/**
 * Called when the modem reports a SIM failure.
 */
public final class SimFailureHandler implements Runnable {
    public final ModemController modem;

    public SimFailureHandler(ModemController modem) {
        this.modem = modem;
    }

    @Override
    public final void run() {
        // Inherited by every state. Clears the network fields only, leaving ccid, imei and
        // version, and sends no network status.
        ModemController.log.info("SIM Failure");
        modem.signalStrength = -1;
        modem.networkType = 0;
        modem.operatorName = "";
        // Call  SimError method in ModemListener
        modem.modemListener.onSimError();
    }
}
