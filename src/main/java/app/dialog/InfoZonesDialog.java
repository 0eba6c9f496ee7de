/*
 * Shows a list of zones with their car and job counts, a status line, two sort switches and four
 * column headers that filter the rows, and reloads the data on a repeating countdown. The
 * constructor wires the views, reads preferences and calls refreshStatus, which creates the list
 * adapter once and hands off to refreshZones. updateModel stores new data in the model and repeats
 * that path. Header clicks toggle bits in the static zoneFilterFlags, which every instance shares,
 * and then call refreshZones. Taps on rows, the update button and the countdown's end all report
 * back to the main screen through the action handler.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.branovex.mobile.R;

import app.adapter.InfoZoneAdapter;
import app.ccs.NaturalOrderComparator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.main.ActionHandler;
import app.main.MainScreen;
import app.model.InfoZoneModel;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The adapter is built with this dialog as its ZoneCallback in refreshStatus, so rows can call
 * back into it.
 */
public final class InfoZonesDialog extends CountdownDialog implements InfoZoneAdapter.ZoneCallback {

	public static final Logger LOG = LoggerFactory.getLogger(InfoZonesDialog.class);

	/* column filter bits, shared by all dialogs: 8 = TA, 4 = SA, 2 = SB, 1 = OS */
	public static byte zoneFilterFlags = 0;

	/**
	 * Starts without an adapter; refreshStatus sets one on first call, and every later cast to
	 * InfoZoneAdapter relies on that having happened.
	 */
	public final ListView zonesListView;
	public final TextView statusText;
	public final TextView taHeader;
	public final TextView saHeader;
	public final TextView sbHeader;
	public final TextView osHeader;
	public final TextView waitingTimeHeader;
	public final RelativeLayout switchRow;
	/**
	 * Read once at construction, both defaulting to true, and used only to choose which header
	 * columns are visible.
	 */
	public final boolean enableJobsNow;
	public final boolean enableJobsSoon;

	public InfoZonesDialog(final Context context, final ActionHandler actionHandler,
			final InfoZonesModelDialog model) {
		super(context, actionHandler, model);

		// Must come before any findViewById call, since the views below exist only once the layout
		// is inflated.
		setContentView(R.layout.dialog_info_zones);

		final SwitchCompat switch1 = (SwitchCompat) findViewById(R.id.dialog_zones_info_switch);
		final SwitchCompat switch2 = (SwitchCompat) findViewById(R.id.dialog_zones_info_switch_2);

		// Both switches start from the model's sort choices; their listeners receive this dialog
		// so a toggle can act on it.
		switch1.setChecked(model.sortNearest);
		switch1.setOnCheckedChangeListener(new InfoZonesSwitchListener(this));

		switch2.setChecked(model.sortStopsAndZones);
		switch2.setOnCheckedChangeListener(new InfoZones2SwitchListener(this, switch1, switch2));

		switchRow = (RelativeLayout) findViewById(R.id.rl_switch2);

		zonesListView         = (ListView) findViewById(R.id.dialog_zones_list_view);
		taHeader              = (TextView) findViewById(R.id.info_zones_header_ta);
		saHeader              = (TextView) findViewById(R.id.info_zones_header_sa);
		sbHeader              = (TextView) findViewById(R.id.info_zones_header_sb);
		osHeader              = (TextView) findViewById(R.id.info_zones_header_os);
		waitingTimeHeader     = (TextView) findViewById(R.id.info_zones_header_waiting_time);
		statusText            = (TextView) findViewById(R.id.dialog_zones_status);

		final TextView title                    = (TextView) findViewById(R.id.dialog_zones_info_title);
		final View zoneNameHeader               = findViewById(R.id.info_zone_header_name);
		final View subzoneHeader                = findViewById(R.id.info_zones_header_subzone);

		// Every preference lookup in this class uses this same file name, so values written by the
		// header clicks are read back by refreshStatus.
		final SharedPreferences atmSharedPreferences = context.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS);
		enableJobsNow               = atmSharedPreferences.getBoolean("pref_enable_jobs_now",  true);
		enableJobsSoon              = atmSharedPreferences.getBoolean("pref_enable_jobs_soon", true);

		// Has to run before the orientation block: it creates the adapter that the isFlagSet check
		// and the header listeners cast, and getAdapter() would return null without it.
		refreshStatus();

