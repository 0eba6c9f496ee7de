/*
 * Tells the user how many jobs were not fared, choosing the plural forms of the title and body
 * from the model's count. The count is also substituted into the title, but not into the body. The
 * close button gets a MultiClickListener and the go-to-jobs button gets a DispatchClickListener.
 * Both are given this dialog, and the dispatch listener also gets the actionHandler, so button
 * handling lives in those listeners rather than in this class.
 */
package app.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.adapter.DispatchClickListener;
import app.main.ActionHandler;
import app.ui.callbacks.MultiClickListener;
import com.branovex.mobile.R;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import lombok.Getter;
import lombok.Value;

public final class NotFaredJobsDialog extends BaseDialog {
    public static final Logger log4 = LoggerFactory.getLogger(NotFaredJobsDialog.class);

    public NotFaredJobsDialog(
            @NonNull Context context,
            @NonNull ActionHandler actionHandler,
            @NonNull UnknownJobsModelDialog model) {

        super(context, actionHandler, model);
        setContentView(R.layout.dialog_notfaredjobs);

        final Resources res = context.getResources();
        // count is passed twice: first to choose the plural form and then as the format argument.
        // With count 3, the plural category for 3 in the current locale is chosen and 3 is placed
        // in the string.
        final String title = res.getQuantityString(R.plurals.notfaredjobs_title, model.getCount(), model.getCount());
        // No format arguments are passed here, so the chosen plural string is returned as stored.
        final String body =  context.getResources().getQuantityString(R.plurals.notfaredjobs_body, model.getCount());

        final TextView titleView = findViewById(R.id.textview_notfaredjobs_title);
        titleView.setText(title);

        final TextView bodyView = findViewById(R.id.textview_notfaredjobs_body);
        bodyView.setText(body);

        final Button btnGotoJobs = findViewById(R.id.button_notfaredjobs_gotojobs);
        final Button btnClose = findViewById(R.id.button_notfaredjobs_close);

        // The numbers passed to both listeners are used unchanged, as given.
        btnClose.setOnClickListener(new MultiClickListener(5, this));
        btnGotoJobs.setOnClickListener(new DispatchClickListener(this, 3, actionHandler));
    }

    /**
     * Carries only the count used to choose plurals. A count of zero is passed through unchanged
     * to the plural lookup.
     */
    @Value
    public static final class UnknownJobsModelDialog extends DialogModel {
        @Getter
        private final int count;

        public UnknownJobsModelDialog(int count) {
            super(DialogType.NOT_FARED_JOBS);
            this.count = count;
        }
    }
}
