/*
 * Inflates the advanced preferences screen from XML; the base class call runs first so the
 * inflated preferences read and write the named shared-preferences file.
 */
package com.branovex.mobile.fragments;

import android.os.Bundle;

import com.branovex.mobile.R;

public class AdvancedPreferencesFragment extends EgaPreferenceFragment {

	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		super.onCreatePreferences(savedInstanceState, rootKey);
		
		setPreferencesFromResource(R.xml.preferences_advanced, rootKey);        
	}       

}
