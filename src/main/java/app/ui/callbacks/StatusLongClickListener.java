/*
 * Long-press handler for the status button that starts a zone download only while the notifier's
 * current state is PausedState. It returns true in every case, which consumes the long press so no
 * click follows it.
 */
package app.ui.callbacks;

import android.view.View;

import app.gps.state.PausedState;

import com.branovex.mobile.activities.MainActivity;

public final class StatusLongClickListener implements View.OnLongClickListener {
	
	public final MainActivity activity;
	
	public StatusLongClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override public final boolean onLongClick(View v) {
		MainActivity.log.debug("button_main_status onLongClick");
		if (this.activity.notifier.currentState instanceof PausedState) {
			this.activity.downloadZones();
		}
		return true;
	}

}
