/*
 * Stores the quoted operator name captured from a +COPS answer and reports all stored modem info
 * to the listener.
 */
package app.modem;

public final class OperatorNameUpdater implements Runnable {
    public final ModemController modem;

    public OperatorNameUpdater(ModemController modem) {
        this.modem = modem;
    }

    @Override
    public final void run() {
        ModemState modemState = modem.currentState;
        // A blank capture, such as from +COPS: 0,0,"", keeps the old name and sends no update.
        if (modemState.groups != null && modemState.groups.length > 0 &&
                modemState.groups[0] != null && !"".equals(modemState.groups[0].trim())) {
            modem.operatorName = modemState.groups[0];
            ModemController.log.info("operatorName: " + modem.operatorName);
            modem.modemListener.onNetworkStatus(modem.signalStrength, modem.networkType, modem.operatorName, modem.ccid,modem.imei,modem.modemVersion);
        }

    }
}
