/*
 * Turns a tapped list row into a bid zone popup. The click position indexes items directly, so the
 * list must be in the same order as the adapter rows. An out-of-range position throws from get.
 * The BID button action is sent before the popup for that zone number opens.
 */
package app.main;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import app.dialog.DialogModel;
import app.model.BidZoneModel;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final MainScreen actions;
    public final ArrayList<BidZoneModel> items;

    public ItemClickHandler(MainScreen actions, ArrayList<BidZoneModel> items) {
        super();
        this.actions = actions;
        this.items = items;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        actions.sendButtonActions(DialogModel.DialogType.BID);
        actions.showPopup(items.get(position).zoneNumber);
    }
}
