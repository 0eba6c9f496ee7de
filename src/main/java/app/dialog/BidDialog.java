/*
 * Shows the model's bid zones in a ListView through BidAdapter, or a "no jobs" text instead when
 * the list is null or empty. refreshZones does the swap: it sets which of the two views is visible
 * and, when there are zones, attaches a new adapter and an ItemClickHandler built on the same
 * list. The constructor calls it once after both views are looked up. Because it is public, it can
 * be called again to rebuild from the model's current list.
 */
package app.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.adapter.BidAdapter;
import app.main.ActionHandler;
import app.main.ItemClickHandler;
import app.main.MainScreen;
import app.model.BidZoneModel;
import com.branovex.mobile.R;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import lombok.Value;

import java.util.ArrayList;

public final class BidDialog extends BaseDialog {
    public static final Logger log5 = LoggerFactory.getLogger(BidDialog.class);

    public final ListView zonesList;
    public final TextView noJobsText;

    public BidDialog(
            @NonNull Context context,
            @NonNull ActionHandler actionHandler,
            @NonNull BidModelDialog model) {

        super(context, actionHandler, model);
        setContentView(R.layout.dialog_bid_zones);

        noJobsText  = findViewById(R.id.msg_nojobs_txt);
        zonesList = findViewById(R.id.msg_zonesbid_txt);

        // This call must come after both findViewById calls, because refreshZones writes to
        // zonesList and noJobsText.
        refreshZones();

        final Button btnClose = findViewById(R.id.dialog_bid_zones_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                log5.info("dialogBidZonesClose onClick");
                dismiss();
            }
        });
    }

    /**
     * Each call makes a fresh adapter and click handler instead of updating the old ones, and the
     * click handler needs host to be a MainScreen.
     */
    public void refreshZones() {

        // The model is held as the base DialogModel type, so it is cast back to the BidModelDialog
        // the constructor received.
        final ArrayList<BidZoneModel> bidZoneModelArrayList = ((BidModelDialog) model).getBidZoneModelList();

        if (bidZoneModelArrayList != null && !bidZoneModelArrayList.isEmpty()) {
            zonesList.setVisibility(View.VISIBLE);
            noJobsText.setVisibility(View.GONE);
            final Resources res = context.getResources();
            final BidAdapter bidAdapter = new BidAdapter(context, bidZoneModelArrayList);
            zonesList.setAdapter(bidAdapter);
            zonesList.setOnItemClickListener(new ItemClickHandler((MainScreen) host, bidZoneModelArrayList));
        } else {
            zonesList.setVisibility(View.GONE);
            noJobsText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the list reference it is given, which may be null; refreshZones treats null like an
     * empty list.
     */
    @Value
    public static final class BidModelDialog extends DialogModel {
        ArrayList<BidZoneModel> bidZoneModelList;
        public BidModelDialog(ArrayList<BidZoneModel> bidZoneModelList) {
            super(DialogType.BID);
            this.bidZoneModelList = bidZoneModelList;
        }
    }
}
