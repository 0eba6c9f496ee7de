/*
 * Routes a tap to one of several handlers chosen by the integer kind given at construction. Kind 0
 * passes a serial string to a SerialAdapter.SerialClickListener, and kind 1 passes a User to
 * UserAdapter.UserClickListener.onItemRemove. Kind 2 moves a JobListDialog forward one page, and
 * any other kind dismisses a NotFaredJobsDialog and hides the MainScreen dialogs. Each case casts
 * target and payload to its own types, so a mismatched pair fails with ClassCastException only
 * when the view is clicked.
 */
package app.adapter;

import android.view.View;

import app.dialog.JobListDialog;
import app.dialog.NotFaredJobsDialog;
import app.job.model.User;
import app.main.ActionHandler;
import app.main.MainScreen;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchClickListener(final Object target, final int kind, final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(final View v) {
        // kind selects which target/payload pair this listener serves
        switch (kind) {
            case 0: {
                final SerialAdapter.SerialClickListener clickListener = (SerialAdapter.SerialClickListener)target;
                final String vehicle = (String) payload;
                clickListener.onItemClick(vehicle);
                break;
            }

            case 1: {
                final UserAdapter.UserClickListener l = (UserAdapter.UserClickListener)target;
                final User user = (User) payload;
                l.onItemRemove(user);
                break;
            }

            case 2: {
                final JobListDialog dialog = (JobListDialog) target;
                final JobListDialog.JobListModelDialog model = (JobListDialog.JobListModelDialog) payload;
                JobListDialog.LOG.debug("button_joblist_previous onClick");
                // Checked before the page moves: with 5 total pages and model.page at 3, 3 + 1 ==
                // 4, so the previous button is disabled as the dialog reaches its last index.
                if (model.page + 1 == model.remoteJobSlice.getTotalPages() - 1) {
                    dialog.previousButton.setEnabled(false);
                }
                // dialog.page is incremented first and the new value is copied into model.page, so
                // both hold the same page before fetchPage runs.
                model.page = ++dialog.page;
                dialog.fetchPage();
                dialog.nextButton.setEnabled(true);
                break;
            }

            // Catches every kind other than 0, 1 and 2.
            default: {
                final NotFaredJobsDialog dialog = (NotFaredJobsDialog) target;
                final ActionHandler actionHandler = (ActionHandler) payload;
                NotFaredJobsDialog.log4.debug("button_unknownjobs_gotojobs onClick");
                dialog.dismiss();
                ((MainScreen)actionHandler).hideDialogs();
            }
        }
    }
}
