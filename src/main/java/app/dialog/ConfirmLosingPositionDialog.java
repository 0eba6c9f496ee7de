/*
 * Asks the user to confirm losing the current position: cancel only dismisses the dialog, and
 * confirm dismisses it and then tells the main screen to reset its map. The nested model only
 * fixes the dialog type passed to the base dialog.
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

public final class ConfirmLosingPositionDialog extends BaseDialog {

	public static final Logger logger = LoggerFactory.getLogger(ConfirmLosingPositionDialog.class);

	public ConfirmLosingPositionDialog(@NonNull Context context, @NonNull ActionHandler callback, ConfirmLosingPositionModelDialog model) {
		super(context, callback, model);
		setContentView(R.layout.dialog_confirm_losing_position);

		Button cancel = findViewById(R.id.dialog_confirm_losing_position_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				logger.info("dialogConfirmLosingPositionCancel onClick");
				dismiss();
			}
		});

		// The handler passed in must be a MainScreen, since confirm casts it before calling
		// resetMap; the cast is checked only at click time, not at construction.
		Button confirm = findViewById(R.id.dialog_confirm_losing_position_confirm);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				logger.info("dialogConfirmLosingPositionConfirm onClick");
				dismiss();
				((MainScreen) callback).resetMap();
			}
		});
	}

	@Data
	public static final class ConfirmLosingPositionModelDialog extends DialogModel {

		public ConfirmLosingPositionModelDialog() {
			super(DialogType.CONFIRM_LOSING_POSITION);
		}
	}
}
