/*
 * Shows the text-to-speech settings and ties the "allow_voice_recognition" switch to the
 * RECORD_AUDIO permission. A TtsPreferenceListener sends changes of that switch to
 * onVoicePreferenceChange, and turning it on without the permission starts a request and rejects
 * the change. When the request comes back granted, onRequestPermissionsResult stores true under
 * the same key in the "atmSharedPreferences" file and checks the switch itself.
 */
package com.branovex.mobile.fragments;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.branovex.mobile.R;

import java.io.Serializable;

/**
 * Settings: Text-to-Speech
 */
public class TtsPreferencesFragment extends EgaPreferenceFragment {

  /**
   * Request code 0 links the requestPermissions call in checkRecordAudioPermission to the case
   * handled in onRequestPermissionsResult, so both must use the same value.
   */
  private static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 0;

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    super.onCreatePreferences(savedInstanceState, rootKey);
    setPreferencesFromResource(R.xml.preferences_tts, rootKey);
    // look the switch up in the preference screen and attach the change listener
    PreferenceGroup screen = getPreferenceManager().getPreferenceScreen();
    (screen == null ? null : screen.findPreference("allow_voice_recognition")).setOnPreferenceChangeListener(new TtsPreferenceListener(this));
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case MY_PERMISSIONS_REQUEST_RECORD_AUDIO: {
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

          if (ContextCompat.checkSelfPermission(getContext(),
                  Manifest.permission.RECORD_AUDIO)
                  == PackageManager.PERMISSION_GRANTED) {

            // store the enabled state in the app's shared preferences
            PreferenceManager pm = getPreferenceManager();
            // The name must be set before getSharedPreferences so the true value lands in the
            // "atmSharedPreferences" file rather than the manager's default file.
            pm.setSharedPreferencesName("atmSharedPreferences");
            SharedPreferences sharedPreferences = pm.getSharedPreferences();
            sharedPreferences.edit().putBoolean("allow_voice_recognition", true).apply();

            SwitchPreferenceCompat voiceRec = (SwitchPreferenceCompat) getPreferenceScreen().findPreference("allow_voice_recognition");
            voiceRec.setChecked(true);
          }
        }
      }
    }
  }

  public static boolean onVoicePreferenceChange(TtsPreferencesFragment fragment, Preference preference, Serializable serializable) {
    return fragment.checkRecordAudioPermission(preference, serializable);
  }

  private boolean checkRecordAudioPermission(Preference preference, Object o) {
    // The new value must be a Boolean: null fails on unboxing and any other type throws
    // ClassCastException.
    boolean boolValue = (Boolean) o;

    if (boolValue) {
      if (PackageManager.PERMISSION_DENIED
              == ContextCompat.checkSelfPermission(getContext(),
              Manifest.permission.RECORD_AUDIO)) {
        // request the permission
        requestPermissions(
                new String[]{Manifest.permission.RECORD_AUDIO},
                MY_PERMISSIONS_REQUEST_RECORD_AUDIO);

        // MY_PERMISSIONS_REQUEST_RECORD_AUDIO is an
        // app-defined int constant. The callback method gets the
        // result of the request.

        return false;
      }
    }

    // Turning the switch off, or turning it on while the permission is already held, is accepted
    // as is.
    return true;
  }
}
