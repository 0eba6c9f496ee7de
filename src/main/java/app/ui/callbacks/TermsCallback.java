/*
 * Receives the latest terms for ConnectingActivity. A successful reply with a non-null body goes
 * to a new TermsFetchTask, with the activity passed as both of its arguments. Any unsuccessful
 * reply, null body or network failure logs, shows an internal-error toast and navigates back.
 */
package app.ui.callbacks;

import android.widget.Toast;

import com.branovex.mobile.R;
import com.branovex.mobile.activities.ConnectingActivity;
import com.lorvotix.ccs.client.dtos.TermsDTO;

import app.task.TermsFetchTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TermsCallback implements Callback<TermsDTO> {
    public final ConnectingActivity activity;

    public TermsCallback(ConnectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<TermsDTO> call, Response<TermsDTO> response) {
        // Only a non-null body with response.isSuccessful() true proceeds; everything else falls to the error
        // path below.
        if (response.isSuccessful()) {
            TermsDTO item = (TermsDTO) response.body();
            if (item != null) {
                // A new task is made for each reply because an AsyncTask instance can be executed
                // only once; returning here skips the error path.
                new TermsFetchTask(activity, activity).execute(item);
                return;
            }
        }

        ConnectingActivity.logger.info("Error getting the latest Terms");
        ConnectingActivity.logger.info("Returning to drivers screen");
        Toast.makeText(activity, R.string.error_internal, Toast.LENGTH_LONG).show();
        activity.onBackPressed();
    }

    @Override
    public void onFailure(Call<TermsDTO> call, Throwable t) {
        ConnectingActivity.logger.info("Error getting the latest Terms");
        ConnectingActivity.logger.info("Returning to drivers screen");
        Toast.makeText(activity, R.string.error_internal, Toast.LENGTH_LONG).show();
        activity.onBackPressed();
    }
}
