/*
 * Runnable that checks the active network and, when there is none or it is not connected, queues a
 * DataDisabledModelDialog unless a NO_DATA dialog is already the primary one.
 */
package app.ui.callbacks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.dialog.DataDisabledDialog;
import app.dialog.DialogModel;

import com.branovex.mobile.activities.MainActivity;

public final class NetworkCheckTask implements Runnable {
	
	public final MainActivity activity;

	public NetworkCheckTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override public final void run() {
		ConnectivityManager cm = (ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			// Checking for a NO_DATA dialog first keeps repeated runs from queuing it again.
			if (!this.activity.dialogManager.isShowingPrimary(DialogModel.DialogType.NO_DATA)) {
				this.activity.dialogManager.enqueue(new DataDisabledDialog.DataDisabledModelDialog(), this.activity);
			}
		}
	}

}
