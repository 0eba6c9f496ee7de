/*
 * Checks how ZoneAdapter renders and filters zone rows under Robolectric. Each test builds a new
 * adapter over the same four zones from zones(). One test gets rows through getView and reads
 * their text and background colour. The other calls the adapter's filter directly and reads the
 * item count of both the adapter and a ListView bound to it.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.branovex.mobile.R;
import com.lorvotix.ccs.client.dtos.Zone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ZoneAdapterTest {

    /**
     * Sets only the id and name, the two fields the adapter shows and filters on.
     */
    private static Zone zone(String id, String name) {
        Zone zone = new Zone();
        zone.setZoneId(id);
        zone.setZoneName(name);
        return zone;
    }

    /**
     * Order matters: zone "0" sits at position 0 and "10" at position 1, and the row test
     * addresses them by those positions.
     */
    private static ArrayList<Zone> zones() {
        ArrayList<Zone> zones = new ArrayList<>();
        zones.add(zone("0", "Undefined"));
        zones.add(zone("10", "Airport"));
        zones.add(zone("21", "Harbour"));
        zones.add(zone("3", "Old Town"));
        return zones;
    }

    @Test
    public void rowShowsIdAndNameOnTheUndefinedZoneColourForZoneZero() {
        Application context = RuntimeEnvironment.getApplication();
        ZoneAdapter adapter = new ZoneAdapter(context, zones());

        // A null convertView makes the adapter build a fresh row, and the FrameLayout serves only
        // as its parent. The cast holds because each row is a bare TextView.
        TextView undefined = (TextView) adapter.getView(0, null, new FrameLayout(context));
        TextView airport = (TextView) adapter.getView(1, null, new FrameLayout(context));

        assertEquals("0 - Undefined", undefined.getText().toString());
        assertEquals(ContextCompat.getColor(context, R.color.undefined_zone_background),
                ((ColorDrawable) undefined.getBackground()).getColor());
        assertEquals(ContextCompat.getColor(context, R.color.dialog_blue),
                ((ColorDrawable) airport.getBackground()).getColor());
    }

    @Test
    public void filterKeepsZonesWhoseIdOrNameContainsTheText() {
        ZoneAdapter adapter = new ZoneAdapter(RuntimeEnvironment.getApplication(), zones());
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setAdapter(adapter);

        ZoneAdapter.ZoneFilter filter = (ZoneAdapter.ZoneFilter) adapter.getFilter();

        // Both filter steps run on the test thread with the same text. "1" matches ids "10" and
        // "21" and no name, so two zones remain.
        filter.publishResults("1", filter.performFiltering("1"));
        assertEquals(2, adapter.getCount());
        // The bound ListView sees the same count, so publishing the results also notifies the
        // adapter's observers.
        assertEquals(2, list.getCount());

        // "TOWN" matches only "Old Town", so the name match ignores case; the one remaining item
        // is zone "3".
        filter.publishResults("TOWN", filter.performFiltering("TOWN"));
        assertEquals(1, adapter.getCount());
        assertEquals("3", ((Zone) adapter.getItem(0)).getZoneId());
    }
}
