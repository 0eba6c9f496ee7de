/*
 * Logs a bill sync's result, at debug level on a 2xx response and as an error otherwise.
 */
package app.callback;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs the outcome of the bill number sync; nothing else depends on it.
 */
public final class BillSyncCallback implements Callback<ResponseBody> {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(BillSyncCallback.class);

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            LOG.debug("syncBill ok");
        } else {
            // A non-2xx reply is logged with the response object, not its body content.
            LOG.error("syncBill error with body: {}", response);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Network or conversion failures arrive here instead of onResponse.
        LOG.error("syncBill exception", t);
    }
}
