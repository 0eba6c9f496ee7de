/*
 * Base for full-screen, manual payment dialogs. The constructor keeps the soft keyboard hidden at
 * first and then calls the subclass's setupContent to build the view. Two public progress-dialog
 * slots are dismissed and cleared in onStop, and every dismissal refreshes the host state.
 */
package app.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.lorvotix.ccs.client.dtos.JobDTO;

import app.main.ActionHandler;
import lombok.Data;
import lombok.EqualsAndHashCode;

public abstract class PayDialog extends BaseDialog {

	public ProgressDialog progressDialog;
	public ProgressDialog secondaryProgressDialog;

	public PayDialog(@NonNull Context context, @NonNull ActionHandler callback, PayModelDialog model) {
		super(context, callback, model);
		Window window = getWindow();
		if(window != null) {
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		}
		// Called last, so the window settings above already apply; an override runs before the
		// subclass's own field initializers.
		setupContent();
	}

	@Override
	public final boolean isManual() {
		return true;
	}

	@Override
	public final boolean isFullScreen() {
		return true;
	}

	@Override
	public final void onStop() {
		super.onStop();
		// Each slot is nulled after dismissal, so a later onStop skips it instead of dismissing it
		// a second time.
		if(progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if(secondaryProgressDialog != null) {
			secondaryProgressDialog.dismiss();
			secondaryProgressDialog = null;
		}
	}

	public abstract DialogStyle getStyle();

	public abstract void setupContent();

	@Override
	public final void onDismiss(final DialogInterface dialog) {
		super.onDismiss(dialog);
		// The host refresh follows the base dismissal handling for every way the dialog is closed.
		host.refreshState();
	}

	public enum DialogStyle {
		SIMPLE,
		SUMMARY,
		DETAIL;
	}

	@Data
	@EqualsAndHashCode(callSuper = true)
	public static abstract class PayModelDialog extends DialogModel {

		public final JobDTO jobDTO;

		public PayModelDialog(DialogType dialogType, JobDTO jobDTO) {
			super(dialogType);
			this.jobDTO = jobDTO;
		}
	}
}
