/*
 * Base for dialogs that drive a CountDownTimer: subclasses assign timer, and every dismissal also
 * cancels it so no tick or finish runs once the dialog is closed.
 */
package app.dialog;

import android.content.Context;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;

import app.main.ActionHandler;

public abstract class CountdownDialog extends BaseDialog {

	public CountDownTimer timer;

	public CountdownDialog(@NonNull Context context, @NonNull ActionHandler callback, DialogModel model) {
		super(context, callback, model);
	}

	@Override
	public final void dismiss() {
		super.dismiss();
		if(timer != null) {
			timer.cancel();
		}
	}
}
