/*
 * Retrofit callback for sending user preferences that logs a debug line on a 2xx reply and an
 * error line otherwise.
 */
package e5;

import com.branovex.mobile.services.MainService;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Result of sending the user preferences; only logged. */
public final class PreferencesCallback implements Callback<ResponseBody> {
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            MainService.log.debug("ccsWebClient.sendUserPreferences ok");
        } else {
            MainService.log.error("ccsWebClient.sendUserPreferences error with body: {}", response);
        }
    }

    /**
     * Reached only when no HTTP reply arrives, as on a network or conversion error; non-2xx
     * replies go to onResponse instead.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        MainService.log.error("ccsWebClient.sendUserPreferences exception", t);
    }
}
