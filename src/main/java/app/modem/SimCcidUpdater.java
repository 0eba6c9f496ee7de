/*
 * Rebuilds the SIM CCID from the quoted value of a +CCID answer by swapping each pair of
 * characters. It stores the result on the controller without notifying the listener.
 */
package app.modem;

public final class SimCcidUpdater implements Runnable {
    public final ModemController modem;

    public SimCcidUpdater(ModemController modem) {
        this.modem = modem;
    }

    @Override
    public final void run() {
        ModemState modemState = modem.currentState;
        if (modemState.groups != null && modemState.groups.length > 0 &&
                modemState.groups[0] != null && !"".equals(modemState.groups[0].trim())) {
            // first ccid processing: swap each pair of digits
            modem.ccid = "";
            try {
                // Each pass takes two characters, second one first, so "8912" becomes "9821". With
                // an odd length such as "123", the lone last character is appended as is, giving
                // "213".
                for (int i = 0; i < modemState.groups[0].length(); i = i + 2) {
                    if (i + 1 < modemState.groups[0].length()) {
                        modem.ccid += modemState.groups[0].substring(i + 1, i + 2);
                    }
                    modem.ccid += modemState.groups[0].substring(i, i + 1);
                }
                ModemController.log.info("Multicom SIM CCID: " + modem.ccid);
            } catch (Exception e) {
                String name = e.getClass().getName();
                ModemController.log.error(name + " parsing CCID number", e);
                ModemController.log.info("Multicom SIM CCID: " + modem.ccid);
                // On any exception the raw capture replaces the partial result; the log line above
                // shows only what had been built so far.
                modem.ccid = modemState.groups[0];
            }
        }
    }

}
