/*
 * Adapts a list of zone rows for a ListView, keeping the zones twice: in display order in zones
 * and in a NaturalOrderComparator-ordered TreeMap used to build assignation text. A byte bit
 * field, flags, decides between the landscape layout and the portrait layouts. Preferences read
 * once in the constructor fix which columns are enabled. In portrait, a repeating CountDownTimer
 * flips FLAG_SHOW_SUBZONES so rows alternate between job-count triangles and waiting time, and it
 * switches the InfoZonesDialog headers to match. getView recycles rows through InfoZoneViewHolder
 * and resets visibility, text, colour and typeface on every bind, so no state leaks from a reused
 * row.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branovex.mobile.R;
import com.branovex.mobile.views.TriangleTextView;

import app.ccs.NaturalOrderComparator;
import app.dialog.InfoZonesDialog;
import app.model.InfoZoneModel;
import app.model.JobsInfoModel;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public final class InfoZoneAdapter extends BaseAdapter {
	/**
	 * Declares no methods; the timer casts the callback to InfoZonesDialog, so any other
	 * implementation fails once the timer ticks.
	 */
	public interface ZoneCallback {
	}

	public final String rankPrefix;
	public final String zonePrefix;
	/**
	 * Passed to buildAssignationText in getView; setZones replaces its contents, never the
	 * instance.
	 */
	public final TreeMap<String, InfoZoneModel> sortedZones = new TreeMap<String, InfoZoneModel>(new NaturalOrderComparator(0));

	/**
	 * Each flag is its own bit, so they can be combined in flags and tested one at a time with
	 * isFlagSet.
	 */
	private static final byte FLAG_SHOW_SUBZONES = 0x01;
	private static final byte FLAG_SHOW_NAME_OR_INFOTEXT = 0x02;
	private static final byte FLAG_LANDSCAPE_MODE = 0x04;
	public final ZoneCallback callback;
	/**
	 * Starts at 1 (only FLAG_SHOW_SUBZONES); in landscape the constructor ORs in 4, giving 5.
	 */
	public byte flags = FLAG_SHOW_SUBZONES;
	
	public final boolean showOtherJobsColumn;
	public final boolean enableJobsNow;
	public final boolean showWaitingTime;
	public final boolean enableJobsSoon;
	/**
	 * Backs getCount, getItem and getView by position.
	 */
	public final ArrayList<InfoZoneModel> zones = new ArrayList<InfoZoneModel>();
	public static final class InfoZoneViewHolder {
		public TextView assignationText;
		public TextView waitingTimeText;
		public TextView numberText;
		public TextView nameText;
		public TextView countText;
		public TriangleTextView nowTriangle;
		public TriangleTextView soonTriangle;
		public TriangleTextView otherTriangle;
	}

	public final LayoutInflater inflater;
	/**
	 * The constructor assigns it only when all the portrait waiting-time conditions hold;
	 * otherwise it stays null.
	 */
	public CountDownTimer refreshTimer;

	public InfoZoneAdapter(final Context context, final ZoneCallback callback, final Map<String, InfoZoneModel> sortedZones) {
		this.rankPrefix = context.getString(R.string.info_zones_prefix_rank);
		this.zonePrefix = context.getString(R.string.info_zones_prefix_zone);
		// Runs before callback and inflater are assigned, which works because setZones touches
		// neither; zones starts in the iteration order of the map passed in.
		setZones(sortedZones, new ArrayList<InfoZoneModel>(sortedZones.values()));
		this.callback = callback;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Orientation is read once here; flags is not updated from configuration anywhere else in
		// this class.
		setFlag(FLAG_LANDSCAPE_MODE, (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE));
		final SharedPreferences prefs = context.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS);
		final boolean showWaitingTimePortrait = prefs.getBoolean("pref_show_waiting_time_portrait", true);
		this.showWaitingTime = prefs.getBoolean("pref_show_waiting_time", false);
		// Always false in portrait, whatever the preference says.
		this.showOtherJobsColumn = isFlagSet(FLAG_LANDSCAPE_MODE) && prefs.getBoolean("show_other_jobs_column", true);
		this.enableJobsNow = prefs.getBoolean("pref_enable_jobs_now", true);
		this.enableJobsSoon = prefs.getBoolean("pref_enable_jobs_soon", true);
		// The toggling timer is built only in portrait with waiting time shown, the portrait
		// waiting-time preference on, and at least one of the now and soon columns enabled.
		if (!isFlagSet(FLAG_LANDSCAPE_MODE)) {
			if (this.showWaitingTime) {
				if (showWaitingTimePortrait) {
					if (this.enableJobsNow || this.enableJobsSoon) {
					final SharedPreferences mainSharedPreferences = context.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS);
					// Seconds between toggles, defaulting to 5.
					final int switchWaitingTime = mainSharedPreferences.getInt("pref_switch_waiting_time", 5);
					// 300000 ms is a 5-minute run; with the default of 5 it ticks every 5000 ms,
					// so about 60 toggles per run.
					refreshTimer = new CountDownTimer(300000, switchWaitingTime * 1000) {
						@Override
						public void onTick(final long millisUntilFinished) {
							// Stops toggling if the landscape flag has been set since the timer
							// started.
							if (isFlagSet(FLAG_LANDSCAPE_MODE)) return;

							// XOR flips only this bit: 1 becomes 0 on one tick and 0 becomes 1 on
							// the next.
							flags ^= FLAG_SHOW_SUBZONES;
							notifyDataSetChanged();
							// switch the list header between the job columns and the waiting time column
							final InfoZonesDialog dialog = (InfoZonesDialog) callback;
							// Tests the flag on whatever adapter the dialog's list holds now, and
							// shows the job headers only for the enabled columns.
							if (((InfoZoneAdapter) dialog.zonesListView.getAdapter()).isFlagSet(FLAG_SHOW_SUBZONES)) {
								dialog.saHeader.setVisibility(dialog.enableJobsNow ? View.VISIBLE : View.GONE);
								dialog.sbHeader.setVisibility(dialog.enableJobsSoon ? View.VISIBLE : View.GONE);
								dialog.waitingTimeHeader.setVisibility(View.GONE);
							} else {
								dialog.saHeader.setVisibility(View.GONE);
								dialog.sbHeader.setVisibility(View.GONE);
								dialog.waitingTimeHeader.setVisibility(View.VISIBLE);
							}
						}

						@Override
						public void onFinish() {
							// Restarts on finish, so the 5-minute cycle repeats until the timer is
							// cancelled.
							start();
						}
					};
					refreshTimer.start();
					}
				}
			}
		}
	}

	/**
	 * Both fields are final, so their contents are cleared and refilled and observers are then
	 * notified to redraw.
	 */
	public void setZones(final Map<String, InfoZoneModel> sortedZones, final ArrayList<InfoZoneModel> zones) {
		this.sortedZones.clear();
		this.sortedZones.putAll(sortedZones);
		this.zones.clear();
		this.zones.addAll(zones);
		notifyDataSetChanged();
	}

	public boolean isFlagSet(final byte flag) {
		// True only when every bit in flag is set: flags 5 & 4 gives 4, which equals 4.
		return (flags & flag) == flag;
	}

	public void setFlag(final byte flag, final boolean enabled) {
		if (enabled) {
			flags |= flag;
		} else {
			// Clears just this bit: 5 & ~4 leaves 1.
			flags &= ~flag;
		}
	}

	@Override
	public int getCount() {
		return zones.size();
	}

	@Override
	public Object getItem(final int position) {
		return zones.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final InfoZoneModel zone = zones.get(position);
		final View rowView;
		final InfoZoneViewHolder holder;

		// New rows cache their views in a holder stored as the tag; recycled rows get it back with
		// getTag.
		if (convertView == null) {
			holder = new InfoZoneViewHolder();
			rowView = inflater.inflate(R.layout.item_info_zone, parent, false);
			holder.numberText = (TextView) rowView.findViewById(R.id.info_zones_item_number);
			holder.nameText = (TextView) rowView.findViewById(R.id.info_zones_item_name);
			holder.waitingTimeText = (TextView) rowView.findViewById(R.id.info_zones_item_waiting_time);
			holder.countText = (TextView) rowView.findViewById(R.id.info_zones_item_ta);
			holder.nowTriangle = (TriangleTextView) rowView.findViewById(R.id.info_zones_item_sa);
			holder.soonTriangle = (TriangleTextView) rowView.findViewById(R.id.info_zones_item_sb);
			holder.otherTriangle = (TriangleTextView) rowView.findViewById(R.id.info_zones_item_os);
			holder.assignationText = (TextView) rowView.findViewById(R.id.info_zones_item_assignation);
			rowView.setTag(holder);
		} else {
			rowView = convertView;
			holder = (InfoZoneViewHolder) convertView.getTag();
		}

		// Landscape always shows the name, assignation and waiting time; the now and soon
		// triangles are not touched here.
		if (isFlagSet(FLAG_LANDSCAPE_MODE)) {
			// landscape mode
			holder.waitingTimeText.setVisibility(View.VISIBLE);
			holder.nameText.setVisibility(View.VISIBLE);
			holder.assignationText.setVisibility(View.VISIBLE);
		} else {
			// portrait mode
			if (isFlagSet(FLAG_SHOW_NAME_OR_INFOTEXT)) {
				holder.nameText.setVisibility(View.VISIBLE);
				holder.assignationText.setVisibility(View.GONE);
			} else {
				holder.nameText.setVisibility(View.GONE);
				holder.assignationText.setVisibility(View.VISIBLE);
			}

			holder.waitingTimeText.setVisibility(View.VISIBLE);

			holder.nowTriangle.setVisibility(View.GONE);
			holder.soonTriangle.setVisibility(View.GONE);

			// While subzones are shown, waiting time is hidden if any job column is enabled; on
			// the other timer phase, waiting time replaces both triangles.
			if (isFlagSet(FLAG_SHOW_SUBZONES)) {
				holder.waitingTimeText.setVisibility((enableJobsNow || enableJobsSoon) ? View.GONE : View.VISIBLE);
				holder.nowTriangle.setVisibility(enableJobsNow ? View.VISIBLE : View.GONE);
				holder.soonTriangle.setVisibility(enableJobsSoon ? View.VISIBLE : View.GONE);
			} else {
				holder.waitingTimeText.setVisibility(View.VISIBLE);
				holder.nowTriangle.setVisibility(View.GONE);
				holder.soonTriangle.setVisibility(View.GONE);
			}
		}

		/* No WT in view => setVisibility(GONE) */
		if (!showWaitingTime) {holder.waitingTimeText.setVisibility(View.GONE);}

		// Applies in both orientations, but the constructor makes this false in portrait.
		holder.otherTriangle.setVisibility(showOtherJobsColumn ? View.VISIBLE : View.GONE);

		holder.numberText.setText(zone.zoneNumber);
		holder.nameText.setText(zone.zoneName);
		holder.countText.setText(String.valueOf(zone.carCount));
		final JobsInfoModel currentJobsInfoModel = zone.currentJobsInfoModel;
		// Triangle text and colour are updated only for enabled columns.
		if (enableJobsNow) {
			holder.nowTriangle.setText(String.valueOf(currentJobsInfoModel.total));
			holder.nowTriangle.setTriangleColor(new TriangleTextView.TriangleStyle(currentJobsInfoModel.colorType, currentJobsInfoModel.prefColor));
		}
		final JobsInfoModel futureJobsInfoModel = zone.futureJobsInfoModel;
		if (enableJobsSoon) {
			holder.soonTriangle.setText(String.valueOf(futureJobsInfoModel.total));
			holder.soonTriangle.setTriangleColor(new TriangleTextView.TriangleStyle(futureJobsInfoModel.colorType, futureJobsInfoModel.prefColor));
		}
		final JobsInfoModel otherJobsInfoModel = zone.otherJobsInfoModel;
		holder.otherTriangle.setText(String.valueOf(otherJobsInfoModel.total));
		holder.otherTriangle.setTriangleColor(new TriangleTextView.TriangleStyle(otherJobsInfoModel.colorType, otherJobsInfoModel.prefColor));

			// 0 shows "<1m" and -1 shows nothing; other values split into days, hours and minutes.
			// 1505 gives 1 day, 1 hour and 5 minutes, shown as "1d1h"; 600 shows "10h"; 135 shows
			// "2h15m"; 45 shows "45m".
			final int minutes = zone.firstCarWaitingMinutes;
			final StringBuilder wt = new StringBuilder();
			if (minutes == 0) {
				wt.append("<1m");
			} else if (minutes != -1) {
				final short mins = (short) (java.util.concurrent.TimeUnit.MINUTES.toMinutes(minutes) - java.util.concurrent.TimeUnit.HOURS.toMinutes(java.util.concurrent.TimeUnit.MINUTES.toHours(minutes)));
				final short hours = (short) (java.util.concurrent.TimeUnit.MINUTES.toHours(minutes) - java.util.concurrent.TimeUnit.DAYS.toHours(java.util.concurrent.TimeUnit.MINUTES.toDays(minutes)));
				final short days = (short) (java.util.concurrent.TimeUnit.MINUTES.toDays(minutes));
				if (days > 0) {
					wt.append(days);
					wt.append("d");
					wt.append(hours);
					wt.append("h");
				} else {
					if (hours > 9) {
						wt.append(hours);
						wt.append("h");
					} else {
						if (hours > 0) {
							wt.append(hours);
							wt.append("h");
						}
						wt.append(mins);
						wt.append("m");
					}
				}
			}
		// Always set, so a recycled row is cleared when the value is -1.
		holder.waitingTimeText.setText(wt.toString());

		// With a single subzone, text comes from the first non-empty enabled model: current, then
		// future, and otherwise the other-jobs model.
		if (zone.singleSubzone) {
			final JobsInfoModel infoModel = (enableJobsNow && currentJobsInfoModel != null && !currentJobsInfoModel.assignationTypeModelList.isEmpty() ? currentJobsInfoModel
					: enableJobsSoon && futureJobsInfoModel != null && !futureJobsInfoModel.assignationTypeModelList.isEmpty() ? futureJobsInfoModel : otherJobsInfoModel);
			final String assignationText = infoModel.buildAssignationText(sortedZones, rankPrefix, zonePrefix);
			holder.assignationText.setText(assignationText);
		} else if (enableJobsNow && enableJobsSoon) {
			holder.assignationText.setText(R.string.info_zones_show_details);
		} else {
			holder.assignationText.setText("");
		}

		// Every view's colour is set on each bind, yellow for ranks and white otherwise, so
		// recycled rows never keep the last zone's colour.
		if (zone.isRank) {
			holder.numberText.setTextColor(Color.YELLOW);
			holder.nameText.setTextColor(Color.YELLOW);
			holder.countText.setTextColor(Color.YELLOW);
			holder.nowTriangle.setTextColor(Color.YELLOW);
			holder.soonTriangle.setTextColor(Color.YELLOW);
			holder.otherTriangle.setTextColor(Color.YELLOW);
			holder.waitingTimeText.setTextColor(Color.YELLOW);
			holder.assignationText.setTextColor(Color.YELLOW);
		} else {
			holder.numberText.setTextColor(Color.WHITE);
			holder.nameText.setTextColor(Color.WHITE);
			holder.countText.setTextColor(Color.WHITE);
			holder.nowTriangle.setTextColor(Color.WHITE);
			holder.soonTriangle.setTextColor(Color.WHITE);
			holder.otherTriangle.setTextColor(Color.WHITE);
			holder.waitingTimeText.setTextColor(Color.WHITE);
			holder.assignationText.setTextColor(Color.WHITE);
		}

		// Runs after the colour step so the gray for zero counts is not overwritten by yellow or
		// white.
		if (zone.carCount == 0) {
			holder.countText.setTypeface(null, Typeface.NORMAL);
			holder.countText.setTextColor(Color.GRAY);
		} else {holder.countText.setTypeface(null, Typeface.BOLD);}
		if (currentJobsInfoModel.total == 0) {
			holder.nowTriangle.setTypeface(null, Typeface.NORMAL);
			holder.nowTriangle.setTextColor(Color.GRAY);
		} else {holder.nowTriangle.setTypeface(null, Typeface.BOLD);}
		if (futureJobsInfoModel.total == 0) {
			holder.soonTriangle.setTypeface(null, Typeface.NORMAL);
			holder.soonTriangle.setTextColor(Color.GRAY);
		} else {holder.soonTriangle.setTypeface(null, Typeface.BOLD);}
		if (otherJobsInfoModel.total == 0) {
			holder.otherTriangle.setTypeface(null, Typeface.NORMAL);
			holder.otherTriangle.setTextColor(Color.GRAY);
		} else {holder.otherTriangle.setTypeface(null, Typeface.BOLD);}

		return rowView;
	}
}
