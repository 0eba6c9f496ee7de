/*
 * Handles the reply to the request that accepts terms for ConnectingActivity. On both the success
 * and the error path the web view is released first. A success then starts the connection to the
 * central only when statusHelper.disconnectCode is -1. An HTTP error or a network failure logs,
 * shows an internal-error toast and navigates back.
 */
package app.ui.callbacks;

import android.widget.Toast;

import com.branovex.mobile.R;
import com.branovex.mobile.activities.ConnectingActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

public final class AcceptTermsCallback implements Callback<ResponseBody> {
    final public ConnectingActivity activity;

    public AcceptTermsCallback(ConnectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        boolean error;
        // The response body is never read; only response.isSuccessful() decides the outcome.
        if (response.isSuccessful()) {
            error = false;
        } else {
            error = true;
        }

        ConnectingActivity activity = this.activity;
        if (error) {
            ConnectingActivity.logger.info("Error accepting the latest Terms");
            ConnectingActivity.logger.info("Returning to drivers screen");
            activity.releaseWebView();
            Toast.makeText(activity, R.string.error_internal, Toast.LENGTH_LONG).show();
            activity.onBackPressed();
        } else {
            activity.releaseWebView();
            // With any other disconnect code, the web view is released but no connection is
            // started.
            if (activity.statusHelper.disconnectCode == -1) {
                activity.connectToCentral();
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        ConnectingActivity.logger.info("Error accepting the latest Terms");
        ConnectingActivity.logger.info("Returning to drivers screen");
        ConnectingActivity activity = this.activity;
        activity.releaseWebView();
        Toast.makeText(activity, R.string.error_internal, Toast.LENGTH_LONG).show();
        activity.onBackPressed();
    }
}
