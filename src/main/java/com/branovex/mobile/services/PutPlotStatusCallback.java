package com.branovex.mobile.services;

import javax.mail.internet.r_2;

import o6.f0_2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Writes the same log messages as PutPlotCallback, so the logs cannot tell the two calls apart.
 */
public final class PutPlotStatusCallback implements Callback<f0_2> {

  @Override
  public void onFailure(Call<f0_2> call, Throwable t) {
    MainService.log.error("ccsWebClient.putPlot exception: {}", r_2.n(t));
  }

  @Override
  public void onResponse(Call<f0_2> call, Response<f0_2> response) {
    if (response.isSuccessful()) {
      MainService.log.debug("ccsWebClient.putPlot ok");
    } else {
      MainService.log.error("ccsWebClient.putPlot error with body: {}", response);
    }
  }
}
