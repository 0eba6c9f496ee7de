/*
 * Binds a list of bid zones to list view rows. Each row shows the zone number and name, plus a
 * triangle badge with the zone's bidding job count, coloured from that zone's job data. The list
 * passed in is kept by reference, so getCount and getView read whatever it holds when the list
 * view asks.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branovex.mobile.R;
import com.branovex.mobile.views.TriangleTextView;

import app.model.BidZoneModel;
import app.model.BiddingJobsModel;

import java.util.ArrayList;

public final class BidAdapter extends BaseAdapter {

  public final ArrayList<BidZoneModel> bids;
  public final LayoutInflater inflater;

  public BidAdapter(final Context context, final ArrayList bids) {
    this.bids = bids;
    this.inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public int getCount() {
    return this.bids.size();
  }

  @Override
  public Object getItem(final int position) {
    return null;
  }

  @Override
  public long getItemId(final int position) {
    return 0;
  }

  @Override
  public View getView(final int position, View view, final ViewGroup parent) {
    // Reuses a recycled row when one is offered; otherwise inflates a new one. The parent is
    // passed only so layout parameters resolve, while attaching the row is left to the list view.
    if (view == null){
      view = this.inflater.inflate(R.layout.item_bid, parent, false);
    }

    final BidZoneModel bid = this.bids.get(position);
    ((TextView) view.findViewById(R.id.textview_bid_zonenumber)).setText(bid.zoneNumber);
    ((TextView) view.findViewById(R.id.textview_bid_zonename)).setText(bid.zoneName);
    final TriangleTextView countView = (TriangleTextView) view
        .findViewById(R.id.triangletextview_bid_count);
    final BiddingJobsModel biddingJobs = bid.biddingJobsModel;
    // Appending an empty string turns the count into a String, so the text overload of setText is
    // used rather than a numeric one.
    countView.setText(biddingJobs.total+"");
    countView.setTriangleColor(new TriangleTextView.TriangleStyle(biddingJobs.prefColor,
        biddingJobs.colorType, null));

    return view;
  }
}
