/*
 * Shows a two-button confirmation dialog in which cancel only dismisses it, while confirm
 * dismisses it and then asks the main screen to start tracking. The nested model carries nothing
 * but its dialog type, which the base dialog receives together with the handler.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.branovex.mobile.R;

import app.main.ActionHandler;
import app.main.MainScreen;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import lombok.Data;

public final class ConfirmEnterRankDialog extends BaseDialog {

	public static final Logger logger = LoggerFactory.getLogger(ConfirmEnterRankDialog.class);

	public ConfirmEnterRankDialog(@NonNull Context context, @NonNull ActionHandler callback, ConfirmEnterRankModelDialog model) {
		super(context, callback, model);
		setContentView(R.layout.dialog_confirm_enter_rank);

		Button cancel = findViewById(R.id.dialog_confirm_enter_rank_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				logger.info("dialogConfirmEnterRankCancel onClick");
				dismiss();
			}
		});

		// The confirm handler casts the callback to MainScreen, so this dialog needs a MainScreen
		// as its handler; any other ActionHandler throws ClassCastException only when confirm is
		// pressed.
		Button go = findViewById(R.id.dialog_confirm_enter_rank_confirm);
		go.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				logger.info("dialogConfirmEnterRankConfirm onClick");
				dismiss();
				((MainScreen) callback).startTracking();
			}
		});
	}

	@Override
	public boolean isManual() {
		return true;
	}

	@Data
	public static final class ConfirmEnterRankModelDialog extends DialogModel {

		public ConfirmEnterRankModelDialog() {
			super(DialogType.CONFIRM_ENTER_IN_RANK);
		}
	}
}
