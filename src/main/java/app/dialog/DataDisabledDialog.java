/*
 * Tells the user that mobile data is off and offers two ways out. Close delegates to
 * DataDisabledCloseListener, which refreshes the UI, while the settings button dismisses the
 * dialog, opens a system settings screen and refreshes the UI afterwards.
 */
package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.branovex.mobile.R;

import app.main.ActionHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import lombok.Data;

public final class DataDisabledDialog extends BaseDialog {

	public static final Logger logger = LoggerFactory.getLogger(DataDisabledDialog.class);

	public DataDisabledDialog(@NonNull Context context, @NonNull ActionHandler callback, DataDisabledModelDialog model) {
		super(context, callback, model);
		setContentView(R.layout.dialog_data_disabled);

		Button close = findViewById(R.id.dialog_data_disabled_close);
		close.setOnClickListener(new DataDisabledCloseListener(callback));

		Button settings = findViewById(R.id.dialog_data_disabled_settings);
		settings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				logger.info("dialogDataDisabledSettings onClick");
				// Dismissing first means the dialog is already gone when the settings activity
				// comes to the front.
				dismiss();
				// Not every device has a wireless settings activity, so ActivityNotFoundException
				// falls back to the general settings screen; the finally block refreshes the UI
				// even if that fallback throws as well.
				try {
					context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
				} catch(ActivityNotFoundException e) {
					context.startActivity(new Intent(Settings.ACTION_SETTINGS));
				} finally {
					callback.onUiRefresh();
				}
			}
		});
	}

	@Data
	public static final class DataDisabledModelDialog extends DialogModel {

		public DataDisabledModelDialog() {
			super(DialogType.NO_DATA);
		}
	}
}
