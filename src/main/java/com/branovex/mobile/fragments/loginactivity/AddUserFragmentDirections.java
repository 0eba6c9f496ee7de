/*
 * Builds the three navigation actions that leave the add-user screen. The actions to the
 * change-password and remember screens carry no arguments and are plain ActionOnlyNavDirections,
 * while the action to the serial list holds an optional "forwardIfEmptySerials" flag that defaults
 * to false. Callers create that action, may chain setForwardIfEmptySerials, and hand it to
 * navigation, which reads getActionId and getArguments.
 */
package com.branovex.mobile.fragments.loginactivity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.branovex.mobile.R;

import java.util.HashMap;

public class AddUserFragmentDirections {
    private AddUserFragmentDirections() {
    }

    @NonNull
    public static ActionAddUserFragmentToSerialListFragment actionAddUserFragmentToSerialListFragment() {
        return new ActionAddUserFragmentToSerialListFragment();
    }

    @NonNull
    public static NavDirections actionAddUserFragmentToChangePasswordFragment() {
        return new ActionOnlyNavDirections(R.id.action_addUserFragment_to_changePasswordFragment);
    }

    @NonNull
    public static NavDirections actionAddUserFragmentToRememberFragment() {
        return new ActionOnlyNavDirections(R.id.action_addUserFragment_to_rememberFragment);
    }

    public static class ActionAddUserFragmentToSerialListFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionAddUserFragmentToSerialListFragment() {
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionAddUserFragmentToSerialListFragment that = (ActionAddUserFragmentToSerialListFragment) object;
            // An explicitly set false and an unset flag read the same, yet they make the two
            // objects unequal here.
            if (arguments.containsKey("forwardIfEmptySerials") != that.arguments.containsKey("forwardIfEmptySerials")) {
                return false;
            }
            if (getForwardIfEmptySerials() != that.getForwardIfEmptySerials()) {
                return false;
            }
            // The action id is fixed for this class, so this check never separates two instances
            // of it.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // With the flag true the result is 32 before the id step and 31*32 = 992 plus the
            // action id after it; false gives 961 plus the id.
            result = 31 * result + (getForwardIfEmptySerials() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionAddUserFragmentToSerialListFragment(actionId=" + getActionId() + "){"
                    + "forwardIfEmptySerials=" + getForwardIfEmptySerials()
                    + "}";
        }

        @Override
        public int getActionId() {
            return R.id.action_addUserFragment_to_serialListFragment;
        }

        @NonNull
        @SuppressLint("RestrictedApi")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("forwardIfEmptySerials")) {
                boolean retrievedArg = (boolean) arguments.get("forwardIfEmptySerials");
                __outBundle.putBoolean("forwardIfEmptySerials", retrievedArg);
            } else {
                // The flag is always written, as false when unset, so the serial-list destination
                // always finds the key.
                __outBundle.putBoolean("forwardIfEmptySerials", false);
            }
            return __outBundle;
        }

        @NonNull
        public ActionAddUserFragmentToSerialListFragment setForwardIfEmptySerials(boolean forwardIfEmptySerials) {
            // Stores a boxed Boolean and returns this so the call can be chained before
            // navigating.
            this.arguments.put("forwardIfEmptySerials", forwardIfEmptySerials);
            return this;
        }

        @SuppressWarnings("unchecked")
        public boolean getForwardIfEmptySerials() {
            // Checking containsKey first makes an unset flag read as false instead of unboxing a
            // null.
            return arguments.containsKey("forwardIfEmptySerials") && (boolean) arguments.get("forwardIfEmptySerials");
        }
    }
}
