/*
 * Retrofit callback that logs the HTTP status of the job-return request, or the exception when no
 * reply came.
 */
package net;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer to returning a job to the base (PUT jobs/{ccsId}/return): only logged.
 */
public final class Formatter implements Callback<ResponseBody> {

    public static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(Formatter.class);

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Every HTTP status lands here, errors included, so a 404 and a 200 alike are logged at
        // info level.
        log.info("returnJob answered {}", response.code());
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        log.error("returnJob failed", t);
    }
}
