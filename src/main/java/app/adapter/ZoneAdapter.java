/*
 * Lists zones as single-line text rows and lets the user narrow them by typing. getView labels
 * each row with the zone id and name and gives the undefined zone 0 its own background. getFilter
 * creates one ZoneFilter, which snapshots the zones present at that moment. The filter matches
 * queries against that snapshot on a background thread, then clears the adapter and refills it
 * with the matches on the UI thread.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.branovex.mobile.R;
import com.lorvotix.ccs.client.dtos.Zone;

import java.util.ArrayList;

public final class ZoneAdapter extends ArrayAdapter {

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(ZoneAdapter.class);

    public final Context context;
    /**
     * Background color of every zone except the undefined zone "0".
     */
    public final int defaultColor;

    public final ArrayList zones;
    public ZoneFilter filter;

    public ZoneAdapter(
            final Context currentContext,
            final ArrayList<Zone> allZones) {
        // The superclass inflates item_zone in getView, and the cast there requires that layout's
        // root to be a TextView.
        super(currentContext, R.layout.item_zone, allZones);
        this.zones = allZones;
        this.context = currentContext;
        this.defaultColor = androidx.core.content.ContextCompat.getColor(this.context, R.color.dialog_blue);
    }

    @Override
    public int getCount() {
        return this.zones.size();
    }

    @Override
    public Filter getFilter() {
        // The filter is created on first use and kept, so its snapshot reflects the zones at that
        // first call. Zones added later by other means are not searched.
        if (this.filter == null) {
            this.filter = new ZoneFilter(this.zones);
        }
        return this.filter;
    }

    @Override
    public Object getItem(final int position) {
        return (Zone) this.zones.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final TextView textView = (TextView) super.getView(position, convertView, parent);

        final Zone zone = (Zone) this.zones.get(position);

        // For example, a zone with id 7 and name North is shown as 7 - North.
        textView.setText(zone.getZoneId() + " - " + zone.getZoneName());
        textView.setBackgroundColor(
                "0".equals(zone.getZoneId()) ? androidx.core.content.ContextCompat.getColor(this.context
                        , R.color.undefined_zone_background) : this.defaultColor);

        return textView;
    }

    /**
     * Provides the ability of filtering a collection of {@link Zone} objects based on zone ID or
     * zone name.
     */
    public final class ZoneFilter extends Filter {

        /**
         * A separate copy of the zones, so clearing and refilling the adapter while filtering
         * still leaves the full set available for later queries.
         */
        public final ArrayList<Zone> allZones = new ArrayList();

        public ZoneFilter(final ArrayList zones) {
            synchronized (this) {
                this.allZones.addAll(zones);
            }
        }

        @Override
        public FilterResults performFiltering(final CharSequence charSequence) {
            // Lowercasing both the query and each zone's fields makes matching case-insensitive.
            // The match may fall anywhere in the id or name, so a query of Ab matches a zone named
            // Cabin.
            final String prefix = charSequence.toString().toLowerCase();
            final FilterResults results = new FilterResults();
            // An empty query returns the whole snapshot list itself, which brings back every zone.
            if (prefix.length() <= 0) {
                final ArrayList filteredResult;
                synchronized (this) {
                    filteredResult = this.allZones;
                    results.values = filteredResult;
                    results.count = filteredResult.size();
                }
            } else {
                final ArrayList values = new ArrayList();
                for (final Zone zone : this.allZones) {
                    if (zone.getZoneId().toLowerCase().contains(prefix) || zone.getZoneName()
                            .toLowerCase().contains(prefix)) {
                        values.add(zone);
                    }
                }
                results.count = values.size();
                results.values = values;
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void publishResults(final CharSequence constraint, final FilterResults results) {
            final ArrayList foundValues = (ArrayList) results.values;
            final ZoneAdapter adapter = ZoneAdapter.this;

            // Replaces the contents with the matches one by one, then notifies so the list
            // rebuilds from the new set.
            adapter.notifyDataSetChanged();
            adapter.clear();
            for (int i = 0, size = foundValues.size(); i < size; i++) {
                adapter.add((Zone) foundValues.get(i));
            }
            adapter.notifyDataSetChanged();
        }
    }
}
