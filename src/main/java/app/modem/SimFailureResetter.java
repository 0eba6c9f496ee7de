package app.modem;

/**
 * Called when the modem answers the CCID command with an error.
 */
public final class SimFailureResetter implements Runnable {
    public final ModemController modem;

    public SimFailureResetter(ModemController modem) {
        this.modem = modem;
    }

    /**
     * Runs as the CCID state's +CME ERROR transition, which then restarts the flow from the
     * initial state.
     */
    @Override
    public final void run() {
        ModemController.log.info("SIM Failure");
        modem.signalStrength = -1;
        modem.networkType = 0;
        modem.operatorName = "";
        // Call  SimError method in ModemListener
        modem.modemListener.onSimError();
    }
}
