/*
 * Full-screen picker for a destination zone. The model's zone list is sorted, copied into a
 * ZoneAdapter, and filtered by a number or a name typed into two fields that clear each other. The
 * model keeps the typed texts, so a rebuilt dialog restores the filter. Tapping a zone sends a
 * message to the host's showErrorMessage when the local notify preference is on, shows the zone id
 * as a toast, and dismisses the dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.branovex.mobile.R;
import com.lorvotix.ccs.client.dtos.Zone;

import app.adapter.ZoneAdapter;
import app.ccs.NaturalOrderComparator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.main.ActionHandler;
import app.main.MainScreen;

import java.util.ArrayList;
import java.util.Collections;

import lombok.Data;

public final class ZoneSelectionDialog extends BaseDialog {
  
  /**
   * Holds the zone list and the last typed filter texts, which start empty; the watchers write the
   * texts through the setters Lombok generates.
   */
  @Data
  public static final class ZoneSelectionModelDialog extends DialogModel {
    /**
     * Sorted in place by the dialog constructor, so the caller's list order changes too.
     */
    public final ArrayList<Zone> destinationZoneList;
    public       String zoneNameText;
    public       String zoneNumberText;
    
    public ZoneSelectionModelDialog(ArrayList<Zone> destinationZoneList) {
      super(DialogType.SELECT_ZONE);
      this.destinationZoneList = destinationZoneList;
      zoneNameText   = "";
      zoneNumberText = "";
    }
  }
  public static final Logger LOG = LoggerFactory.getLogger(ZoneSelectionDialog.class);
  
  
  public ZoneSelectionDialog(final Context context,
                             final ActionHandler host,
                             final ZoneSelectionModelDialog model) {
    super(context, host, model);
    
    setContentView(R.layout.dialog_zone);
    
    final ListView  zoneList = (ListView) findViewById(R.id.dialog_zone_list);
    // Hide soft keyboard when the list is touched
    zoneList.setOnTouchListener(new KeyboardHideTouchListener(context, zoneList));
    final EditText  zoneNameEdit        = (EditText) findViewById(R.id.dialog_zone_filter_text);
    final EditText  zoneNumberEdit      = (EditText) findViewById(R.id.dialog_zone_filter_numeric);
    
    // Sorting comes before the copy, so the adapter starts in natural order.
    Collections.sort(model.destinationZoneList, new NaturalOrderComparator(2));
    // The adapter gets its own copy, so filtering never changes the model's list.
    final ZoneAdapter adapter = new ZoneAdapter(context, new ArrayList<>(model.destinationZoneList));
    zoneList.setAdapter(adapter);
    // Texts are restored before the watchers are attached below, so this neither clears the other
    // field nor overwrites the model.
    zoneNameEdit.setText(model.zoneNameText);
    zoneNumberEdit.setText(model.zoneNumberText);
    // The number filter wins when both texts are set; normally only one is non-empty, because the
    // watchers clear the other.
    if(!model.zoneNumberText.isEmpty()) {
      adapter.getFilter().filter(model.zoneNumberText);
    } else if(!model.zoneNameText.isEmpty()) {
      adapter.getFilter().filter(model.zoneNameText);
    }
    
    
    // Selection listener also hides dialog after end of callback execution
    zoneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> a, View v, int position, long id) {
        // Taken from the list view, so the position refers to the filtered items.
        final Zone zone = (Zone) zoneList.getItemAtPosition(position);
        // Defaults to true when the preference was never saved.
        final boolean notifyLocal = context.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS).getBoolean("pref_notify_local", true);
        if(notifyLocal) {
          ((MainScreen) host).showErrorMessage(context.getString(R.string.newDestinationZoneLocution) + ": " + zone.getZoneId() + " " + zone.getZoneName());
        }
        ((MainScreen) host).showToast(zone.getZoneId());
        ZoneSelectionDialog.this.dismiss(); // go back to background screen
      }
    });
    
    // Attached last; each watcher gets the opposite field to clear.
    zoneNumberEdit.addTextChangedListener(new NumberFilterWatcher(zoneNameEdit, adapter, model));
    zoneNameEdit.addTextChangedListener(new NameFilterWatcher(zoneNumberEdit, adapter, model));
  }
  
  @Override
  public boolean isFullScreen() {
    return true;
  }
}
