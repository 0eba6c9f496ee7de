/*
 * Retrofit callback for a rejectOffer request that only logs the result: a transport failure with
 * its stack trace, a non-successful response at error level, and success at debug. It holds no
 * state and starts no further calls.
 */
package com.branovex.mobile.services;

import android.util.Log;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RejectOfferCallback implements Callback<ResponseBody> {

  @Override
  public void onFailure(Call<ResponseBody> call, Throwable t) {
    MainService.log.error("ccsWebClient.rejectOffer exception: {}", Log.getStackTraceString(t));
  }

  @Override
  public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    if (response.isSuccessful()) {
      MainService.log.debug("ccsWebClient.rejectOffer ok");
    } else {
      MainService.log.error("ccsWebClient.rejectOffer error with body: {}", response);
    }
  }
}
