/*
 * Close-button listener for the data-disabled dialog, logging through that dialog's logger and
 * then asking the handler to refresh the UI.
 */
package app.dialog;

import android.view.View;

import app.main.ActionHandler;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class DataDisabledCloseListener implements View.OnClickListener {
	public final ActionHandler actionHandler;
	@Override
	public void onClick(View v) {
		DataDisabledDialog.logger.info("dialogDataDisabledCancel onClick");
		actionHandler.onUiRefresh();
	}
}
