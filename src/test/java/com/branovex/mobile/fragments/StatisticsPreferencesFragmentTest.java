package com.branovex.mobile.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.preference.Preference;

import com.branovex.mobile.R;
import com.branovex.mobile.activities.PreferencesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatisticsPreferencesFragmentTest {

    /** The statistics screen as the app opens it: its row on PreferencesActivity's main settings screen. */
    private static Preference emailPreference() {
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        MainPreferencesFragment main = (MainPreferencesFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        main.findPreference("statistics_key").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StatisticsPreferencesFragment fragment = (StatisticsPreferencesFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        return fragment.findPreference("pref_statistics_email");
    }

    @Test
    public void statisticsEmailAcceptsOnlyAnAddress() {
        Preference email = emailPreference();

        assertTrue(email.callChangeListener("driver@example.com"));
        assertNull(ShadowToast.getLatestToast());

        assertFalse(email.callChangeListener("driver.example.com"));
        assertEquals(email.getContext().getString(R.string.pref_statistics_email_incorrect),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyStatisticsEmailIsRefusedWithoutAWarning() {
        Preference email = emailPreference();

        assertFalse(email.callChangeListener(""));
        assertNull(ShadowToast.getLatestToast());
    }
}
