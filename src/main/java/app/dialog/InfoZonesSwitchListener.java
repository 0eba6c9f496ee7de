/*
 * Saves the first zones switch state and updates visibility on the host main screen. Checking sets
 * the first flag true and the second false; unchecking takes the second flag from the saved state
 * of the second switch.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.main.MainScreen;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class InfoZonesSwitchListener implements CompoundButton.OnCheckedChangeListener {
  
  public final InfoZonesDialog host;
  
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    final SharedPreferences preferences = host.context
        .getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS);
    preferences.edit().putBoolean("switch_info_zones", isChecked).apply();
    
    // When unchecked, the second flag falls back to the stored value of the second switch, or
    // false if it was never saved.
    if(isChecked) {
      ((MainScreen) host.host).setZoneVisibility(true, false);
    } else {
      ((MainScreen) host.host).setZoneVisibility(false, preferences.getBoolean("switch_info_zones_2", false));
    }
  }
}
