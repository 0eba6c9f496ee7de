/*
 * Builds the navigation action from the serial list screen to the add-serial screen, carrying an
 * int array of serials. The factory method creates the action and the setter can replace the
 * array. getArguments copies the stored array into the Bundle that the Navigation library hands to
 * the destination, under the key "serials".
 */
package com.branovex.mobile.fragments.loginactivity;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.branovex.mobile.R;

import java.util.Arrays;
import java.util.HashMap;

public class SerialListFragmentDirections {
    private SerialListFragmentDirections() {
    }

    public static ActionSerialListFragmentToAddSerialFragment actionSerialListFragmentToAddSerialFragment(int[] serials) {
        return new ActionSerialListFragmentToAddSerialFragment(serials);
    }

    public static class ActionSerialListFragmentToAddSerialFragment implements NavDirections {
        /**
         * The constructor always stores "serials", so the containsKey checks in getArguments and
         * equals are true for every instance, even when the array is null.
         */
        private final HashMap arguments = new HashMap();

        private ActionSerialListFragmentToAddSerialFragment(int[] serials) {
            this.arguments.put("serials", serials);
        }

        public int[] getSerials() {
            return (int[]) this.arguments.get("serials");
        }

        /**
         * Returns the same object so calls can be chained before handing the action to a
         * NavController.
         */
        public ActionSerialListFragmentToAddSerialFragment setSerials(int[] serials) {
            this.arguments.put("serials", serials);
            return this;
        }

        @Override
        public int getActionId() {
            // Identifies the navigation graph action that the NavController follows from the
            // serial list to the add-serial destination.
            return R.id.action_serialListFragment_to_addSerialFragment;
        }

        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("serials")) {
                int[] serials = (int[]) this.arguments.get("serials");
                __outBundle.putIntArray("serials", serials);
            }
            return __outBundle;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionSerialListFragmentToAddSerialFragment that = (ActionSerialListFragmentToAddSerialFragment) object;
            if (this.arguments.containsKey("serials") != that.arguments.containsKey("serials")) {
                return false;
            }
            if (getSerials() != null ? !getSerials().equals(that.getSerials()) : that.getSerials() != null) {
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
            // Arrays.hashCode hashes the array contents and gives 0 for null. With null serials
            // the result is 31 * (31 * 1 + 0) + actionId, which is 961 + actionId.
            result = 31 * result + Arrays.hashCode(getSerials());
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionSerialListFragmentToAddSerialFragment(actionId=" + getActionId() + "){" 
                    + "serials=" + getSerials()
                    + "}";
        }
    }
}
