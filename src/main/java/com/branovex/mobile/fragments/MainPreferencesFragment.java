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
        // Payments stay hidden unless "charge_via_1taxi" is true; a missing value counts as false.
        boolean chargeVia1TaxiAllowed = sharedPreferences.getBoolean("charge_via_1taxi", false);
        if (!chargeVia1TaxiAllowed) {
            //hide payments option
            PreferenceCategory category = (PreferenceCategory) findPreference("preferences_category_key");
            Preference preference = findPreference("payment_key");
            // If either key is missing from the XML, the screen is left unchanged.
            if (category != null && preference != null) {
                // The steps after the removal call run only if the preference was actually removed
                // from the category.
                synchronized (category) {
                    preference.F();
                    if (preference.K == category) {
                        preference.K = null;
                    }
                    if (category.S.remove(preference)) {
                        String key = preference.n;
                        if (key != null) {
                            category.Q.put(key, preference.e());
                            // Removing before posting keeps at most one pending run queued.
                            category.R.removeCallbacks(category.a0_3);
                            category.R.post(category.a0_3);
                        }
                        if (category.V) {
                            preference.p();
                        }
                    }
                }
                // let the adapter resync with the changed hierarchy
                Preference.c_2 listener = category.I;
                if (listener != null) {
                    androidx.preference.g_2 adapter = (androidx.preference.g_2) listener;
                    Handler handler = adapter.g;
                    Runnable syncRunnable = adapter.h;
                    handler.removeCallbacks(syncRunnable);
                    handler.post(syncRunnable);
                }
            }
        }
    }

}
