/*
 * Supplies the single argument-free action from the reset screen back to the user list, wrapping
 * its nav graph action id.
 */
package com.branovex.mobile.fragments.loginactivity;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.branovex.mobile.R;

public class RememberFragmentDirections {
    private RememberFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionRememberFragmentToUserListFragment() {
        return new ActionOnlyNavDirections(R.id.action_rememberFragment_to_userListFragment);
    }
}
