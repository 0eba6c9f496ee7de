/*
 * Shows a data-bound layout for a null job and dismisses itself when a countdown ends. The layout
 * is inflated in a themed context and bound to a NullServiceDialogViewModel. The timer, stored in
 * the timer field inherited from CountdownDialog, writes the message plus the remaining whole
 * seconds into the view model's displayText every second. The timeout comes from the
 * "pref_message_timeout" shared preference. isManual returns true.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;

import app.databinding.PetitionBaseBinding;
import app.job.NullServiceDialogViewModel;
import app.main.ActionHandler;
import com.branovex.mobile.R;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import lombok.EqualsAndHashCode;
import lombok.Value;

public final class NullJobDialog extends CountdownDialog {
    public static final Logger log6 = LoggerFactory.getLogger(NullJobDialog.class);

    public NullJobDialog(
            @NonNull Context context,
            @NonNull ActionHandler actionHandler,
            @NonNull NullJobModelDialog model) {

        super(context, actionHandler, model);
        // Inflating through this wrapper applies the dialog theme to the inflated views, without
        // changing the context used for strings and preferences.
        final ContextThemeWrapper dialogContext = new ContextThemeWrapper(context, R.style.AurigaDialogTheme);

        NullServiceDialogViewModel viewModel = new NullServiceDialogViewModel(context, actionHandler);

        // The layout is inflated with no parent and attachToRoot false, so its root can be handed
        // to setContentView below.
        final PetitionBaseBinding binding = (PetitionBaseBinding) androidx.databinding.DataBindingUtil.inflate(
                LayoutInflater.from(dialogContext), R.layout.dialog_null_job, null, false);
        binding.setPetition(viewModel);

        setContentView(binding.getRoot());

        final String timerMessage = context.getString(R.string.null_service_back);
        final SharedPreferences prefs = context.getSharedPreferences(
                "atmSharedPreferences",
                Context.MODE_MULTI_PROCESS);
        // The preference defaults to 40000 ms and the tick interval is 1000 ms. A tick at 39500 ms
        // left shows "(39)" because integer division drops the fraction.
        this.timer = new CountDownTimer(prefs.getLong("pref_message_timeout", 40000L), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                final String timeString = String.valueOf(millisUntilFinished / 1000);
                viewModel.displayText.set(timerMessage + " (" + timeString + ")");
            }

            @Override
            public void onFinish() {
                log6.info("nullServiceBtnReject onClick");
                // When the timeout runs out, the dialog closes with no user action.
                dismiss();
            }
        };
        // The countdown starts in the constructor, so the time runs from when the dialog is built,
        // not from when it is shown.
        timer.start();
    }

    @Override
    public boolean isManual() {
        return true;
    }

    @Value
    @EqualsAndHashCode(callSuper = true)
    public static final class NullJobModelDialog extends DialogModel {
        public NullJobModelDialog() {
            super(DialogType.NULL_JOB);
        }
    }
}
