/*
 * Shows a GPS status dialog from the dialog_gps layout, whose close button detaches the layout's
 * GpsView from the location and sensor managers before dismissing. GpsStatusModelDialog adds no
 * data, so its only content is the GPS_STATUS type and its priority of 1.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.branovex.mobile.R;
import com.branovex.mobile.views.GpsView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.main.ActionHandler;

import lombok.EqualsAndHashCode;
import lombok.Value;

public final class GpsStatusDialog extends BaseDialog
{
	private static final Logger log18 = LoggerFactory.getLogger(GpsStatusDialog.class);

	@Value
	@EqualsAndHashCode(callSuper = true)
	public static class GpsStatusModelDialog extends DialogModel
	{
		public GpsStatusModelDialog()
		{
			super(DialogType.GPS_STATUS);
		}
	}

	public GpsStatusDialog(Context context, ActionHandler actionHandler, GpsStatusModelDialog model)
	{
		super(context, actionHandler, model);

		setContentView(R.layout.dialog_gps);

		final GpsView gpsView = (GpsView) findViewById(R.id.GpsView);
		((Button) findViewById(R.id.statusButtonClose)).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				log18.info("statusButtonClose onClick");
				// Each listener role the GpsView plays is removed here; leaving one would keep
				// callbacks reaching the view after the dialog closes. The null check covers a
				// view with no separate NMEA message listener.
				gpsView.locationManager.removeNmeaListener(gpsView);
				if (gpsView.nmeaMessageListener != null)
					gpsView.locationManager.removeNmeaListener(gpsView.nmeaMessageListener);
				gpsView.locationManager.removeUpdates(gpsView);
				gpsView.sensorManager.unregisterListener(gpsView);
				dismiss();
			}
		});
	}
}
