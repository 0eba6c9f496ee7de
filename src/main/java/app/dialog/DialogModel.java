/*
 * Value model shared by all dialogs, recording a DialogType, a priority chosen from that type in
 * the constructor, and the elapsed-realtime moment the model was created. Lombok @Value with
 * @NonFinal keeps the class open to subclasses such as the GPS and update models, while
 * FieldDefaults makes its fields package-private and final; subclasses pass their type to the
 * constructor and add their own fields.
 */
package app.dialog;

import android.os.SystemClock;

import lombok.AccessLevel;
import lombok.Value;
import lombok.experimental.FieldDefaults;
import lombok.experimental.NonFinal;

@Value
@NonFinal
@FieldDefaults(level = AccessLevel.PACKAGE, makeFinal = true)
public abstract class DialogModel
{
	public enum DialogType
	{
		SERVICE_DATA, WAYBILL, NULL_JOB, MESSAGE, ZONE_CHANGED_IN_OOC, PAY_SIMPLE_FORCED, PAY_SIMPLE, PAY_SUMMARY,
		PAY_DETAIL, SELECT_ZONE, JOB_LIST, MESSAGE_LIST, STATISTICS, CONFIRM_LOSING_POSITION, NEW_VERSION,
		CONFIRM_ENTER_IN_RANK, MOCK_LOCATION, NO_DATA, RANKS_AVAILABLE, SESSION, SESSION_PUNISHED, BID, GPS_STATUS,
		NOT_FARED_JOBS, SITE_ONLINE, SITE_OFFLINE, UPDATE_AVAILABLE, NO_GPS, INFO_ZONES, DISCONNECT,
		CONFIRM_DISCONNECTION, INFO_ZONE_DETAIL, CLIENTS_IN_RANK, OFFER, SETTINGS_CODE, ZONES_NOT_DOWNLOADED,
		PAYMENT_CANCELED;
	}

	public final DialogType type;
	short priority;
	/**
	 * Milliseconds since boot, which wall-clock changes do not move; it is set by the field
	 * initializer before the constructor body runs.
	 */
	long timestamp = SystemClock.elapsedRealtime();

	public DialogModel(DialogType _type)
	{
		type = _type;

		// priority depends on the dialog type
		switch (type)
		{
			case STATISTICS:
				priority = 2;
				break;
			case JOB_LIST:
			case MESSAGE_LIST:
			case RANKS_AVAILABLE:
			case BID:
			case GPS_STATUS:
			case INFO_ZONES:
			case DISCONNECT:
			case INFO_ZONE_DETAIL:
			case CLIENTS_IN_RANK:
			case SETTINGS_CODE:
			case ZONES_NOT_DOWNLOADED:
				priority = 1;
				break;
			case OFFER:
				priority = 10;
				break;
			case ZONE_CHANGED_IN_OOC:
			case PAYMENT_CANCELED:
				priority = 9;
				break;
			case PAY_SUMMARY:
				priority = 7;
				break;
			case PAY_SIMPLE:
				priority = 5;
				break;
			case PAY_SIMPLE_FORCED:
				priority = 6;
				break;
			case PAY_DETAIL:
				priority = 8;
				break;
			case MOCK_LOCATION:
			case NO_DATA:
			case SESSION_PUNISHED:
			case SITE_ONLINE:
			case SITE_OFFLINE:
			case UPDATE_AVAILABLE:
			case NO_GPS:
				priority = 12;
				break;
			// Types not listed above, such as SERVICE_DATA, MESSAGE or SESSION, get 3, which also
			// keeps the final field definitely assigned.
			default:
				priority = 3;
				break;
		}
	}

	@Override
	public String toString()
	{
		return "EgaModelDialog(dialogType=" + type + ", priority=" + priority + ", timestamp=" + timestamp + ")";
	}
}
