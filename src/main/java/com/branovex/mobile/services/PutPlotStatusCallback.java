/*
 * Logs the outcome of a request with the same putPlot messages as PutPlotCallback, so the log
 * lines alone don't tell the two apart. It has no retry and no state.
 */
package com.branovex.mobile.services;

import android.util.Log;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PutPlotStatusCallback implements Callback<ResponseBody> {

  @Override
  public void onFailure(Call<ResponseBody> call, Throwable t) {
    MainService.log.error("ccsWebClient.putPlot exception: {}", Log.getStackTraceString(t));
  }

  @Override
  public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    if (response.isSuccessful()) {
      MainService.log.debug("ccsWebClient.putPlot ok");
    } else {
      MainService.log.error("ccsWebClient.putPlot error with body: {}", response);
    }
  }
}
