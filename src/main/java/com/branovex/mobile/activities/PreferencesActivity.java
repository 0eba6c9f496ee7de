/*
 * Shows the preference screens in the activity's content area, and sends the user to the main
 * screen when they leave the root screen by back or by the home button. The first fragment is
 * added to the back stack, so the stack holds 1 entry at the root, and onBackPressed treats that
 * as the exit point.
 */
package com.branovex.mobile.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.branovex.mobile.fragments.MainPreferencesFragment;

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
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(android.R.id.content, new MainPreferencesFragment());
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Home goes to the main screen, but the item is still passed on to the superclass handler
        // below.
        if (id == android.R.id.home) {
            navigateToMain();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {

        int fragmentsLength = getSupportFragmentManager().getBackStackEntryCount();

        // A count of 1 means only the root screen is left, so back goes to main. At 2 or more the
        // top screen is popped, which returns to the screen beneath it.
        if (fragmentsLength <= 1)
            navigateToMain();
        else {
            // pop the last entry of the back stack
            getSupportFragmentManager().popBackStack();
        }
    }
}
