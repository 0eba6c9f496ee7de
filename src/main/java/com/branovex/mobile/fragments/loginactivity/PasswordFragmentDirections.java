/*
 * Supplies the three argument-free navigation actions that leave the password screen: to changing
 * the password, to the serial list, and to the reset screen. Each one wraps a nav graph action id.
 */
package com.branovex.mobile.fragments.loginactivity;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.branovex.mobile.R;

public class PasswordFragmentDirections {
    private PasswordFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionPasswordFragmentToChangePasswordFragment() {
        return new ActionOnlyNavDirections(R.id.action_passwordFragment_to_changePasswordFragment);
    }

    @NonNull
    public static NavDirections actionPasswordFragmentToSerialListFragment() {
        return new ActionOnlyNavDirections(R.id.action_passwordFragment_to_serialListFragment);
    }

    @NonNull
    public static NavDirections actionPasswordFragmentToRememberFragment() {
        return new ActionOnlyNavDirections(R.id.action_passwordFragment_to_rememberFragment);
    }
}
