/*
 * Click handler shared by two MainActivity buttons, chosen by the button value given at
 * construction, and both branches act on the activity's MainService. The status branch asks the
 * service for meter state 1, possibly through a confirmation broadcast. The roof light branch
 * toggles the roof controller between ActiveState and FlagState(1) and mirrors the locked flag
 * into AppState.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import w1.AppState;
import app.gps.state.PausedState;
import app.gps.state.StateSwitcher;
import app.state.ActiveState;
import app.state.BaseState;
import app.state.FlagState;

import com.branovex.mobile.activities.MainActivity;
import com.branovex.mobile.services.MainService;

public final class MainButtonClickListener implements View.OnClickListener {
	
	// 0 handles the status button, any other value the roof light button
	public final int button;
	public final MainActivity mainActivity;
	
	public MainButtonClickListener(MainActivity mainActivity, int button) {
		this.button = button;
		this.mainActivity = mainActivity;
	}

	@Override public final void onClick(View v) {
		switch (this.button) {
		case 0: {
			MainActivity.log.debug("button_main_status onClick");
			MainService service = this.mainActivity.service;
			MainService.log.info("state: " + service.stateMachine.currentState);
			// A status click does nothing while connectViaBluetooth is set.
			if (!MainService.connectViaBluetooth) {
				if (service.stateMachine.currentState instanceof PausedState) {
					SharedPreferences prefs = service.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS);
					// In PausedState with this preference on, a confirmation request is broadcast
					// instead of changing state; in any other case onMeterStateChanged(1) runs at
					// once.
					boolean showConfirmation = prefs.getBoolean("pref_show_confirmation_losing_position", false);
					if (!showConfirmation) {
						service.onMeterStateChanged(1);
					} else {
						MainService.log.info("showConfirmationLosingPositionDialog()");
						service.broadcaster.sendAction("action.ACTION_SHOW_CONFIRM_LOSING_POSITION");
					}
				} else {
					service.onMeterStateChanged(1);
				}
			}
			return;
		}
		default: {
			MainActivity.log.debug("roof_light_button conClick");
			MainService service = this.mainActivity.service;
			if (service.prefs.getBoolean("pref_roof_button_visible", false)) {
				StateSwitcher switcher;
				BaseState newState;
				// From ActiveState the controller moves to FlagState(1) and AppState is unlocked;
				// from any other state it moves to ActiveState and AppState is locked. AppState is
				// skipped when its instance is null.
				if (service.roofController.state instanceof ActiveState) {
					AppState appState = AppState.instance;
					if (appState != null) {
						appState.setLocked(false);
					}
					switcher = service.roofController;
					newState = new FlagState(1);
				} else {
					AppState appState = AppState.instance;
					if (appState != null) {
						appState.setLocked(true);
					}
					switcher = service.roofController;
					newState = new ActiveState();
				}
				switcher.setState(newState);
			}
			return;
		}
		}
	}

}
