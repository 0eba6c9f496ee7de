/*
 * Stores the first group of a matched software version answer as the modem version, without
 * notifying the listener.
 */
package app.modem;

public final class SoftwareVersionUpdater implements Runnable {
    public final ModemController modem;

    public SoftwareVersionUpdater(ModemController modem) {
        this.modem = modem;
    }

    @Override
    public final void run() {
        ModemState modemState = modem.currentState;
        // The registered pattern (?!OK)(.+) already excludes empty lines and lines starting with
        // OK; this check also drops lines of only whitespace.
        if (modemState.groups != null && modemState.groups.length > 0 &&
                modemState.groups[0] != null && !"".equals(modemState.groups[0].trim())) {
            ModemController.log.info("Multicom Modem Software Version: " + modemState.groups[0]);
            modem.modemVersion= modemState.groups[0];
        }
    }
}
