/*
 * Pay dialog for a single job. setupContent builds a PayCashViewModel from the model's job and
 * print flag, binds it to the dialog_pay_simple layout and installs the result as content. The
 * forced variant of the model hides the cancel control; apart from that, both variants look the
 * same.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import com.branovex.mobile.R;
import com.lorvotix.ccs.client.dtos.JobDTO;

import app.databinding.AbstractKeypadBinding;
import app.job.PayCashViewModel;
import app.main.ActionHandler;
import lombok.EqualsAndHashCode;
import lombok.ToString;

public final class SimplePayDialog extends PayDialog {
    public static final org.slf4j.Logger log11 = org.slf4j.LoggerFactory.getLogger(SummaryPayDialog.class);
    
    public SimplePayDialog(final Context context, final ActionHandler host, final SimplePayModelDialog model) {
        super(context, host, model);
    }
    
    @Override
    public final DialogStyle getStyle() {
        return DialogStyle.SIMPLE;
    }
    
    @Override
    public final void setupContent() {
        final SimplePayModelDialog simplePayModel = (SimplePayModelDialog) model;
        
        // The inflater takes a context themed with the dialog style, so the bound views use that
        // theme rather than the host's.
        final Context dialogContext = new androidx.appcompat.view.ContextThemeWrapper(context, R.style.AurigaDialogTheme);
        final PayCashViewModel payCcViewModel = new PayCashViewModel(context, host, simplePayModel.jobDTO, simplePayModel.isPrintEnabled);
        // Example: a model built with forced set to true has type PAY_SIMPLE_FORCED, so
        // cancelVisible is false.
        payCcViewModel.cancelVisible = simplePayModel.type != DialogModel.DialogType.PAY_SIMPLE_FORCED;
        
        final LayoutInflater inflater = LayoutInflater.from(dialogContext);
        final AbstractKeypadBinding root = (AbstractKeypadBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_pay_simple, null, false);
        root.setModel(payCcViewModel);
        
        setContentView(root.getRoot());
    }
    
    /**
     * Because callSuper is true, equality covers PayModelDialog's fields as well as
     * isPrintEnabled.
     */
    @EqualsAndHashCode(callSuper = true)
    @ToString
    public static final class SimplePayModelDialog extends PayDialog.PayModelDialog {
        public final boolean isPrintEnabled;
        
        public SimplePayModelDialog(final JobDTO jobDTO, final boolean isPrintEnabled, final boolean forced) {
            super(forced ? DialogType.PAY_SIMPLE_FORCED : DialogType.PAY_SIMPLE, jobDTO);
            
            this.isPrintEnabled = isPrintEnabled;
        }
    }
}
