package com.branovex.mobile.fragments;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

/**
 * Subclasses call this before inflating their XML, so every screen shares one preferences file.
 */
public class EgaPreferenceFragment extends PreferenceFragmentCompat {

	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		// store the preferences in the app's own shared preferences file
		PreferenceManager manager = getPreferenceManager();
		manager.setSharedPreferencesName("atmSharedPreferences");
	}
 
}
