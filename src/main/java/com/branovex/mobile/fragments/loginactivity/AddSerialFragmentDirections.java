/*
 * Builds the two navigation actions that leave the add-serial screen. The action to the user list
 * carries no arguments and is a plain ActionOnlyNavDirections, while the action to the serial list
 * is a NavDirections object holding an optional "forwardIfEmptySerials" flag that defaults to
 * false. Callers create the serial-list action, may chain setForwardIfEmptySerials, and pass it to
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

public class AddSerialFragmentDirections {
    private AddSerialFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionAddSerialFragmentToUserListFragment() {
        return new ActionOnlyNavDirections(R.id.action_addSerialFragment_to_userListFragment);
    }

    @NonNull
    public static ActionAddSerialFragmentToSerialListFragment actionAddSerialFragmentToSerialListFragment() {
        return new ActionAddSerialFragmentToSerialListFragment();
    }

    public static class ActionAddSerialFragmentToSerialListFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionAddSerialFragmentToSerialListFragment() {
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
            ActionAddSerialFragmentToSerialListFragment that = (ActionAddSerialFragmentToSerialListFragment) object;
            // Two instances differ when only one has the flag set explicitly, even if that
            // explicit value is false and so reads the same as the default.
            if (arguments.containsKey("forwardIfEmptySerials") != that.arguments.containsKey("forwardIfEmptySerials")) {
                return false;
            }
            if (getForwardIfEmptySerials() != that.getForwardIfEmptySerials()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // With the flag true, result is 31*1+1 = 32 and then 31*32 plus the action id, that is
            // 992 plus the id; with the flag false it is 961 plus the id.
            result = 31 * result + (getForwardIfEmptySerials() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionAddSerialFragmentToSerialListFragment(actionId=" + getActionId() + "){"
                    + "forwardIfEmptySerials=" + getForwardIfEmptySerials()
                    + "}";
        }

        @Override
        public int getActionId() {
            return R.id.action_addSerialFragment_to_serialListFragment;
        }

        @NonNull
        @SuppressLint("RestrictedApi")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("forwardIfEmptySerials")) {
                boolean retrievedArg = (boolean) arguments.get("forwardIfEmptySerials");
                __outBundle.putBoolean("forwardIfEmptySerials", retrievedArg);
            } else {
                // The flag is always written, as false when unset, so the destination receives the
                // key either way.
                __outBundle.putBoolean("forwardIfEmptySerials", false);
            }
            return __outBundle;
        }

        @NonNull
        public ActionAddSerialFragmentToSerialListFragment setForwardIfEmptySerials(boolean forwardIfEmptySerials) {
            this.arguments.put("forwardIfEmptySerials", forwardIfEmptySerials);
            return this;
        }

        @SuppressWarnings("unchecked")
        public boolean getForwardIfEmptySerials() {
            // The containsKey test comes first so an unset flag reads as false instead of unboxing
            // a missing null value.
            return arguments.containsKey("forwardIfEmptySerials") && (boolean) arguments.get("forwardIfEmptySerials");
        }
    }
}
