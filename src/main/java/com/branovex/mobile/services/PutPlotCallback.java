/*
 * Retrofit callback for a putPlot request that only logs: a failure with its stack trace, a
 * non-successful response at error level, and success at debug. It keeps no state and changes
 * nothing else.
 */
package com.branovex.mobile.services;

import android.util.Log;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PutPlotCallback implements Callback<ResponseBody> {

  public PutPlotCallback() {
  }

  @Override
  public void onFailure(Call<ResponseBody> call, Throwable t) {
    MainService.log.error("ccsWebClient.putPlot exception {}", Log.getStackTraceString(t));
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
