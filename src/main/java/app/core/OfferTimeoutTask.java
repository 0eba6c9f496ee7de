/*
 * Runnable for an offer timeout: it rejects a pending offer, if any, then disconnects with code 12
 * unless the state machine is already idle.
 */
package app.core;

import com.branovex.mobile.services.MainService;

import app.gps.state.IdleState;

public final class OfferTimeoutTask implements Runnable {
    public final MainService service;

    public OfferTimeoutTask(MainService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        MainService.log.info("ooc timeout!");
        if(service.currentOffer != null) {
            MainService.log.info("rejecting current offer due to ooc timeout");
            // Rejection comes first, so it runs before any disconnect below.
            service.rejectOffer(true);
        }

        if (!(service.stateMachine.currentState instanceof IdleState)) {
            // Log off only when not already idle
            service.disconnect(12, false);
        }
    }
}
