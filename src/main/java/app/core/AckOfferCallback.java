/*
 * Retrofit callback for the offer acknowledgement request that only logs the outcome through
 * MainService.log: debug on a 2xx response, and error with the stack trace on a transport failure.
 */
package app.core;

import com.branovex.mobile.services.MainService;

import okhttp3.ResponseBody;

public final class AckOfferCallback implements retrofit2.Callback<ResponseBody> {

    @Override
    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
        MainService.log.error("ccsWebClient.ackOffer exception: {}", android.util.Log.getStackTraceString(t));
    }

    @Override
    public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            MainService.log.debug("ccsWebClient.ackOffer ok");
        }
        else {
            // A non-2xx result is logged through the Response object's string form, not its error
            // body.
            MainService.log.error("ccsWebClient.ackOffer error with body: {}", response);
        }

    }
}
