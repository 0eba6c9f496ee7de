package com.branovex.mobile.fragments;

import androidx.preference.Preference;

import java.io.Serializable;

/**
 * Clicks cast fragment to AccountStatusCallback, and changes cast it to
 * TtsPreferencesFragment. The object passed in must match whichever path is used.
 */
public final class TtsPreferenceListener implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
  public final Object fragment;

  public TtsPreferenceListener(Object fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onPreferenceClick(Preference preference) {
    return AccountStatusCallback.dispatchResendEmailClick((AccountStatusCallback)this.fragment, preference);
  }

  @Override
  public final boolean onPreferenceChange(Preference preference, Object serializable) {
    return TtsPreferencesFragment.onVoicePreferenceChange((TtsPreferencesFragment)this.fragment, preference, (Serializable) serializable);
  }
}
