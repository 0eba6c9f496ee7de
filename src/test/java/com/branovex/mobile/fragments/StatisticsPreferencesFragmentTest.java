package com.branovex.mobile.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;

import com.branovex.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatisticsPreferencesFragmentTest {

    private static Preference emailPreference() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        StatisticsPreferencesFragment fragment = new StatisticsPreferencesFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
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
