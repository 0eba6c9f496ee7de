package com.branovex.mobile.fragments;

import androidx.preference.Preference;

import java.io.Serializable;

/**
 * One listener class serves two fragments. Clicks need fragment to be a
 * AccountStatusCallback, and changes need a StatisticsPreferencesFragment. Any other type
 * throws ClassCastException.
 */
public final class FragmentPreferenceListener implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
  public final Object fragment;

  public FragmentPreferenceListener(Object fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onPreferenceClick(Preference preference) {
    return AccountStatusCallback.dispatchCreateVendorClick((AccountStatusCallback)this.fragment, preference);
  }

  @Override
  public final boolean onPreferenceChange(Preference preference, Object serializable) {
    return ((StatisticsPreferencesFragment)this.fragment).checkEmailChange(preference, serializable);
  }
}
