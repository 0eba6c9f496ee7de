package com.branovex.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.branovex.mobile.AtmApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.gps.state.IdleState;

/** Where login leads once the driver is logged in: the Multicom search or the connecting screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Bluetooth chosen but no box paired yet: the Multicom search opens. */
    @Test
    public void noPairedBoxOpensMulticomDiscovery() {
        assertEquals(MulticomDiscoverActivity.class.getName(), nextScreenWhenLoggedIn("00:00:00:00:00:00"));
    }

    /** A paired box: the connecting screen opens. */
    @Test
    public void pairedBoxOpensConnecting() {
        assertEquals(ConnectingActivity.class.getName(), nextScreenWhenLoggedIn("00:06:66:4A:12:34"));
    }

    private static String nextScreenWhenLoggedIn(String pairedMac) {
        AtmApplication app = (AtmApplication) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("atmSharedPreferences", 0).edit().putString("pref_bluetoth_pair_mac", pairedMac).apply();
        app.stateMachine.currentState = new IdleState();

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).create().get();

        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
