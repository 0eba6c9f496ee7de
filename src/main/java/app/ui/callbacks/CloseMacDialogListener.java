/*
 * Click handler that logs the click and dismisses the activity's macFoundDialog, reading that
 * field at click time rather than when the listener is constructed.
 */
package app.ui.callbacks;

import android.view.View;

import com.branovex.mobile.activities.MulticomDiscoverActivity;

public final class CloseMacDialogListener implements View.OnClickListener{
	
	public final MulticomDiscoverActivity activity;
	
	public CloseMacDialogListener(MulticomDiscoverActivity activity) {
		this.activity = activity;
	}

	@Override public final void onClick(View v) {
		MulticomDiscoverActivity.logger.debug("dialogMacFoundClose onClick");
		this.activity.macFoundDialog.dismiss();
	}

}
