/*
 * Handles the close button of a site-offline dialog by sending the SITE_OFFLINE button action;
 * isDismissable is only stored, as a public field for callers to read.
 */
package app.job;

import android.view.View;

import com.branovex.mobile.R;

import app.dialog.DialogModel.DialogType;
import app.main.ActionHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SiteOfflineDialogViewModel implements View.OnClickListener {

    public static final Logger LOG = LoggerFactory.getLogger(SiteOfflineDialogViewModel.class);

	public final ActionHandler actions;
	public final boolean isDismissable;

	public SiteOfflineDialogViewModel(ActionHandler actions, boolean isDismissable) {
		this.actions = actions;
		this.isDismissable = isDismissable;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.button_siteoffline_close:
                LOG.info("button_siteoffline_close onClick");
				actions.sendButtonActions(DialogType.SITE_OFFLINE);
				break;
			// Other ids are logged and otherwise ignored.
			default:
                LOG.info("dialogServiceData unknown onClick");
				return;
		}
	}
}
