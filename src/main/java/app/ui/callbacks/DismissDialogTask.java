package app.ui.callbacks;

import com.branovex.mobile.activities.MainActivity;

import app.dialog.ZonesNotDownloadedDialog;

public final class DismissDialogTask implements Runnable {
	
	public final MainActivity activity;
	
	public DismissDialogTask(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * A progress dialog still showing when this runs means zones did not finish downloading. It is
	 * closed and replaced by the not-downloaded dialog.
	 */
	@Override public final void run() {
		if (this.activity.zonesProgressDialog.isShowing()) {
			this.activity.zonesProgressDialog.dismiss();
			this.activity.dialogManager.show(new ZonesNotDownloadedDialog.ZonesNotDownloadedModel(), this.activity);
	    }
	}

}
