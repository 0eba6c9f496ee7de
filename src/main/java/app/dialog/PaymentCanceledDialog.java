/*
 * Reports a canceled payment by showing the model's message and offering two buttons. The cash
 * button opens the job screen through PaymentCanceledCashListener, and the retry/modify button
 * uses a MultiClickListener built with the count 6 and this dialog.
 */
package app.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.branovex.mobile.R;
import com.lorvotix.ccs.client.dtos.JobDTO;

import app.main.ActionHandler;
import app.ui.callbacks.MultiClickListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import lombok.Data;

public final class PaymentCanceledDialog extends BaseDialog {

	public static final Logger logger = LoggerFactory.getLogger(PaymentCanceledDialog.class);

	public PaymentCanceledDialog(@NonNull Context context, @NonNull ActionHandler callback, PaymentCanceledModelDialog model) {
		super(context, callback, model);
		setContentView(R.layout.dialog_payment_canceled);

		final JobDTO jobDTO = model.getJobDTO();

		TextView txt = findViewById(R.id.dialog_paymentCanceled_txt);
		txt.setText(model.getMsg());

		Button retryModify = findViewById(R.id.button_paymentCanceled_retry_modify);
		retryModify.setOnClickListener(new MultiClickListener(6, this));

		Button cash = findViewById(R.id.button_paymentCanceled_cash);
		// The listener receives this dialog so that it can dismiss it itself after the job screen
		// opens.
		cash.setOnClickListener(new PaymentCanceledCashListener(this, callback, jobDTO, model.isPrintReceipt()));

	}

	@Data
	public static final class PaymentCanceledModelDialog extends DialogModel {

		public final JobDTO jobDTO;
		public final boolean printReceipt;
		public final String msg;

		public PaymentCanceledModelDialog(JobDTO jobDTO, boolean printReceipt, String msg) {
			super(DialogType.PAYMENT_CANCELED);
			this.jobDTO = jobDTO;
			this.printReceipt = printReceipt;
			this.msg = msg;
		}
	}

}
