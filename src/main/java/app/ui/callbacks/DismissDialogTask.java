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
		if (this.activity.zoneProgressDialog.isShowing()) {
			this.activity.zoneProgressDialog.dismiss();
			this.activity.dialogManager.enqueue(new ZonesNotDownloadedDialog.ZonesNotDownloadedModelDialog(), this.activity);
	    }
	}

}
