/*
 * Shows an update-available dialog whose body text and cancel behavior depend on an optional
 * mandatory date in the model. The constructor parses that date and stores a three-valued state.
 * Later, the cancel listener reads that state to choose between a UI refresh and restarting
 * updates. The store button opens the app's store page and then refreshes the UI.
 */
package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.branovex.mobile.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.main.ActionHandler;
import app.main.RefreshableActionHandler;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import lombok.EqualsAndHashCode;
import lombok.Value;

public final class UpdateAvailableDialog extends BaseDialog
{
	private static final Logger log17 = LoggerFactory.getLogger(UpdateAvailableDialog.class);

	// 0: no mandatory date, 1: mandatory date not reached yet, 2: update required
	private byte state;

	@Value
	@EqualsAndHashCode(callSuper = false)
	public static class UpdateAvailableModelDialog extends DialogModel
	{
		/**
		 * Parsed with the pattern dd/MM/yyyy; null selects the plain body text and state 0.
		 */
		String date;

		public UpdateAvailableModelDialog(String _date)
		{
			super(DialogType.UPDATE_AVAILABLE);
			date = _date;
		}
	}

	public UpdateAvailableDialog(final Context context, final ActionHandler actionHandler,
			UpdateAvailableModelDialog model)
	{
		super(context, actionHandler, model);
		state = 0;
		final UpdateAvailableModelDialog m = model;

		setContentView(R.layout.dialog_update_available);

		TextView bodyView = (TextView) findViewById(R.id.textview_updateavailable_body);

		String sDate = m.date;
		if (sDate == null)
		{
			state = 0;
			bodyView.setText(R.string.updateavailable_body);
		}
		else
		{
			// The parsed date falls at midnight starting that day in the default time zone, so on
			// the mandatory day itself today is no longer before it and the state becomes 2.
			DateFormat f = new SimpleDateFormat("dd/MM/yyyy");
			try
			{
				Date mandatoryDate = f.parse(sDate);
				final Calendar mandatoryCal = Calendar.getInstance();
				mandatoryCal.setTime(mandatoryDate);
				final Calendar today = Calendar.getInstance();
				if (today.before(mandatoryCal))
				{
					state = 1;
					bodyView.setText(context.getString(R.string.updateavailable_bodybeforedate, mandatoryDate));
				}
				else
				{
					state = 2;
					bodyView.setText(context.getString(R.string.updateavailable_bodyrequired));
				}
			}
			catch (ParseException e)
			{
				// On a parse failure state stays 0 and the body keeps whatever text the layout
				// gives it.
				log17.warn("Can't parse mandatoryDate: {}", sDate);
			}
		}

		((Button) findViewById(R.id.button_updateavailable_cancel)).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				log17.info("button_updateavailable_cancel onClick");
				dismiss();
				// State 2 only refreshes the UI; states 0 and 1 require the handler to be a
				// RefreshableActionHandler, otherwise the cast throws ClassCastException.
				if (state == 2)
					actionHandler.onUiRefresh();
				else
					((RefreshableActionHandler) actionHandler).onStartUpdates();
			}
		});
		((Button) findViewById(R.id.button_updateavailable_gplay)).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				log17.info("button_updateavailable_gplay onClick");
				dismiss();
				final String appPackageName = context.getPackageName(); // get package name
				// open the app page in Google Play, falling back to the web store
				try
				{
					context.startActivity(
							new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
				}
				catch (ActivityNotFoundException anfe)
				{
					context.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
				}
				// Runs after either store intent is started, whichever branch succeeded.
				actionHandler.onUiRefresh();
			}
		});
	}
}
