/*
 * Handles the cash button of the payment-canceled dialog: it opens the job screen for the job with
 * the print-receipt flag, and only after that dismisses the dialog. The handler must be a
 * MainScreen, because it is cast at click time.
 */
package app.dialog;

import android.view.View;

import com.lorvotix.ccs.client.dtos.JobDTO;

import app.main.ActionHandler;
import app.main.MainScreen;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class PaymentCanceledCashListener implements View.OnClickListener {
	public final PaymentCanceledDialog dialog;
	public final ActionHandler callback;
	public final JobDTO jobDTO;
	public final boolean printReceipt;
	@Override
	public void onClick(View v) {
		PaymentCanceledDialog.logger.info("button_paymentCanceled_cash onClick");
		((MainScreen) callback).openJobScreen(jobDTO, printReceipt);
		dialog.dismiss();
	}
}
