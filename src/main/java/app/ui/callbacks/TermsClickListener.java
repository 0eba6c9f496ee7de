/*
 * Type-switched click listener whose target and item are cast separately in each branch. Type 0
 * sends the accept-terms request with the version from the given TermsDTO and lets
 * AcceptTermsCallback handle the reply. Type 1 forwards a user click to the adapter's listener.
 * Any other type decrements the job list dialog's page and fetches that page.
 */
package app.ui.callbacks;

import android.view.View;

import com.branovex.mobile.activities.ConnectingActivity;
import com.lorvotix.ccs.client.dtos.TermsDTO;

import app.adapter.UserAdapter;
import app.dialog.JobListDialog;
import app.job.model.User;

public final class TermsClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object item;

    public TermsClickListener(Object target, int type, Object item) {
        this.type = type;
        this.target = target;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Object target = this.target;
        Object item = this.item;
        switch (type) {
            case 0:
                ConnectingActivity connectingActivity = (ConnectingActivity) target;
                TermsDTO terms = (TermsDTO) item;
                //accept new Terms
                AcceptTermsCallback atc = new AcceptTermsCallback(connectingActivity);
                int version = terms.getVersion();
                // enqueue returns at once, and AcceptTermsCallback runs later when the reply or
                // failure arrives.
                connectingActivity.serviceProvider
                        .get()
                        .jsonApi
                        .acceptTerms(version)
                        .enqueue(atc);
                break;
            case 1:
                UserAdapter.UserClickListener userClickListener = (UserAdapter.UserClickListener) target;
                User user = (User) item;
                userClickListener.onItemClick(user);
                break;
            default:
                JobListDialog jobListDialog = (JobListDialog) target;
                JobListDialog.JobListModelDialog jobListModel = (JobListDialog.JobListModelDialog) item;
                JobListDialog.LOG.debug("button_joblist_next onClick");
                // Example: with jobListModel.page at 1, 1 - 1 == 0, so nextButton is disabled; the
                // check reads the model's page, while the decrement below changes the dialog's
                // page.
                if ((jobListModel.page - 1) == 0)
                    jobListDialog.nextButton.setEnabled(false);
                // The dialog's page is decremented first and the model takes the new value, so
                // both hold the same page when fetchPage runs.
                jobListModel.page = --jobListDialog.page;
                jobListDialog.fetchPage();
                jobListDialog.previousButton.setEnabled(true);
                break;
        }
    }
}
