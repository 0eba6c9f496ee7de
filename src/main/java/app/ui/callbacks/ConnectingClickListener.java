/*
 * Handles two clicks in ConnectingActivity, chosen by type. Type 0 cancels the service's session
 * init task if one exists, closes the activity and opens TechnicalActivity. Any other type
 * releases the web view and navigates back.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.branovex.mobile.activities.ConnectingActivity;
import com.branovex.mobile.activities.TechnicalActivity;
import com.branovex.mobile.services.MainService;

public final class ConnectingClickListener implements View.OnClickListener {
    public final int type;
    public final ConnectingActivity activity;

    public ConnectingClickListener(ConnectingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                ConnectingActivity.logger.debug("button_license_settings onClick");
                MainService service = activity.service;
                AsyncTask task = service.sessionInitTask;
                if (task != null) {
                    // cancel(true) allows the task's running thread to be interrupted.
                    task.cancel(true);
                }
                // Calling finish first still lets startActivity open the new screen, because
                // finish only schedules the close.
                activity.finish();
                activity.startActivity(new Intent(activity, TechnicalActivity.class));
                break;
            }
            default: {
                activity.releaseWebView();
                activity.onBackPressed();
                break;
            }
        }
    }
}
