/*
 * Full-screen payment dialog in the detail style. PayDialog's constructor calls setupContent,
 * which builds a PayDetailViewModel from the job, the charge kind and the print flag held in the
 * model, inflates the detail layout through data binding and binds the view model as the keypad
 * before setting the bound root as the content.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.branovex.mobile.R;
import com.lorvotix.ccs.client.dtos.JobDTO;

import app.databinding.KeypadBaseBinding;
import app.job.PayDetailViewModel;
import app.main.ActionHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import lombok.Data;
import lombok.EqualsAndHashCode;
import androidx.appcompat.view.ContextThemeWrapper;

public final class DetailPayDialog extends PayDialog {

	public static final Logger logger = LoggerFactory.getLogger(SummaryPayDialog.class);

	public DetailPayDialog(@NonNull Context context, @NonNull ActionHandler callback, DetailPayModelDialog model) {
		super(context, callback, model);
	}

	@Override
	public DialogStyle getStyle() {
		return DialogStyle.DETAIL;
	}

	@Override
	public void setupContent() {
		// The cast holds because the constructor only accepts a DetailPayModelDialog. This runs
		// inside the superclass constructor, so it may read only inherited state; any field
		// declared in this class would still be unset here.
		DetailPayModelDialog model = (DetailPayModelDialog) this.model;
		// Inflating through a themed wrapper gives the views the dialog style instead of the plain
		// context's theme.
		ContextThemeWrapper dialogContext = new ContextThemeWrapper(context, R.style.AurigaDialogTheme);

		PayDetailViewModel viewModel = new PayDetailViewModel(context, host, model.getJobDTO(), model.getQuantityFieldType(), model.isPrintEnabled());
		// No parent and no attach here, because the root is installed with setContentView on the
		// next steps.
		KeypadBaseBinding binding = (KeypadBaseBinding) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(dialogContext), R.layout.dialog_pay_detail, null, false);
		binding.setKeypad(viewModel);

		setContentView(binding.getRoot());
	}

	@Data
	@EqualsAndHashCode(callSuper = true)
	public static final class DetailPayModelDialog extends PayModelDialog {

		/**
		 * Handed on to the view model, together with the charge kind below.
		 */
		public final boolean isPrintEnabled;
		public final PayDetailViewModel.ChargeKind quantityFieldType;

		public DetailPayModelDialog(JobDTO jobDTO, boolean isPrintEnabled, PayDetailViewModel.ChargeKind quantityFieldType) {
			super(DialogType.PAY_DETAIL, jobDTO);
			this.isPrintEnabled = isPrintEnabled;
			this.quantityFieldType = quantityFieldType;
		}
	}
}
