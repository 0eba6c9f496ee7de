/*
 * Exposes one job to data binding: getters turn the job's status, fares, addresses, times and
 * preferences into display text and View visibility constants, reading toggles and the local
 * currency from the "atmSharedPreferences" store. Amounts are whole integers passed through
 * Formatter with the currency symbol appended. onClick routes the job screen's buttons to the
 * MainScreen actions and shows a toast only for refund and print outcomes that cannot go ahead.
 * The context must be a MainActivity for formatAddress and the ActionHandler a MainScreen, or the
 * casts throw ClassCastException.
 */
package app.job;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.BaseObservable;

import com.branovex.mobile.R;
import com.branovex.mobile.activities.MainActivity;
import com.lorvotix.ccs.client.dtos.AddressDTO;
import com.lorvotix.ccs.client.dtos.JobDTO;
import com.lorvotix.ccs.client.dtos.Zone;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ConcurrentSkipListMap;

import app.dialog.DialogModel.DialogType;
import app.dialog.WaybillDialog.WaybillModel;
import app.main.ActionHandler;
import app.main.MainScreen;
import app.model.ShowJobConfig;

import app.util.Formatter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class JobViewModel extends BaseObservable implements View.OnClickListener {

    public static final Logger LOG = LoggerFactory.getLogger(JobViewModel.class);

	public final JobDTO job;
	public final ShowJobConfig dispatcher;
	public final ConcurrentSkipListMap<String, Zone> zones;
	public final MainScreen actions;
	public final Context context;
	/**
	 * Symbol appended to amounts: "EUR" becomes "€", and any other stored code is shown as it is.
	 */
	public final String currency;

	public JobViewModel(Context context, ActionHandler actions, JobDTO job, ShowJobConfig dispatcher, ConcurrentSkipListMap<String, Zone> zones) {

		this.context = context;
		this.job = job;
		this.dispatcher = dispatcher;
		this.zones = zones;
		this.actions = (MainScreen) actions;

		SharedPreferences prefs = context.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS);
		String defaultCur = prefs.getString("pref_local_currency", "EUR");
		currency = "EUR".equals(defaultCur) ? "€" : defaultCur;
	}

	public int bridgeCallVisibility() {
		int visible = View.GONE;
			SharedPreferences prefs = context.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS);
		boolean showBridgeCall = prefs.getBoolean("allow_bridge_call", true);
		// Shown only for status 0 on a non-street job while the "allow_bridge_call" toggle, which
		// defaults to true, is on.
		if (job.getStatus() == 0 && !job.isStreet() && showBridgeCall) {
			visible = View.VISIBLE;
		}
		return visible;
	}

    public boolean isFinalized() {
		return job.getStatus() == 3;
    }

    public boolean isClosed() {
        // Statuses 3 and 4 both count as closed; only 3 counts as finalized.
        return isFinalized() || job.getStatus() == 4;
    }

	public int evoFareVisibility() {
		// Hidden when the job is closed, has no evo fare, or the fare string is exactly "0".
		return isClosed() || job.getEvoFare() == null || "0".equals(job.getEvoFare()) ? View.GONE : View.VISIBLE;
	}

	 public String getEvoFareText() {
		 String evoFareText = job.getEvoFare();
		 if (evoFareText != null) {
			 // Divides by 100 as a float, so "1250" becomes "12.5 " with a trailing space and no
			 // currency; null passes through as null, and a non-numeric value throws
			 // NumberFormatException.
			 Float evoFare = Float.parseFloat(evoFareText);
			 evoFareText = (evoFare / 100) +  " ";
		 }
		 return evoFareText;
	 }

	public String formatAddress(AddressDTO address) {
		String addressText = null;
		if (address != null) {
			MainActivity ctx = (MainActivity) this.context;
			addressText = ctx.paymentHelper.format(address, false);
			// Remembers a null formatted address so that a zone line can start from an empty
			// string.
			boolean noText = addressText == null;
			String zoneId = address.getZoneId();
			// A zone id that is null or "0" adds no zone line, and the result is then the
			// formatted address, possibly null. Otherwise the zone line follows the address on a
			// new line. Example: zone "12" missing from zones gives the address, CRLF, then the
			// number-only zone string; when it is present, the zone name is added as well.
			if (zoneId != null && !"0".equals(zoneId)) {
				if (noText) {
					addressText = "";
				} else {
					addressText = addressText + "\r\n";
				}
				Zone zone = zones.get(zoneId);
				if (zone == null) {
					addressText = new StringBuilder(addressText).append(this.context.getString(R.string.info_zone_detail_number, zoneId)).toString();
				} else {
					addressText = new StringBuilder(addressText).append(this.context.getString(R.string.info_zone_detail_number_and_name, zoneId, zone.getZoneName())).toString();
				}
			}
		}
		return addressText;
	}

	public String titleText() {
		String text;
		if (job.isStreet()) {
			text = context.getString(R.string.jobDetails);
		} else {
			text = context.getString(R.string.serviceNumber) + " " + job.getNumber();
		}
		return text;
	}

	public String finishingTimeText() {
		String text = "";
		// A finishing time of 0 yields an empty string; other values are epoch milliseconds,
		// formatted as day/month hours:minutes in the device's default time zone.
		if (job.getFinishingTime() != 0L) {
			SimpleDateFormat localDateFormat = new SimpleDateFormat("dd/MM HH:mm");
			text = localDateFormat.format(new Date(job.getFinishingTime()));
		}
		return text;
	}
	
	public String paymentMethodText () {
		String text = null;
		
		if (job.getUsedPaymentMethod() != null) {
			// Only "CASH" maps to the cash label; any other non-null method shows the card label.
			int textId = job.getUsedPaymentMethod().equals("CASH") ? R.string.paymentMethod_cash : R.string.paymentMethod_card;
			text = context.getString(textId);
		}
		return text;
	}

	public String preferencesText() {
		StringBuilder preferences = new StringBuilder();
		// Joins with ", ", so ["A", "B"] gives "A, B"; a null preferences list throws
		// NullPointerException here.
		for (String pref : job.getPreferences()) {
			if (preferences.length() > 0) {
				preferences.append(", ");
			}
			preferences.append(pref);
		}
		return preferences.toString();
	}
	
	public int preferencesVisibility () {
		
		int visibility = View.GONE;
		
		SharedPreferences preferences = 
				context.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS);
		
		// With the toggle off, the section stays hidden whatever the job holds.
		if(preferences.getBoolean("pref_show_service_preferences", true))
			visibility = job.getPreferences().isEmpty() ? View.GONE : View.VISIBLE;
			
		return visibility;
	}

	public String fareText() {
		return Formatter.formatAmount(job.getFare()) + " " + currency;
	}

	public String fareAndExtraText() {
		// Sum of fare and extra, e.g. 1000 + 250 passes 1250 to the formatter.
		int fareValue = job.getFare() + job.getExtra();
		return Formatter.formatAmount(fareValue) + " " + currency;
	}

	public String extraText() {
		return Formatter.formatAmount(job.getExtra()) + " " + currency;
	}

	public int refundVisibility() {
		// Same eligibility test as the refund branch of onClick: not yet refunded, finalized, paid
		// through the app with the payment method string checked there, and a positive fare.
		final boolean show = !job.isRefunded() && isFinalized() && job.isPaid() && job.isPayViaApp() && job.getUsedPaymentMethod() != null &&
			job.getUsedPaymentMethod().equals("1TAXI")&& job.getFare() > 0;
		return show ? View.VISIBLE : View.GONE;
	}

	@Override
	public void onClick(View v) {
		// Only the refund and print branches break out to show this toast; every other branch
		// returns first.
		Toast message;
		switch (v.getId()) {
			case R.id.button_job_cancel :
				LOG.info("button_job_cancel onClick");
                actions.sendButtonActions(DialogType.SERVICE_DATA);
				return;
			case R.id.button_job_price :
				LOG.info("button_job_price onClick");
				if (job.isPayViaApp()) {
					actions.showPetition(job);
				} else {
					actions.setJobStatus(job, dispatcher.printEnabled);
				}
				return;
			case R.id.button_job_refund:
				LOG.info("button_job_refund onClick");
				// Starts as the generic error, and the checks below narrow it. An eligible job
				// skips the toast and sends the fare-plus-extra text to updateJobNote instead. A
				// non-finalized job gets the not-finalized message; a finalized, paid job paid
				// outside the app or by another method gets the not-card message; a finalized but
				// unpaid job keeps the generic error.
				int messageId = R.string.msg_job_refund_error;
				if (job.isRefunded()) {
					messageId = R.string.msg_job_refunded;
				} else {
					if (isFinalized() && job.isPaid() && job.isPayViaApp() && job.getUsedPaymentMethod() != null &&
							job.getUsedPaymentMethod().equals("1TAXI") && job.getFare() > 0) {
						String fareText = fareAndExtraText();
						actions.updateJobNote(job, fareText);
						return;
					}
					if (!isFinalized()) {
						messageId = R.string.msg_job_refund_notFinalized;
					}
					if (isFinalized() && job.isPaid() && (!job.isPayViaApp() ||
							job.getUsedPaymentMethod() == null || !job.getUsedPaymentMethod().equals("1TAXI"))) {
						messageId = R.string.msg_job_refund_notCard;
					}
				}
				message = Toast.makeText(context, messageId, Toast.LENGTH_LONG);
				break;
			case R.id.button_job_bridgecall:
				actions.refreshStatistics();
				return;
			case R.id.button_job_waybill:
				LOG.info("button_job_waybill onClick");
                actions.sendButtonActions(DialogType.SERVICE_DATA);
				actions.setStatusFilter(new WaybillModel(job));
				return;
			case R.id.imagebutton_job_print:
				LOG.info("imagebutton_job_print onClick");
				// A bill number of 0 blocks printing and shows a short toast instead.
				if (job.getBillNo() != 0) {
					actions.showJobDetail(job);
					return;
				} else {
					message = Toast.makeText(context, R.string.unable_printing_old_service, Toast.LENGTH_SHORT);
				}
				break;
			default:
                LOG.info("JobViewModel unknown onClick");
				return;
		}
		message.show();
	}

}
