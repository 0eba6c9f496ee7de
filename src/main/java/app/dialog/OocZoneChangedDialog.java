/*
 * Warns that the zone status has changed, putting the old and new zones in the title and the
 * configured offer timeout, in seconds, in the body. A CountDownTimer runs toward an absolute
 * deadline taken from the model, relabels the return button every second and dismisses the dialog
 * when it finishes; CountdownDialog cancels the timer on any dismissal. Pressing the button
 * dismisses the dialog and reports a lost connection to the main screen.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.branovex.mobile.R;

import app.main.ActionHandler;
import app.main.MainScreen;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import lombok.Data;
import lombok.EqualsAndHashCode;

public final class OocZoneChangedDialog extends CountdownDialog {

	public static final Logger logger = LoggerFactory.getLogger(OocZoneChangedDialog.class);

	public OocZoneChangedDialog(@NonNull Context context, @NonNull ActionHandler callback, OocZoneChangedModelDialog model) {
		super(context, callback, model);
		setContentView(R.layout.dialog_ooc_zone_changed);

		SharedPreferences sharedPreferences = context.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS);
		// The preference is in milliseconds with a default of 90000; the body divides it by 1000,
		// so 90000 shows as 90 and integer division turns 1500 into 1.
		long timeout = sharedPreferences.getLong("pref_service_offer_ooc_timeout", 90000L);

		TextView title = findViewById(R.id.dialog_zone_changed_ooc_title);
		title.setText(context.getString(R.string.zone_changed_ooc_title, model.getOldStatusZone(), model.getNewStatusZone()));
		TextView txt = findViewById(R.id.dialog_zone_changed_ooc_txt);
		txt.setText(context.getString(R.string.zone_changed_ooc_txt, timeout / 1000));
		final Button returnOoc = findViewById(R.id.dialog_zone_changed_ooc_return_ooc);
		returnOoc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				logger.info("dialogZoneChangedOocReturnOoc onClick");
				dismiss();
				((MainScreen) callback).onConnectionLost();
			}
		});

		final String text = context.getString(R.string.zone_changed_ooc_return_ooc);
		long now = System.currentTimeMillis();
		// The model holds an epoch-millisecond deadline, not a duration, so the time left is
		// measured from now; a deadline 45000 ms away gives millisInFuture 45000.
		long millisInFuture = model.getZoneChangedTimeoutLimit() - now;

		timer = new CountDownTimer(millisInFuture, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				// Appends the whole seconds left to the button text; 44999 ms shows as "(44)"
				// because the division truncates.
				String s = text + " (" + (millisUntilFinished / 1000) + ")";
				returnOoc.setText(s);
			}

			@Override
			public void onFinish() {
				dismiss();
			}
		};
		timer.start();
	}

	@Override
	public boolean isManual() {
		return true;
	}

	@Data
	@EqualsAndHashCode(callSuper = true)
	public static final class OocZoneChangedModelDialog extends DialogModel {

		/**
		 * Absolute wall-clock time in milliseconds at which the countdown ends.
		 */
		public final long zoneChangedTimeoutLimit;
		public final String oldStatusZone;
		public final String newStatusZone;

		public OocZoneChangedModelDialog(long zoneChangedTimeoutLimit, String oldStatusZone, String newStatusZone) {
			super(DialogType.ZONE_CHANGED_IN_OOC);
			this.zoneChangedTimeoutLimit = zoneChangedTimeoutLimit;
			this.oldStatusZone = oldStatusZone;
			this.newStatusZone = newStatusZone;
		}
	}
}
