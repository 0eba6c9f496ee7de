/*
 * Pay dialog in summary style. setupContent builds a JobRowClickHandler from the model's job and
 * print flag, binds it to the dialog_pay_summary layout as the fare and installs the result as
 * content. getStyle reports SUMMARY, where SimplePayDialog reports SIMPLE.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import com.branovex.mobile.R;
import com.lorvotix.ccs.client.dtos.JobDTO;

import app.databinding.FareSummaryBinding;
import app.job.JobRowClickHandler;
import app.main.ActionHandler;
import lombok.EqualsAndHashCode;
import lombok.ToString;

public final class SummaryPayDialog extends PayDialog {
    public static final org.slf4j.Logger log16 = org.slf4j.LoggerFactory.getLogger(SummaryPayDialog.class);

    public SummaryPayDialog(final Context context, final ActionHandler host, final SummaryPayModelDialog model) {
        super(context, host, model);
    }

    @Override
    public final DialogStyle getStyle() {
        return DialogStyle.SUMMARY;
    }

    @Override
    public final void setupContent() {
        final SummaryPayModelDialog summaryPayModel = (SummaryPayModelDialog) model;
    
        // The themed wrapper is used only for inflation; the handler itself gets the plain context
        // and the host.
        final Context dialogContext = new androidx.appcompat.view.ContextThemeWrapper(context, R.style.AurigaDialogTheme);
        final JobRowClickHandler jobRowClickHandler = new JobRowClickHandler(context, host, summaryPayModel.jobDTO, summaryPayModel.isPrintEnabled);
    
        final LayoutInflater inflater = LayoutInflater.from(dialogContext);
        final FareSummaryBinding root = (FareSummaryBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_pay_summary, null, false);
        root.setFare(jobRowClickHandler);
    
        setContentView(root.getRoot());
    }

    /**
     * Because callSuper is false, and unlike SimplePayModelDialog, equality compares only
     * isPrintEnabled and ignores PayModelDialog's fields such as the job.
     */
    @EqualsAndHashCode(callSuper = false)
    @ToString
    public static final class SummaryPayModelDialog extends PayDialog.PayModelDialog {
        public final boolean isPrintEnabled;

        public SummaryPayModelDialog(final JobDTO jobDTO, final boolean isPrintEnabled) {
            // The type is always PAY_SUMMARY, which DialogFactory maps back to this class.
            super(DialogType.PAY_SUMMARY, jobDTO);
            this.isPrintEnabled = isPrintEnabled;
        }
    }
}
