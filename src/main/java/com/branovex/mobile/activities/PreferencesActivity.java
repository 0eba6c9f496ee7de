package com.branovex.mobile.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.c0_2;
import androidx.fragment.app.d0_2;

import com.branovex.mobile.fragments.MainPreferencesFragment;

import java.util.ArrayList;

import app.ui.callbacks.SecuredActivity;

import app.core.AtmPreferencesStore;
import app.core.ApiServiceFactory;

/**
 * Preferences are shown and may be changed in this activity
 */

public class PreferencesActivity extends SecuredActivity {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(PreferencesActivity.class);
    public ApiServiceFactory preferences;
    public AtmPreferencesStore prefsStore;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /****** Display a Settings Fragment as main content ******/
        d0_2 fm = l0();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fm);
        transaction.e(new MainPreferencesFragment(), android.R.id.content);
        transaction.c(null);
        transaction.g();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            navigateToMain();
        }

        // After navigating to the main screen, the item is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {

        int fragmentsLength = 0;
        // A missing list counts as zero entries.
        ArrayList<androidx.fragment.app.a_2> list = l0().d;
        if (list != null)
            fragmentsLength = list.size();

        // With one entry or none, back goes to the main screen. Only deeper entries are popped,
        // one per press.
        if (fragmentsLength <= 1)
            navigateToMain();
        else {
            // pop the last entry of the back stack
            c0_2 fm = l0();
            fm.w(fm.new m_2(null, -1, 0), false);
        }
    }
}
