/*
 * Runnable whose only step is MainService.rejectOffer(true).
 */
package app.core;

import com.branovex.mobile.services.MainService;

public final class RejectOfferTask implements Runnable {
    public final MainService service;

    public RejectOfferTask(MainService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.rejectOffer(true);
    }
}
