package app.modem;

/**
 * Run on the timeout of the factory default command.
 */
public final class ModemInfoResetter implements Runnable {
    public final ModemController modem;

    public ModemInfoResetter(ModemController modem) {
        this.modem = modem;
    }

    @Override
    public final void run() {
        // Reset Stored Modem Info
        modem.ccid= "";
        modem.imei="";
        modem.signalStrength = -1;
        modem.networkType = 0;
        modem.operatorName = "";
        modem.modemVersion = "";
        // Notify the listener
        modem.modemListener.onNetworkStatus(modem.signalStrength,modem.networkType,modem.operatorName,modem.ccid,modem.imei,modem.modemVersion);
    }
}
