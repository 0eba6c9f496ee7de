package app.modem;

/**
 * Receives events from the {@link ModemController} and sends its commands to the modem.
 */
public interface ModemListener {

    /**
     * Called when data is to be sent to the modem.
     *
     *@param data  the bytes to send
     */
    void sendData(byte[] data);

    /**
     * Called when data from the central is received from the modem.
     */
    void onPayloadReceived();

    /**
     * Called when the modem reports a SIM error or an error reading the CCID.
     */
    void onSimError();

    /**
     * Called when the modem reports roaming.
     */
    void onRoaming();

    /**
     * Called when the network status or the modem info changes.
     */
    void onNetworkStatus(int signalStrength,
                         int networkType, String operatorName,
                         String ccid, String imei, String modemVersion);

}
