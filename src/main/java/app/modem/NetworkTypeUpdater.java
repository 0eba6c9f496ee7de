/*
 * Parses the sysmode captured from a ^MODE report into the controller's network type, then reports
 * all stored modem info to the listener. It reads the groups that ModemState.match has just set on
 * the controller's current state.
 */
package app.modem;

/**
 * Updates the network type from the sysmode of a ^MODE report.
 */
public final class NetworkTypeUpdater implements Runnable {
    public final ModemController modem;

    public NetworkTypeUpdater(ModemController modem) {
        this.modem = modem;
    }

    @Override
    public final void run() {
        ModemState modemState = modem.currentState;
        if (modemState.groups != null && modemState.groups.length > 0 &&
                modemState.groups[0] != null && !"".equals(modemState.groups[0].trim())) {
            try {
                modem.networkType = Integer.parseInt(modemState.groups[0]);
            } catch (NumberFormatException e) {
                ModemController.log.error("NUmberFormatException reading networkType", e);
                // Returning skips the listener and leaves the previous network type, because the
                // parse fails before the assignment; for example, ^MODE:0,A stops here.
                return;
            }
            ModemController.log.info( "networkType: " + modem.networkType);
            modem.modemListener.onNetworkStatus(modem.signalStrength, modem.networkType, modem.operatorName, modem.ccid,modem.imei,modem.modemVersion);
        }

    }
}
