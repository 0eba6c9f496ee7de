package app.ui.callbacks;

import android.widget.Toast;

import com.branovex.mobile.R;
import com.branovex.mobile.activities.ConnectingActivity;
import com.lorvotix.ccs.client.dtos.TermsDTO;

import app.task.TermsFetchTask;

import e7.b_2;
import e7.d_2;
import e7.e0_2;

/**
 * Hands the full latest terms to TermsFetchTask. A missing body or a failed call sends the driver
 * back with an error toast.
 */
public final class TermsCallback implements d_2<TermsDTO> {
    public final ConnectingActivity activity;

    public TermsCallback(ConnectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(b_2<TermsDTO> call, e0_2<TermsDTO> response) {
        // Only a non-null body with response.b() true proceeds; everything else falls to the error
        // path below.
        if (response.b()) {
            TermsDTO item = (TermsDTO) response.b;
            if (item != null) {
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
    public void onFailure(b_2<TermsDTO> call, Throwable t) {
        ConnectingActivity.logger.info("Error getting the latest Terms");
        ConnectingActivity.logger.info("Returning to drivers screen");
        Toast.makeText(activity, R.string.error_internal, Toast.LENGTH_LONG).show();
        activity.onBackPressed();
    }
}
