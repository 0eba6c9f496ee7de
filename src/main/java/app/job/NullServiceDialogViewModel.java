/*
 * Handles the three buttons of a dialog about a job: each first sends the NULL_JOB button action,
 * then OK also clears the job and Return shows an info message built from the "return_job"
 * preference. That preference is read once, at construction, so this instance keeps the value it
 * saw then.
 */
package app.job;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.databinding.ObservableField;

import com.branovex.mobile.R;

import app.dialog.DialogModel.DialogType;
import app.main.ActionHandler;
import app.main.MainScreen;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class NullServiceDialogViewModel implements View.OnClickListener {

    public static final Logger LOG = LoggerFactory.getLogger(NullServiceDialogViewModel.class);

	public final ObservableField<String> displayText = new ObservableField<>();
	public final String returnJobSetting;
	public final MainScreen actions;

	public NullServiceDialogViewModel(Context context, ActionHandler actions) {
		SharedPreferences prefs = context.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS);

		// The handler must be a MainScreen, or this cast throws ClassCastException.
		this.actions = (MainScreen) actions;
		this.returnJobSetting = prefs.getString("return_job", "disabled");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.null_service_btn_back :
				LOG.info("nullServiceBtnReject onClick");
                actions.sendButtonActions(DialogType.NULL_JOB);
				break;
			case R.id.null_service_btn_ok :
				LOG.info("nullServiceBtnOk onClick");
                actions.sendButtonActions(DialogType.NULL_JOB);
				actions.clearJob();
				break;
			case R.id.null_service_btn_return :
				LOG.info("nullServiceBtn return service onClick");
				actions.sendButtonActions(DialogType.NULL_JOB);
				actions.showInfoMessage(returnJobSetting);
				break;
			// Unknown ids are logged and otherwise ignored.
			default:
				LOG.info("dialogServiceData unknown onClick");
				return;
		}
	}
}
