/*
 * Supplies the single navigation action out of the change-password screen, which leads to the
 * serial list and carries no arguments.
 */
package com.branovex.mobile.fragments.loginactivity;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.branovex.mobile.R;

public class ChangePasswordFragmentDirections {
    private ChangePasswordFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionChangePasswordFragmentToSerialListFragment() {
        return new ActionOnlyNavDirections(R.id.action_changePasswordFragment_to_serialListFragment);
    }
}
