/*
 * Keeps the second zones switch exclusive with the first. It saves its own state, unchecks the
 * first switch without running that switch's listener, and saves the first as off. It then updates
 * zone visibility on the host, with the first flag false and the second equal to isChecked.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.main.MainScreen;

public final class InfoZones2SwitchListener implements CompoundButton.OnCheckedChangeListener {
  
  public final InfoZonesDialog host;
  public final SwitchCompat zonesSwitch;
  
  public InfoZones2SwitchListener(InfoZonesDialog host, SwitchCompat zonesSwitch, SwitchCompat recenterSwitch) {
    this.host = host;
    this.zonesSwitch = zonesSwitch;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    final SharedPreferences preferences = host.context
        .getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS);
    preferences.edit().putBoolean("switch_info_zones_2", isChecked).apply();
    
    // Uncheck other, w/o notifying associated listener
    zonesSwitch.setOnCheckedChangeListener(null);
    // With the listener removed, this change runs no InfoZonesSwitchListener, so no preference
    // write or visibility change comes from it.
    zonesSwitch.setChecked(false);
    // A new listener instance replaces the one removed above.
    zonesSwitch.setOnCheckedChangeListener(new InfoZonesSwitchListener(host));
    
    // Save
    preferences.edit().putBoolean("switch_info_zones", false).apply();
    
    if(isChecked) {
      ((MainScreen) host.host).setZoneVisibility(false, true);
    } else {
      ((MainScreen) host.host).setZoneVisibility(false, false);
    }
  }
}
