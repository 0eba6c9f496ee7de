/*
 * Turns the number captured from a ^RSSI report into a level of 1 to 4, or -1, stores it on the
 * controller, and reports all stored modem info to the listener.
 */
package app.modem;

public final class SignalStrengthUpdater implements Runnable {
    public final ModemController modem;

    public SignalStrengthUpdater(ModemController modem) {
        this.modem = modem;
    }

    @Override
    public final void run() {
        ModemState modemState = modem.currentState;
        if (modemState.groups != null && modemState.groups.length > 0 &&
                modemState.groups[0] != null && !"".equals(modemState.groups[0].trim())) {
            try {
                // The value is trimmed before parsing, so ^RSSI: 18, with a space after the colon,
                // still parses.
                int measuredStrength = Integer.parseInt(modemState.groups[0].trim());
                // Mapping: below 10 gives 1, 10–14 gives 2, 15–21 gives 3, 22–31 gives 4. For
                // example, ^RSSI:18 gives 3.
                if (measuredStrength < 10) {
                    modem.signalStrength = 1;
                } else if (measuredStrength < 15) {
                    modem.signalStrength = 2;
                } else if (measuredStrength < 22) {
                    modem.signalStrength = 3;
                } else if (measuredStrength < 32) {
                    modem.signalStrength = 4;
                } else {
                    // 99 is the modem's unknown
                    modem.signalStrength = -1;
                }

            } catch (NumberFormatException e) {
                ModemController.log.error("NUmberFormatException reading measuredStrength", e);
                // Returning here skips the listener call and keeps the previous level.
                return;
            }
        }
        // This is also reached when the capture is missing or blank, so the listener is then
        // called with the unchanged level.
        ModemController.log.info("signalStrength: " + modem.signalStrength);
        modem.modemListener.onNetworkStatus(modem.signalStrength, modem.networkType, modem.operatorName, modem.ccid,modem.imei,modem.modemVersion);
    }
}
