/*
 * Builds a tappable list of ranks from the model's id list, labelling each id as "id - zone name"
 * from the cached zone map and leaving out ids that have no cached zone. The labels are sorted and
 * shown through a plain ArrayAdapter. Tapping a row sends the model's type byte and the id part of
 * the label to MainScreen.showStatusMessage, then dismisses. The model is read once in the
 * constructor, so later changes to its map or id list do not change the rows already shown.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ccs.NaturalOrderComparator;
import app.main.ActionHandler;
import app.main.MainScreen;
import com.branovex.mobile.R;
import com.lorvotix.ccs.client.dtos.Zone;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import lombok.Value;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Show a list of available ranks
 */
public final class AvailableRanksDialog extends BaseDialog {
    public static final Logger log3 = LoggerFactory.getLogger(AvailableRanksDialog.class);

    public AvailableRanksDialog(
            @NonNull Context context,
            @NonNull ActionHandler actionHandler,
            @NonNull AvailableRanksModelDialog model) {

        super(context, actionHandler, model);
        setContentView(R.layout.dialog_available_ranks);

        final ListView availableRanks = findViewById(R.id.dialog_ranks_available_list);
        final ArrayList<String> rankEntries = new ArrayList<>();
        // An id with no entry in cachedZones is logged and skipped, so the list can hold fewer
        // rows than idsRanksAvailable; an empty id list gives an empty list.
        for (String id : model.getIdsRanksAvailable()) {
            if (model.getCachedZones().get(id) == null) {
                log3.info("Could not find rank {}", id);
                continue;
            }
            // The " - " separator is what the click handler splits on later: id "12" with zone
            // name "North" becomes "12 - North", and the text before the first " - " gives back
            // "12".
            rankEntries.add(id + " - " + model.getCachedZones().get(id).getZoneName());
        }
        // Sorting reorders the rows, but that is harmless because the click handler reads the
        // tapped row's text rather than indexing into the id list.
        Collections.sort(rankEntries, new NaturalOrderComparator(0));
        availableRanks.setAdapter(new ArrayAdapter<>(context, R.layout.item_zone, rankEntries));
        availableRanks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                log3.info("ranksAvailableDialog listView with position {} onClick", position);
                // The cast holds only while item_zone's root view is a TextView, which
                // ArrayAdapter also requires when no text view id is given.
                final String selectedItem = ((TextView) view).getText().toString();
                ((MainScreen) actionHandler).showStatusMessage(model.type, selectedItem.substring(0, selectedItem.indexOf(" - ")));
                dismiss();
            }
        });

        final Button btnReturn = findViewById(R.id.dialog_ranks_available_cancel);
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                log3.info("ranksAvailableDialog btnServicesReturn onClick");
                dismiss();
            }
        });
    }

    @Value
    public static final class AvailableRanksModelDialog extends DialogModel {
        ConcurrentSkipListMap<String, Zone> cachedZones;
        @lombok.Getter(lombok.AccessLevel.NONE)
        byte type;
        ArrayList<String> idsRanksAvailable;

        public AvailableRanksModelDialog(
                final ConcurrentSkipListMap<String, Zone> cachedZones,
                final byte type,
                final ArrayList<String> idsRanksAvailable) {
            super(DialogType.RANKS_AVAILABLE);
            this.cachedZones = cachedZones;
            this.type = type;
            this.idsRanksAvailable = idsRanksAvailable;
        }
    }
}
