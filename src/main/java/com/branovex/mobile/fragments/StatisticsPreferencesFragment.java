/*
 * Shows the statistics preferences and checks a new statistics e-mail address before it is saved.
 */
package com.branovex.mobile.fragments;

import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.Preference;

import com.branovex.mobile.R;

/**
 * Preference fragment for statistics.
 */
public class StatisticsPreferencesFragment extends EgaPreferenceFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        setPreferencesFromResource(R.xml.preferences_statistics, rootKey);

        Preference prefStatisticsEmail = getPreferenceManager().getPreferenceScreen().findPreference("pref_statistics_email");
        // The listener's boolean result decides whether the new value is stored. Returning false
        // keeps the old address.
        prefStatisticsEmail.setOnPreferenceChangeListener(this::checkEmailChange);
    }

    boolean checkEmailChange(Preference preference, Object newValue)
    {
        boolean returnValue = false;
        if ("".equals(newValue)) {
            // An empty address is rejected without a warning
        } else if (((String) newValue).matches(".+@.+\\..+")) {
            returnValue = true;
        } else {
            int messageId = R.string.pref_statistics_email_incorrect;
            Toast.makeText(getContext(), getResources().getString(messageId), Toast.LENGTH_SHORT).show();
        }

        return returnValue;
    }

}