		// In portrait only one of the zone-name and subzone headers is visible at a time, and
		// tapping it swaps to the other; in landscape both are always shown.
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			zoneNameHeader.setOnClickListener(new View.OnClickListener() {
				public void onClick(final View view) {
					LOG.debug("infoZoneNameHeader onClick");

					// Swaps to the subzone header, clears adapter flag 2 and redraws the rows with
					// notifyDataSetChanged.
					zoneNameHeader.setVisibility(View.GONE);
					subzoneHeader.setVisibility(View.VISIBLE);
					/* adapter flag 2: show the zone column */
					((InfoZoneAdapter) zonesListView.getAdapter()).setFlag((byte) 2, false);
					((InfoZoneAdapter) zonesListView.getAdapter()).notifyDataSetChanged();

					// Stores the choice under displayZone, which refreshStatus reads when it
					// creates a new adapter, so the next dialog opens the same way.
					final SharedPreferences atmSharedPreferences = 
						context.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS);
					atmSharedPreferences
					.edit()
					.putBoolean("displayZone", false)
					.apply();
				}
			});
			subzoneHeader.setOnClickListener(new View.OnClickListener() {
				public void onClick(final View view) {
					LOG.debug("subzoneHeader onClick");

					subzoneHeader.setVisibility(View.GONE);
					zoneNameHeader.setVisibility(View.VISIBLE);
					((InfoZoneAdapter) zonesListView.getAdapter()).setFlag((byte) 2, true);
					((InfoZoneAdapter) zonesListView.getAdapter()).notifyDataSetChanged();

					final SharedPreferences atmSharedPreferences = 
						context.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS);
					atmSharedPreferences
					.edit()
					.putBoolean("displayZone", true)
					.apply();
				}
			});

			// The starting header follows adapter flag 2, seeded from displayZone with a default
			// of false, so by default the subzone header is the one shown.
			if (((InfoZoneAdapter) zonesListView.getAdapter()).isFlagSet((byte) 2)) {
				subzoneHeader.setVisibility(View.GONE);
				zoneNameHeader.setVisibility(View.VISIBLE);
			} else {
				zoneNameHeader.setVisibility(View.GONE);
				subzoneHeader.setVisibility(View.VISIBLE);
			}

			// In portrait the waiting-time column appears only when both job columns are off; for
			// example, with both preferences false, waiting time is visible and SA and SB are
			// gone.
			waitingTimeHeader.setVisibility(!enableJobsNow && !enableJobsSoon ? View.VISIBLE : View.GONE);
			saHeader.setVisibility(enableJobsNow ? View.VISIBLE : View.GONE);
			sbHeader.setVisibility(enableJobsSoon ? View.VISIBLE : View.GONE);
		} else {
			// Landscape uses INVISIBLE rather than GONE, so a hidden job column still takes up its
			// space and the other headers keep their places.
			saHeader.setVisibility(enableJobsNow  ? View.VISIBLE : View.INVISIBLE);
			sbHeader.setVisibility(enableJobsSoon ? View.VISIBLE : View.INVISIBLE);
			zoneNameHeader.setVisibility(View.VISIBLE);
			subzoneHeader .setVisibility(View.VISIBLE);

			// The preference defaults differ: waiting time is hidden unless enabled, while the
			// other-jobs column is shown unless disabled.
			waitingTimeHeader.setVisibility(atmSharedPreferences.getBoolean("pref_show_waiting_time", false) ? View.VISIBLE : View.GONE);
			osHeader.setVisibility(atmSharedPreferences.getBoolean("show_other_jobs_column", true) ? View.VISIBLE : View.GONE);
		}

		// The adapter's getItem indexes the filtered, sorted list, so position refers to what is
		// on screen; the main screen still receives the full zone map along with the tapped zone.
		zonesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View child, int position, long id) {
				final InfoZoneModel zone = (InfoZoneModel) zonesListView.getAdapter().getItem(position);
				final InfoZonesModelDialog currentModel = (InfoZonesModelDialog) InfoZonesDialog.this.model;
				((MainScreen)actionHandler).showNotification(
						currentModel.infoZonesMap
						, zone
						, currentModel.statusZone
						, currentModel.statusPos);
			}
		});

		// Each header XORs its own bit, so a second tap clears it: flags 0, tap TA gives 8, tap SA
		// gives 12, tap TA again gives 4. The list is then rebuilt from the current model.
		taHeader.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View view) {
				LOG.debug("tvTA onClick");
				zoneFilterFlags ^= 8;
				final InfoZonesModelDialog currentModel = (InfoZonesModelDialog) InfoZonesDialog.this.model;
				refreshZones(currentModel.infoZonesMap, currentModel.sortNearest, currentModel.sortStopsAndZones);
			}
		});

		saHeader.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View view) {
				LOG.debug("tvSA onClick");
				zoneFilterFlags ^= 4;
				final InfoZonesModelDialog currentModel = (InfoZonesModelDialog) InfoZonesDialog.this.model;
				refreshZones(currentModel.infoZonesMap, currentModel.sortNearest, currentModel.sortStopsAndZones);
			}
		});

		sbHeader.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View view) {
				LOG.debug("tvSB onClick");
				zoneFilterFlags ^= 2;
				final InfoZonesModelDialog currentModel = (InfoZonesModelDialog) InfoZonesDialog.this.model;
				refreshZones(currentModel.infoZonesMap, currentModel.sortNearest, currentModel.sortStopsAndZones);
			}
		});

		osHeader.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View view) {
				LOG.debug("tvOS onClick");
				zoneFilterFlags ^= 1;
				final InfoZonesModelDialog currentModel = (InfoZonesModelDialog) InfoZonesDialog.this.model;
				refreshZones(currentModel.infoZonesMap, currentModel.sortNearest, currentModel.sortStopsAndZones);
			}
		});

		// Closing triggers onDismiss, which stops the adapter's refresh timer.
		final Button closeButton = (Button) findViewById(R.id.dialog_zones_info_close);
		closeButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(final View view) {
				LOG.debug("dialogZonesInfoClose onClick");

				dismiss();
			}
		});

		// A manual update sends the current switch states to the main screen and then calls
		// timer.start(), so the countdown on the button begins again from its full length.
		final Button updateButton = (Button) findViewById(R.id.dialog_zones_info_update);
		updateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LOG.debug("dialogZonesInfoUpdate onClick");
				((MainScreen)actionHandler).setZoneVisibility(switch1.isChecked(), switch2.isChecked());

				timer.start();
			}

		});

		// pref_petition_timeout is in seconds, default 15, so pref_timeout is 15000 ms. The timer
		// runs 1000 ms longer so the first tick, near 16000, is above pref_timeout and shows
		// "(15)". Later ticks show about 14 down to 1.
		final String updateText = context.getString(R.string.common_update);
		final long pref_timeout = context.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS).getInt("pref_petition_timeout", 15) * 1000;
		timer = new CountDownTimer(pref_timeout + 1000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				if (millisUntilFinished > pref_timeout) {
					updateButton.setText(updateText + " (" + pref_timeout / 1000 + ")");
				} else {
					updateButton.setText(updateText + " (" + millisUntilFinished / 1000 + ")");
				}
			}

			@Override
			public void onFinish() {
				((MainScreen)actionHandler).setZoneVisibility(switch1.isChecked(), switch2.isChecked());
				// Each finish requests fresh data and starts the same timer again, so the
				// countdown repeats until it is cancelled.
				this.start();
			}
		}.start();
	}

	/**
	 * Assumes the adapter exists, which the constructor's refreshStatus call ensures; the refresh
	 * timer is nulled after cancelling so it is not cancelled twice.
	 */
	@Override
	public void onDismiss(final DialogInterface dialogInterface) {
		super.onDismiss(dialogInterface);

		InfoZoneAdapter adap = (InfoZoneAdapter) zonesListView.getAdapter();
		if (adap.refreshTimer!=null) {
			adap.refreshTimer.cancel();
			adap.refreshTimer=null;
		}
	}

	/**
	 * Replaces all five model fields, keeping a reference to the caller's map rather than a copy,
	 * and then redraws the switch row, status text and list through refreshStatus.
	 */
	public void updateModel(int statusPos, String statusZone, final AbstractMap<String,InfoZoneModel> infoZonesMap, boolean sortNearest, boolean sortStopsAndZones) {
		final InfoZonesModelDialog model1 = (InfoZonesModelDialog) model;
		model1.statusZone = statusZone;
		model1.statusPos = statusPos;
		model1.sortNearest=sortNearest;
		model1.sortStopsAndZones=sortStopsAndZones;
		model1.infoZonesMap = infoZonesMap;
		refreshStatus();
	}

	/**
	 * The three branches share the same header highlighting and row filter and differ only in
	 * order and limit. With zoneFilterFlags at 0 every zone is kept; otherwise a zone is kept if
	 * any selected column has a nonzero count. For example, with flags 12 (TA and SA), a zone with
	 * 0 cars and 3 current jobs is kept, while one with only 5 future jobs is dropped. setZones
	 * always receives the full map as well as the filtered list.
	 */
	public void refreshZones(final Map<String,InfoZoneModel> infoZonesMap, boolean sortNearest, boolean sortStopsAndZones) {
		final ListView         zoneListView        = zonesListView;
		final TextView         taHeader2           = taHeader;
		final TextView         saHeader2           = saHeader;
		final TextView         sbHeader2           = sbHeader;
		final TextView         osHeader2           = osHeader;
		// Nearest mode keeps the map's own value order and shows at most
		// pref_auto_nearest_info_zone_max zones, default 20.
		if (sortNearest) {
			final InfoZonesModelDialog model1 = (InfoZonesModelDialog) model;

			/* sort by nearest */
			final ArrayList<InfoZoneModel> infoZones = new ArrayList<InfoZoneModel>(infoZonesMap.values());

			// A set bit gives its header the highlight color; a clear bit resets it to fully
			// transparent 0.
			if ((zoneFilterFlags & 8) != 0) {
				taHeader2.setBackgroundColor(0xccffbb33);
			} else {
				taHeader2.setBackgroundColor(0x00000000);
			} 

			if ((zoneFilterFlags & 4) != 0) {
				saHeader2.setBackgroundColor(0xccffbb33);
			} else {
				saHeader2.setBackgroundColor(0x00000000);
			} 

			if ((zoneFilterFlags & 2) != 0) {
				sbHeader2.setBackgroundColor(0xccffbb33);
			} else {
				sbHeader2.setBackgroundColor(0x00000000);
			} 

			if ((zoneFilterFlags & 1) != 0) {
				osHeader2.setBackgroundColor(0xccffbb33);
			} else {
				osHeader2.setBackgroundColor(0x00000000);
			} 
			// A LinkedHashMap keeps insertion order; if two zones share a zoneNumber, the later
			// one replaces the value but keeps the first one's position.
			final Map<String,InfoZoneModel> infoZonesMapFiltered = new LinkedHashMap<String,InfoZoneModel>();
			int pref_auto_nearest_info_zone_max = context.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS)
					.getInt("pref_auto_nearest_info_zone_max", 20);
			int i = 0;
			for (final InfoZoneModel currentInfoZone : infoZones) {
				// The counter goes up before the filter runs, so the limit counts zones examined,
				// not zones kept: with a limit of 20 and only 3 of the first 20 passing, just 3
				// rows appear even if later zones would pass.
				if (i >= pref_auto_nearest_info_zone_max) {
					break;
				}
				i++;

				boolean include = true;
				if (zoneFilterFlags != 0) {
					include = false;

					if ((zoneFilterFlags & 8) != 0
							&& currentInfoZone.carCount != 0) {
						include = true;
					}
					if ((zoneFilterFlags & 4) != 0
							&& currentInfoZone.currentJobsInfoModel.total != 0) {
						include = true;
					}
					if ((zoneFilterFlags & 2) != 0
							&& currentInfoZone.futureJobsInfoModel.total != 0) {
						include = true;
					}
					if ((zoneFilterFlags & 1) != 0
							&& currentInfoZone.otherJobsInfoModel.total != 0) {
						include = true;
					}
				}

				if (include) {
					infoZonesMapFiltered.put(currentInfoZone.zoneNumber, currentInfoZone);
				}
			}

			((InfoZoneAdapter) zoneListView.getAdapter()).setZones(infoZonesMap, new ArrayList<InfoZoneModel>(infoZonesMapFiltered.values()));
		} else if (sortStopsAndZones) {
			// In this mode the filtered zones are sorted by NaturalOrderComparator(1) with no
			// count limit.
			final InfoZonesModelDialog model1 = (InfoZonesModelDialog) model;
			/* sort by Stops and Zones */
			final ArrayList<InfoZoneModel> infoZones = new ArrayList<InfoZoneModel>(infoZonesMap.values());

			if ((zoneFilterFlags & 8) != 0) {
				taHeader2.setBackgroundColor(0xccffbb33);
			} else {
				taHeader2.setBackgroundColor(0x00000000);
			} 

			if ((zoneFilterFlags & 4) != 0) {
				saHeader2.setBackgroundColor(0xccffbb33);
			} else {
				saHeader2.setBackgroundColor(0x00000000);
			} 

			if ((zoneFilterFlags & 2) != 0) {
				sbHeader2.setBackgroundColor(0xccffbb33);
			} else {
				sbHeader2.setBackgroundColor(0x00000000);
			} 

			if ((zoneFilterFlags & 1) != 0) {
				osHeader2.setBackgroundColor(0xccffbb33);
			} else {
				osHeader2.setBackgroundColor(0x00000000);
			} 
			final List<InfoZoneModel> tmpList = new ArrayList<InfoZoneModel>();
			for (final InfoZoneModel currentInfoZone : infoZones) {

				boolean include = true;
				if (zoneFilterFlags != 0) {
					include = false;

					if ((zoneFilterFlags & 8) != 0
							&& currentInfoZone.carCount != 0) {
						include = true;
					}
					if ((zoneFilterFlags & 4) != 0
							&& currentInfoZone.currentJobsInfoModel.total != 0) {
						include = true;
					}
					if ((zoneFilterFlags & 2) != 0
							&& currentInfoZone.futureJobsInfoModel.total != 0) {
						include = true;
					}
					if ((zoneFilterFlags & 1) != 0
							&& currentInfoZone.otherJobsInfoModel.total != 0) {
						include = true;
					}
				}

				if (include) {
					tmpList.add(currentInfoZone);
				}
			}
			// Collections.sort is stable, so zones the comparator treats as equal keep their map
			// order.
			Collections.sort(tmpList, new NaturalOrderComparator(1));
			// Copying into a LinkedHashMap keyed by zoneNumber keeps the sorted order and leaves
			// one entry per zone number.
			final Map<String,InfoZoneModel> infoZonesMapFiltered = new LinkedHashMap<String,InfoZoneModel>();
			for (final InfoZoneModel currentInfoZone : tmpList) {


				infoZonesMapFiltered.put(currentInfoZone.zoneNumber, currentInfoZone);

			}

			((InfoZoneAdapter) zoneListView.getAdapter()).setZones(infoZonesMap, new ArrayList<InfoZoneModel>(infoZonesMapFiltered.values()));
		} else {
			// The default mode orders rows by zoneNumber key through the TreeMap's comparator,
			// with no count limit.
			final InfoZonesModelDialog model1 = (InfoZonesModelDialog) model;
			/* sort by zone number */
			final ArrayList<InfoZoneModel> infoZones = new ArrayList<InfoZoneModel>(infoZonesMap.values());

			if ((zoneFilterFlags & 8) != 0) {
				taHeader2.setBackgroundColor(0xccffbb33);
			} else {
				taHeader2.setBackgroundColor(0x00000000);
			} 

			if ((zoneFilterFlags & 4) != 0) {
				saHeader2.setBackgroundColor(0xccffbb33);
			} else {
				saHeader2.setBackgroundColor(0x00000000);
			} 

			if ((zoneFilterFlags & 2) != 0) {
				sbHeader2.setBackgroundColor(0xccffbb33);
			} else {
				sbHeader2.setBackgroundColor(0x00000000);
			} 

			if ((zoneFilterFlags & 1) != 0) {
				osHeader2.setBackgroundColor(0xccffbb33);
			} else {
				osHeader2.setBackgroundColor(0x00000000);
			} 
			// Keys that the comparator treats as equal share one entry, and the last zone put
			// replaces the earlier one.
			final Map<String,InfoZoneModel> infoZonesMapFiltered = new TreeMap<String,InfoZoneModel>(new NaturalOrderComparator(0));

			for (final InfoZoneModel currentInfoZone : infoZones) {

				boolean include = true;
				if (zoneFilterFlags != 0) {
					include = false;

					if ((zoneFilterFlags & 8) != 0
							&& currentInfoZone.carCount != 0) {
						include = true;
					}
					if ((zoneFilterFlags & 4) != 0
							&& currentInfoZone.currentJobsInfoModel.total != 0) {
						include = true;
					}
					if ((zoneFilterFlags & 2) != 0
							&& currentInfoZone.futureJobsInfoModel.total != 0) {
						include = true;
					}
					if ((zoneFilterFlags & 1) != 0
							&& currentInfoZone.otherJobsInfoModel.total != 0) {
						include = true;
					}
				}

				if (include) {
					infoZonesMapFiltered.put(currentInfoZone.zoneNumber, currentInfoZone);
				}
			}

			((InfoZoneAdapter) zoneListView.getAdapter()).setZones(infoZonesMap, new ArrayList<InfoZoneModel>(infoZonesMapFiltered.values()));
		}
	}

	/**
	 * Hides the second-switch row while nearest sorting is on, writes the zone and position into
	 * the status text, creates the adapter if none is set, and then rebuilds the rows.
	 */
	public void refreshStatus() {

		final InfoZonesModelDialog  model1             = (InfoZonesModelDialog) model;

		final Context      context1            = context;
		final ListView     zoneListView        = zonesListView;

		/* the switch */
		if (model1.sortNearest) {
			switchRow.setVisibility(View.GONE);
		} else {
			switchRow.setVisibility(View.VISIBLE);
		}

		/* status bar */
		String statusVal = context1.getString(R.string.status_text_zone) + " " + model1.statusZone + " " + context1.getString(R.string.status_pos) + " " + model1.statusPos;

		statusText.setText(statusVal);

		/* check if the list must be recreated */
		if (zoneListView.getAdapter() == null) {
			// Created only once per list view; later calls reuse it and pass new data through
			// setZones in refreshZones.
			InfoZoneAdapter adapter = new InfoZoneAdapter(context1, this, model1.infoZonesMap);

			final SharedPreferences atmSharedPreferences = 
					context1.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS);
			// Flag 2 is seeded from displayZone, default false, before the first refreshZones call
			// draws the rows.
			zoneListView.setAdapter(adapter);
			((InfoZoneAdapter) zoneListView.getAdapter()).setFlag((byte) 2, 
					atmSharedPreferences.getBoolean("displayZone", false));
		}

		refreshZones(model1.infoZonesMap, model1.sortNearest, model1.sortStopsAndZones);
	}

	/**
	 * A mutable holder whose fields the dialog reads on every refresh. equals and hashCode cover
	 * all five fields, so changing any of them changes equality and hash.
	 */
	public static final class InfoZonesModelDialog extends DialogModel {

		public String statusZone;
		public int statusPos;
		public boolean sortNearest;
		public boolean sortStopsAndZones;
		public Map<String, InfoZoneModel> infoZonesMap;

		public InfoZonesModelDialog(int statusPos, String statusZone,
				AbstractMap<String, InfoZoneModel> infoZonesMap, boolean sortNearest, boolean sortStopsAndZones) {
			super(DialogModel.DialogType.INFO_ZONES);

			this.statusZone = statusZone;
			this.statusPos = statusPos;
			this.sortNearest = sortNearest;
			this.sortStopsAndZones = sortStopsAndZones;
			this.infoZonesMap = infoZonesMap;
		}

		/**
		 * equals calls this on the other object, so both sides must accept each other before
		 * fields are compared.
		 */
		@Override
		public boolean canEqual(Object other) {
			return other instanceof InfoZonesModelDialog;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this)  return true;
			if (!(o instanceof InfoZonesModelDialog)) return false;
			InfoZonesModelDialog other = (InfoZonesModelDialog) o;
			if (!other.canEqual((Object) this)) return false;
			if (this.statusPos != other.statusPos) return false;
			if (this.sortNearest != other.sortNearest) return false;
			if (this.sortStopsAndZones != other.sortStopsAndZones) return false;
			Object this$statusZone = this.statusZone;
			Object other$statusZone = other.statusZone;
			if (this$statusZone == null ? other$statusZone != null : !this$statusZone.equals(other$statusZone)) return false;
			Object this$infoZonesMap = this.infoZonesMap;
			Object other$infoZonesMap = other.infoZonesMap;
			if (this$infoZonesMap == null ? other$infoZonesMap != null : !this$infoZonesMap.equals(other$infoZonesMap)) return false;
			return true;
		}

		/**
		 * Combines the fields with multiplier 59, using 79 and 97 for true and false and 43 for
		 * null. For statusPos 0, both flags false and both references null: 1, 59, 3578, 211199,
		 * 12460784, 735186299.
		 */
		@Override
		public int hashCode() {
			int result = 1;
			result = result * 59 + this.statusPos;
			result = result * 59 + (this.sortNearest ? 79 : 97);
			result = result * 59 + (this.sortStopsAndZones ? 79 : 97);
			Object $statusZone = this.statusZone;
			result = result * 59 + (($statusZone == null) ? 43 : $statusZone.hashCode());
			Object $infoZonesMap = this.infoZonesMap;
			return result * 59 + (($infoZonesMap == null) ? 43 : $infoZonesMap.hashCode());
		}

		@Override
		public String toString() {
			return "InfoZonesDialog.InfoZonesModelDialog(statusZone=" + statusZone + ", statusPos=" + statusPos + ", sortNearest=" + sortNearest + ", sortStopsAndZones=" + sortStopsAndZones + ", infoZonesMap=" + infoZonesMap + ")";
		}
	}
}
