/*
 * Inflates the main preferences screen and, unless a stored flag allows it, removes the payment
 * entry from its category. The flag is read from the same named file the base class uses, with
 * false when the flag is missing.
 */
package com.branovex.mobile.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import com.branovex.mobile.R;

public class MainPreferencesFragment extends EgaPreferenceFragment {

    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(MainPreferencesFragment.class);
    protected SharedPreferences sharedPreferences;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);

        setPreferencesFromResource(R.xml.preferences_main, rootKey);

        sharedPreferences = getActivity().getSharedPreferences("atmSharedPreferences", Context.MODE_PRIVATE);
        // A missing flag reads as false, so the payment entry is hidden by default.
        boolean chargeVia1TaxiAllowed = sharedPreferences.getBoolean("charge_via_1taxi", false);
        if (!chargeVia1TaxiAllowed) {
            //hide payments option
            PreferenceCategory category = (PreferenceCategory) findPreference("preferences_category_key");
            Preference preference = findPreference("payment_key");
            // Removal is skipped quietly if either key is absent from the inflated XML.
            if (category != null && preference != null) {
                category.removePreference(preference);
            }
        }
    }

}
