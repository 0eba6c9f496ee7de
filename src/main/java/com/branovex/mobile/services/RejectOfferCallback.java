package com.branovex.mobile.services;

import javax.mail.internet.r_2;

import o6.f0_2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Only logs the outcome; a failed rejection is not retried and no caller is told.
 */
public final class RejectOfferCallback implements Callback<f0_2> {

  @Override
  public void onFailure(Call<f0_2> call, Throwable t) {
    MainService.log.error("ccsWebClient.rejectOffer exception: {}", r_2.n(t));
  }

  @Override
  public void onResponse(Call<f0_2> call, Response<f0_2> response) {
    if (response.isSuccessful()) {
      MainService.log.debug("ccsWebClient.rejectOffer ok");
    } else {
      MainService.log.error("ccsWebClient.rejectOffer error with body: {}", response);
    }
  }
}
