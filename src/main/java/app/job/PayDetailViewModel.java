/*
 * Keypad for editing one charge of a job, chosen by ChargeKind. The constructor loads that field
 * into the amount, updateDisplay formats it for the kind, and submit writes it back to the same
 * field before closing the PAY_DETAIL dialog through sendButtonActions. Cancel sends the same
 * action without touching the job.
 */
package app.job;

import android.content.Context;
import android.view.View;

import com.branovex.mobile.R;
import com.lorvotix.ccs.client.dtos.JobDTO;

import java.math.BigDecimal;

import app.dialog.DialogModel.DialogType;
import app.main.ActionHandler;

import app.util.Formatter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PayDetailViewModel extends PayKeypadViewModel {

    public static final Logger LOG = LoggerFactory.getLogger(PayDetailViewModel.class);

	public enum ChargeKind { FARE, EXTRA, WAIT, KMS };
	public final ChargeKind kind;

	@Override
	public void updateDisplay() {
		String amountStr = "0";
		switch (kind) {
		case FARE:
		case EXTRA:
			amountStr = Formatter.formatAmount(amount) + " " + currency;
			break;
		case WAIT:
			// Wait is shown as the bare number, with no unit.
			amountStr = String.valueOf(amount);
			break;
		case KMS:
			// Kilometres are held in tenths: 125 shows as "12.5" followed by the kms label.
			BigDecimal amountKms = new BigDecimal(amount).scaleByPowerOfTen(-1);
			amountStr = amountKms.toString() + " " + context.getString(R.string.pay_kms);
			break;
		}
		displayText.set(amountStr);
	}

	public PayDetailViewModel(Context context, ActionHandler actions, JobDTO job, ChargeKind kind, boolean sendToCcs) {
		super(context, actions, job, sendToCcs);
		this.kind = kind;
		switch (kind) {
		case FARE:
			amount = job.getFare();
			break;
		case EXTRA:
			amount = job.getExtra();
			break;
		case WAIT:
			amount = job.getWait();
			break;
		case KMS:
			amount = job.getKms();
			break;
		}
		// Runs after kind and amount are set, since both feed the display.
		updateDisplay();
	}

	public int getTitleResId() {
		switch (kind) {
		case FARE:
			return R.string.pay_fare;
		case EXTRA:
			return R.string.pay_extra;
		case WAIT:
			return R.string.pay_wait;
		case KMS:
			return R.string.pay_kms;
		}
		// Unreachable for a non-null kind; javac still needs a return after a switch over an enum.
		return 0;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.payButtonDelete:
			// Removes the last digit by integer division, e.g. 125 becomes 12.
			amount /= 10;
			updateDisplay();
			break;
		case R.id.cancel_btn:
            LOG.info("cancel_btn onClick");
			actions.sendButtonActions(DialogType.PAY_DETAIL);
			break;
		case R.id.submit_btn:
            LOG.info("submit_btn onClick");
			switch (kind) {
			case FARE:
				job.setFare(amount);
				break;
			case EXTRA:
				job.setExtra(amount);
				break;
			case KMS:
				job.setKms(amount);
				break;
			case WAIT:
				job.setWait(amount);
				break;
			}
			actions.sendButtonActions(DialogType.PAY_DETAIL);
			break;
		}
	}
}
