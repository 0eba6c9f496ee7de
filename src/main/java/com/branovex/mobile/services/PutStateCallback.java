package com.branovex.mobile.services;

import javax.mail.internet.r_2;

import o6.f0_2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Unlike the other callbacks, success here also needs a non-null body. An empty 2xx reply is
 * logged as an error.
 */
public final class PutStateCallback implements Callback<f0_2> {
  public PutStateCallback() {
  }

  @Override
  public void onFailure(Call<f0_2> call, Throwable t) {
    MainService.log.error("ccsWebClient.putState exception: {}", r_2.n(t));
  }

  @Override
  public void onResponse(Call<f0_2> call, Response<f0_2> response) {
    if (response.isSuccessful() && response.body() != null) {
      MainService.log.debug("ccsWebClient.putState ok");
    } else {
      MainService.log.error("ccsWebClient.putState error with body: {}", response);
    }

  }
}
