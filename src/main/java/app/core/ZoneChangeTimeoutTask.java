package app.core;

import app.gps.state.ConnectingState;
import com.branovex.mobile.services.MainService;

/**
 * Rejects the current offer and logs off when the zone change times out in the connecting state.
 */
public final class ZoneChangeTimeoutTask implements Runnable {

    public final MainService service;

    public ZoneChangeTimeoutTask(MainService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Outside ConnectingState the timeout is ignored.
        if (service.stateMachine.currentState instanceof ConnectingState) {
            if (service.currentOffer != null) {
                MainService.log.info("rejecting current offer due to zone changed timeout");
                // The offer is rejected before the logoff is sent.
                service.rejectOffer(true);
            }
            // Logoff code 11 is sent even when no offer was pending.
            service.disconnect(11, false);
        }
    }
}
