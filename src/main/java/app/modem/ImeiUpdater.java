/*
 * Stores the first group of a matched AT+GSN answer as the IMEI; ModemState.match fills the
 * current state's groups just before running this.
 */
package app.modem;

public final class ImeiUpdater implements Runnable {
    public final ModemController modem;

    public ImeiUpdater(ModemController modem) {
        this.modem = modem;
    }

    @Override
    public final void run() {
        ModemState modemState = modem.currentState;
        if (modemState.groups != null
                && modemState.groups.length > 0
                && modemState.groups[0] != null
                && !"".equals(modemState.groups[0].trim())) {
            ModemController.log.info("Multicom IMEI: " + modemState.groups[0]);
            // No listener call here, so the new IMEI reaches the listener with later
            // onNetworkStatus reports.
            modem.imei = modemState.groups[0];
        }

    }
}
