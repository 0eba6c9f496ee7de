/*
 * Handles a ^SYSINFO report captured as seven comma-separated fields. It logs each non-blank field
 * and warns the listener of roaming when the third field is 1. It then parses the seventh field
 * into the controller's network type and reports all stored modem info. The groups come from the
 * controller's current state, which ModemState.match sets just before running this.
 */
package app.modem;

public final class SysInfoUpdater implements Runnable {
    public final ModemController modem;

    public SysInfoUpdater(ModemController modem) {
        this.modem = modem;
    }

    @Override
    public final void run() {
        ModemState modemState = modem.currentState;
        // <roam_status> = 1 sends a roaming warning
        if (modemState.groups == null || modemState.groups.length <= 6) {
            // A report matched by the registered pattern yields seven groups, so this return only
            // guards indexing up to groups[6].
            return;
        }
        // Valid value?
        String groupContent = modemState.groups[0];
        if (groupContent != null && !"".equals(groupContent.trim())) {
            ModemController.log.info("modem SYSINFO srv_status: " + modemState.groups[0]);
        }
        groupContent = modemState.groups[1];
        if (groupContent != null && !"".equals(groupContent.trim())) {
            ModemController.log.info("modem SYSINFO srv_domain: " + modemState.groups[1]);
        }
        // Roaming?
        groupContent = modemState.groups[2];
        if (groupContent != null && !"".equals(groupContent.trim())) {
            ModemController.log.info("modem SYSINFO roam_status: " + modemState.groups[2]);
            // The value is compared after trimming. The roaming warning is sent whether or not the
            // network-type parse below succeeds.
            if("1".equals(modemState.groups[2].trim())){
                ModemController.log.info("modem SYSINFO sending warning for roaming");
                // Notify roaming to the listener
                modem.modemListener.onRoaming();
            }
        }


        groupContent = modemState.groups[3];
        if (groupContent != null && !"".equals(groupContent.trim())) {
            ModemController.log.info("modem SYSINFO sys_mode: " + modemState.groups[3]);
        }
        groupContent = modemState.groups[4];
        if (groupContent != null && !"".equals(groupContent.trim())) {
            ModemController.log.info("modem SYSINFO sim_state: " + modemState.groups[4]);
        }
        groupContent = modemState.groups[5];
        if (groupContent != null && !"".equals(groupContent.trim())) {
            ModemController.log.info("modem SYSINFO lock_state: " + modemState.groups[5]);
        }
        //Process Network Type
        groupContent = modemState.groups[6];
        if (groupContent != null && !"".equals(groupContent.trim())) {
            try {
                // For ^SYSINFO:2,3,0,5,1,,4 the groups are 2, 3, 0, 5, 1, an empty one, and 4. The
                // empty lock_state is not logged, and the network type becomes 4.
                modem.networkType = Integer.parseInt(modemState.groups[6]);
            } catch (NumberFormatException e) {
                ModemController.log.error("NUmberFormatException reading modem SYSINFO  sys_submode", e);
                // A non-numeric sys_submode keeps the previous network type and skips the
                // listener, though any roaming warning above has already been sent.
                return;
            }
            ModemController.log.info("modem SYSINFO sys_submode: " + modem.networkType);
            modem.modemListener.onNetworkStatus(modem.signalStrength, modem.networkType, modem.operatorName, modem.ccid,modem.imei,modem.modemVersion);
        }
    }
}
