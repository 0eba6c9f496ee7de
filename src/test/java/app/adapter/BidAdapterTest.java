package app.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.branovex.mobile.R;
import com.branovex.mobile.views.TriangleTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.model.BidZoneModel;

@RunWith(RobolectricTestRunner.class)
public class BidAdapterTest {

    @Test
    public void rowShowsTheZoneAndItsBiddingJobsOnAColouredTriangle() {
        BidZoneModel bid = new BidZoneModel();
        bid.zoneNumber = "12";
        bid.zoneName = "Station";
        bid.biddingJobsModel.total = 3;
        ArrayList<BidZoneModel> bids = new ArrayList<>();
        bids.add(bid);
        Application context = RuntimeEnvironment.getApplication();

        View row = new BidAdapter(context, bids).getView(0, null, new FrameLayout(context));

        assertEquals("12", ((TextView) row.findViewById(R.id.textview_bid_zonenumber)).getText().toString());
        assertEquals("Station", ((TextView) row.findViewById(R.id.textview_bid_zonename)).getText().toString());
        TriangleTextView count = row.findViewById(R.id.triangletextview_bid_count);
        assertEquals("3", count.getText().toString());
        assertEquals(Color.WHITE, count.triangleStyle.color());
    }
}
