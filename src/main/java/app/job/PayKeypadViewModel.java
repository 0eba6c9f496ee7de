/*
 * Shared keypad state for payment dialogs. The amount is built digit by digit as a whole number,
 * displayText carries each subclass's formatting of it, and the print and detail buttons store the
 * amount as the job's fare before passing the job on. Subclasses seed amount and call
 * updateDisplay in their own constructors, because this constructor runs before their fields are
 * set. They call super.onClick before handling their own buttons.
 */
package app.job;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.databinding.ObservableField;

import com.branovex.mobile.R;
import com.lorvotix.ccs.client.dtos.JobDTO;

import app.dialog.PayDialog.DialogStyle;
import app.main.ActionHandler;
import app.main.MainScreen;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class PayKeypadViewModel implements View.OnClickListener {

    public static final Logger LOG = LoggerFactory.getLogger(PayKeypadViewModel.class);

	/**
	 * Whole number in the unit each subclass displays; it stays zero until a subclass seeds it.
	 */
	public int amount;
	public final String currency;
	public final Context context;
	public final boolean sendToCcs;
	public final JobDTO job;
	public final MainScreen actions;
	public final ObservableField<String> displayText = new ObservableField<>();

	public abstract void updateDisplay();

	public PayKeypadViewModel(Context context, ActionHandler actions, JobDTO job, boolean sendToCcs) {
		this.context = context;
		this.sendToCcs = sendToCcs;
		this.job = job;
		this.actions = (MainScreen) actions;
		SharedPreferences prefs = context.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS);
		String defaultCur = prefs.getString("pref_local_currency", "EUR");
		currency = "EUR".equals(defaultCur) ? "€" : defaultCur;
	}

	public final void appendDigit(int digit) {
		final int MAX_PAYMENT = 9999;
		// Appends only while the amount is at most 9999, so the largest reachable value is 99999:
		// 9999 with digit 9 gives 99999, and any further digit is ignored without a display
		// update.
		if (amount <= MAX_PAYMENT) {
			amount = amount * 10 + digit;
			updateDisplay();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.payButton0:
			appendDigit(0);
			break;
		case R.id.payButton1:
			appendDigit(1);
			break;
		case R.id.payButton2:
			appendDigit(2);
			break;
		case R.id.payButton3:
			appendDigit(3);
			break;
		case R.id.payButton4:
			appendDigit(4);
			break;
		case R.id.payButton5:
			appendDigit(5);
			break;
		case R.id.payButton6:
			appendDigit(6);
			break;
		case R.id.payButton7:
			appendDigit(7);
			break;
		case R.id.payButton8:
			appendDigit(8);
			break;
		case R.id.payButton9:
			appendDigit(9);
			break;
		case R.id.payButtonPrint:
			LOG.debug("payButtonPrint onClick on job {}", job);
			job.setFare(amount);
			// Passes true here, while the pay button of PayCashViewModel passes false.
			actions.updateJobState(job, true);
			break;
		case R.id.btn_detail:
			LOG.debug("btn_detail onClick on job {}", job);
			job.setFare(amount);
			actions.submitJobRequest(job, DialogStyle.SUMMARY, null, sendToCcs);
			break;
		}
	}
}
