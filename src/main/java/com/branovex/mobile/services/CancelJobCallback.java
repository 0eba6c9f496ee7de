/*
 * Retrofit callback for the job-cancel request that only writes to MainService's log. It logs at
 * debug level on a 2xx reply, at error level on any other HTTP status, and at error level with the
 * exception when no reply arrives at all.
 */
package com.branovex.mobile.services;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Result of cancelling a street job on the server; only logged. */
public final class CancelJobCallback implements Callback<ResponseBody> {
  @Override
  public void onFailure(Call<ResponseBody> call, Throwable t) {
    MainService.log.error("ccsWebClient.cancelJob exception", t);
  }

  @Override
  public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    if (response.isSuccessful()) {
      MainService.log.debug("ccsWebClient.cancelJob ok");
    } else {
      MainService.log.error("ccsWebClient.cancelJob error with body: {}", response);
    }
  }
}
