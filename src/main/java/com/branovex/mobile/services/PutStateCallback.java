/*
 * Logging-only Retrofit callback for putState. Nothing is retried or stored.
 */
package com.branovex.mobile.services;

import android.util.Log;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PutStateCallback implements Callback<ResponseBody> {
  public PutStateCallback() {
  }

  @Override
  public void onFailure(Call<ResponseBody> call, Throwable t) {
    MainService.log.error("ccsWebClient.putState exception: {}", Log.getStackTraceString(t));
  }

  @Override
  public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    // A successful response with a null body is also logged as an error. With Retrofit, a 204 No
    // Content reply therefore lands in the else branch.
    if (response.isSuccessful() && response.body() != null) {
      MainService.log.debug("ccsWebClient.putState ok");
    } else {
      MainService.log.error("ccsWebClient.putState error with body: {}", response);
    }

  }
}
