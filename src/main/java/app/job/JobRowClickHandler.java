/*
 * Handles clicks on a job row and supplies its display values: amounts with a currency symbol, a
 * service-number label and a pay-button string resource. The constructor fixes the symbol from
 * shared preferences and sets editMode from the job's evo fare. isPricingEditable and needsPayment
 * then combine editMode, job fields and preference flags. Clicks are routed by view id to
 * MainScreen, either to update the job state or to open a detail dialog for one charge kind.
 */
package app.job;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.branovex.mobile.R;
import com.lorvotix.ccs.client.dtos.JobDTO;

import java.util.Set;

import app.dialog.PayDialog;
import app.main.ActionHandler;
import app.main.MainScreen;
import app.util.Formatter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class JobRowClickHandler implements View.OnClickListener {
    public static final Logger LOG = LoggerFactory.getLogger(JobRowClickHandler.class);
    public final Context context;
    public final MainScreen actions;
    public final JobDTO job;
    public final boolean isEditLocked;
    /** Shows the pay-and-print button; a summary is never a forced payment. */
    public boolean cancelVisible = true;

    public final String currencySymbol;
    public int editMode;

    public final boolean isPricingEditable() {
        if (editMode == 3)
            return false;
        final int pricingEditionMode = job.getPricingEditionMode();
        // && binds tighter than ||, so pricing is editable when the mode is neither PRE nor
        // NORMAL, or when meter_type is 0. Example: NORMAL with meter_type 1 gives false, while
        // NORMAL with no stored meter_type reads the default 0 and gives true.
        return pricingEditionMode != JobDTO.PRICING_EDITION_PRE
                && pricingEditionMode != JobDTO.PRICING_EDITION_NORMAL
                || context.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS)
                .getInt("meter_type", 0) == 0;
    }

    public final boolean needsPayment() {
        boolean accountPays = context.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS)
                .getBoolean("send_pay_in_base_jobs", true);
        // Any one clause forces payment. Example: an account job with fare 0 that finalizes after
        // edition, is not a street job and has editMode 1 or 2 returns false. The last clause only
        // counts when send_pay_in_base_jobs is stored as false, because it defaults to true.
        return editMode == 3
                || !job.finalizesJobAfterEdition()
                || job.isStreet()
                || job.getFare() > 0
                || !job.isAccount() && !accountPays;
    }

    public JobRowClickHandler(Context context, ActionHandler actions,
                              JobDTO job, boolean isLockMode) {
        this.context = context;
        // Throws ClassCastException if the given handler is not a MainScreen.
        this.actions = (MainScreen) actions;
        this.isEditLocked = isLockMode;
        this.job = job;
        final SharedPreferences prefs = context.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS);
        final String localCurrency = prefs.getString("pref_local_currency", "EUR");
        // Only EUR becomes the euro sign. Other codes such as USD are shown as stored, and an
        // unset key falls back to EUR.
        currencySymbol = ("EUR".equals(localCurrency)) ? "\u20AC" : localCurrency;
        // 1: no evo fare, 2: evo fare, 3: fixed-price evo fare
        editMode = 1;
        if (job != null && job.getEvoFare() != null)
            editMode = job.isFixedPrice() ? 3 : 2;
    }

    public final String formatFare() {
        return Formatter.formatAmount(job.getFare()) + " " + currencySymbol;
    }

    public final String formatExtra() {
        return Formatter.formatAmount(job.getExtra()) + " " + currencySymbol;
    }

    public final String formatExtraAndFare() {
        return Formatter.formatAmount(job.getFare() + job.getExtra()) + " " + currencySymbol;
    }

    public final String getServiceNumberLabel() {
        if (job.getNumber() == 0)
            return context.getString(R.string.serviceNumber);
        else
            return context.getString(R.string.serviceNumber) + " " + job.getNumber();
    }

    public final int getPayButtonLabel() {
        final Set<String> tags = context.getSharedPreferences("atmSharedPreferences", Context.MODE_PRIVATE)
                .getStringSet(context.getString(R.string.prefkey_drivertags), null);
        // Returns a string resource id, not text. A job that does not finalize after edition gets
        // accept. Otherwise a pay-via-app job gets the app label only if the stored driver tags
        // include pg1tx, and everything else gets cash, including when no tag set is stored.
        return !job.finalizesJobAfterEdition() ? R.string.common_accept :
                job.isPayViaApp() && tags != null && tags.contains("pg1tx") ?
                        R.string.button_job_pay_app : R.string.button_dialog_cash;
    }

    @Override
    public final void onClick(View v) {
        final int id = v.getId();
        switch (id) {
            // Both pay buttons update the job state, and the flag is true only for the print
            // button. View ids that match no case are ignored.
            case R.id.payButtonPrint:
                LOG.debug("payButtonPrint onClick while job is {}", job);
                actions.updateJobState(job, true);
                break;
            case R.id.payButton:
                LOG.debug("payButton onClick while job is {}", job);
                actions.updateJobState(job, false);
                break;
            case R.id.row_fare:
                actions.submitJobRequest(job, PayDialog.DialogStyle.DETAIL, PayDetailViewModel.ChargeKind.FARE, isEditLocked);
                break;
            case R.id.row_extra:
                actions.submitJobRequest(job, PayDialog.DialogStyle.DETAIL, PayDetailViewModel.ChargeKind.EXTRA, isEditLocked);
                break;
            case R.id.row_kms:
                actions.submitJobRequest(job, PayDialog.DialogStyle.DETAIL, PayDetailViewModel.ChargeKind.KMS, isEditLocked);
                break;
            case R.id.row_wait:
                actions.submitJobRequest(job, PayDialog.DialogStyle.DETAIL, PayDetailViewModel.ChargeKind.WAIT, isEditLocked);
                break;
        }
    }
}
