package app.core;

import com.branovex.mobile.services.MainService;

import o6.f0_2;

public final class AckOfferCallback implements e7.d_2<f0_2> {

    /**
     * This callback only logs; no state changes on either outcome.
     */
    @Override
    public void onFailure(e7.b_2<f0_2> call, Throwable t) {
        MainService.log.error("ccsWebClient.ackOffer exception: {}", javax.mail.internet.r_2
                .n(t));
    }

    @Override
    public void onResponse(e7.b_2<f0_2> call, e7.e0_2<f0_2> response) {
        if (response.b()) {
            MainService.log.debug("ccsWebClient.ackOffer ok");
        }
        else {
            MainService.log.error("ccsWebClient.ackOffer error with body: {}", response);
        }

    }
}
