/*
 * Decides whether the driver must read newer terms before connecting. A successful reply compares
 * the last accepted terms version with the latest one. When the driver is up to date and
 * statusHelper.disconnectCode is -1, it connects to the central. When the driver is behind, it
 * shows or re-shows a non-cancelable dialog whose button passes the terms to TermsDialogListener.
 * The dialog is kept in activity.alertDialog so it is built only once, and it is not shown while
 * termsContainer is not GONE. Errors and failures show an internal-error toast and navigate back.
 */
package app.ui.callbacks;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.branovex.mobile.R;
import com.branovex.mobile.activities.ConnectingActivity;
import com.lorvotix.ccs.client.dtos.DriverTerms;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DriverTermsCallback implements Callback<DriverTerms> {
    public final ConnectingActivity activity;

    public DriverTermsCallback(ConnectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DriverTerms> call, Response<DriverTerms> response) {
        boolean isTermsAccepted;
        DriverTerms terms;
        ConnectingActivity.logger.info("getDriverTerms");
        ConnectingActivity activity = this.activity;
        // Stays true unless response.isSuccessful() is true with a non-null body. Otherwise the driver goes
        // back with an error toast.
        boolean showTermsDialog = true;
        if (response.isSuccessful()) {
            terms = (DriverTerms) response.body();
            if(terms != null) {

                int lastAcceptedTerms = terms.getLastAcceptedTerms();
                int latestTerms = terms.getLatestTerms();

                // Example: last accepted 3 and latest 4 means not accepted; 4 and 4, or 5 and 4,
                // count as accepted.
                if (lastAcceptedTerms < latestTerms) {
                    isTermsAccepted = false;
                } else {
                    isTermsAccepted = true;
                }

                if (isTermsAccepted) {
                    if (activity.statusHelper.disconnectCode == -1) {
                        activity.connectToCentral();
                    }
                } else if (activity.alertDialog == null && activity.termsContainer.getVisibility() == View.GONE) {
                    activity.alertDialog = new AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.app_name))
                            .setMessage(activity.getString(R.string.msg_terms_updated))
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setCancelable(false)
                            .setPositiveButton(activity.getString(R.string.button_terms_read), new TermsDialogListener(this, 0, terms))
                            .show();
                } else if (activity.alertDialog != null && activity.termsContainer.getVisibility() == View.GONE
                        && !activity.alertDialog.isShowing()) {
                    activity.alertDialog.show();
                }
                // Any successful non-null body skips the error path, even when nothing is shown.
                showTermsDialog = false;
            }
        }

        if (showTermsDialog) {
            ConnectingActivity.logger.info("Error getting the driver Terms");
            ConnectingActivity.logger.info("Returning to drivers screen");
            Toast.makeText(activity, R.string.error_internal, Toast.LENGTH_LONG).show();
            activity.onBackPressed();
        }
    }

    @Override
    public void onFailure(Call<DriverTerms> call, Throwable t) {
        ConnectingActivity.logger.info("Error getting the Terms");
        ConnectingActivity.logger.info("Returning to drivers screen");
        Toast.makeText(activity, R.string.error_internal, Toast.LENGTH_LONG).show();
        activity.onBackPressed();
    }
}
