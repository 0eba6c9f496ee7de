/*
 * Cash payment keypad. The amount starts from the job's evo fare or fare, digits come from the
 * base keypad, and the pay button writes the amount into the job's fare and asks the actions to
 * update the job state without printing. A pay mode fixed at construction decides whether the
 * delete key may change the amount.
 */
package app.job;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.branovex.mobile.R;
import com.lorvotix.ccs.client.dtos.JobDTO;

import java.util.Set;

import app.main.ActionHandler;

import app.util.Formatter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PayCashViewModel extends PayKeypadViewModel {

	public static final Logger LOG = LoggerFactory.getLogger(PayCashViewModel.class);

	/**
	 * 1 when the job has no evo fare, 3 for a fixed-price evo fare, 2 otherwise.
	 */
	public final int payMode;
	public final ObservableBoolean payInBaseVisible = new ObservableBoolean();
	/** False for a forced payment, which cannot be cancelled. */
	public boolean cancelVisible = true;

	@Override
	public void updateDisplay() {
		displayText.set(Formatter.formatAmount(amount) + " " + currency);
		SharedPreferences preferences = context.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS);
		boolean allowedInBase = preferences.getBoolean("send_pay_in_base_jobs", true);
		boolean fixedPrice = payMode == 3;
		
		// Pay-in-base is hidden only when the price is not fixed, the job finalizes after editing,
		// it is not a street job, the amount is zero or less, and either the
		// "send_pay_in_base_jobs" toggle is on or the job is an account job.
		boolean hideInBase = !fixedPrice && job.finalizesJobAfterEdition() && !job.isStreet() && amount <= 0 && (allowedInBase || job.isAccount());
		payInBaseVisible.set(!hideInBase);
	}

	public PayCashViewModel(Context context, ActionHandler actions, JobDTO job, boolean sendToCcs) {
		super(context, actions, job, sendToCcs);
		if (job.getEvoFare() == null) {
			payMode = 1;
		} else {
			amount = Integer.parseInt(job.getEvoFare());
			if (job.isFixedPrice()) {
				payMode = 3;
			} else {
				payMode = 2;
			}
		}
		int fare = job.getFare();
		// A non-zero fare overrides the evo fare unless the price is fixed. Example: evo fare
		// "1500" with fare 1800 and no fixed price gives mode 2 and amount 1800; a fixed price
		// keeps 1500.
		if (payMode != 3 && fare != 0) {
			amount = fare;
		}
		// Called here rather than in the base constructor because it reads payMode, which is only
		// set above.
		updateDisplay();
	}

	public int getPayButtonText() {
		int resId;
		Set<String> driverTags = context.getSharedPreferences("atmSharedPreferences", Context.MODE_PRIVATE)
				.getStringSet(context.getString(R.string.prefkey_drivertags), null);
		if (job.finalizesJobAfterEdition()) {
			// The app label needs both an app-paid job and that driver tag; a missing tag set
			// counts as having no tag.
			if (job.isPayViaApp() && (driverTags != null && driverTags.contains("pg1tx"))) {
				 resId = R.string.button_job_pay_app;
			} else {
				resId = R.string.button_dialog_cash;
			}
		} else {
			resId = R.string.common_accept;
		}
		return resId;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.payButtonDelete:
			if (payMode != 3) {
				// Drops the last digit, e.g. 1234 becomes 123; fixed prices ignore the delete key.
				amount /= 10;
				updateDisplay();
			}
			break;
		case R.id.payButton:
			LOG.debug("payButton onClick while job is {}", job);
			job.setFare(amount);
			actions.updateJobState(job, false);
			break;
		}
	}
}
