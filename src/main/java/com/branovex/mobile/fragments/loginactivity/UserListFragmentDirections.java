/*
 * Builds the three navigation actions that leave the user list screen. One goes to the password
 * screen with a username and token, one to the serial list with a forwardIfEmptySerials flag, and
 * one to the add-user screen with an emptyUserList flag. Each action keeps its arguments in a map,
 * and its setters return the same object for chaining. getArguments turns the map into the Bundle
 * passed to the destination. equals and hashCode cover the arguments and the action id, so two
 * actions built with the same values compare equal.
 */
package com.branovex.mobile.fragments.loginactivity;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.branovex.mobile.R;

import java.util.HashMap;

public class UserListFragmentDirections {
    private UserListFragmentDirections() {
    }

    /**
     * The username must be non-null or the constructor throws IllegalArgumentException, while the
     * token may be null.
     */
    public static ActionUserListFragmentToPasswordFragment actionUserListFragmentToPasswordFragment(String username, String token) {
        return new ActionUserListFragmentToPasswordFragment(username, token);
    }

    /**
     * The flag starts unset and reads as false until setForwardIfEmptySerials stores a value.
     */
    public static ActionUserListFragmentToSerialListFragment actionUserListFragmentToSerialListFragment() {
        return new ActionUserListFragmentToSerialListFragment();
    }

    /**
     * The flag starts unset and reads as false until setEmptyUserList stores a value.
     */
    public static ActionUserListFragmentToAddUserFragment actionUserListFragmentToAddUserFragment() {
        return new ActionUserListFragmentToAddUserFragment();
    }

    public static class ActionUserListFragmentToPasswordFragment implements NavDirections {
        /**
         * The constructor stores both keys, so every instance has "username" and "token" entries,
         * even when the token is null.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionUserListFragmentToPasswordFragment(String username, String token) {
            if (username == null) {
                throw new IllegalArgumentException("Argument \"username\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("username", username);
            this.arguments.put("token", token);
        }

        public String getUsername() {
            return (String) arguments.get("username");
        }

        public String getToken() {
            return (String) arguments.get("token");
        }

        @SuppressWarnings("unchecked")
        public ActionUserListFragmentToPasswordFragment setUsername(String username) {
            // The check runs before the put, so a rejected null leaves the previous username in
            // place.
            if (username == null) {
                throw new IllegalArgumentException("Argument \"username\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("username", username);
            return this;
        }

        @SuppressWarnings("unchecked")
        public ActionUserListFragmentToPasswordFragment setToken(String token) {
            // There is no null check here, so a null token is stored and later written to the
            // Bundle as a null string entry.
            this.arguments.put("token", token);
            return this;
        }

        @Override
        public int getActionId() {
            return R.id.action_userListFragment_to_passwordFragment;
        }

        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("username")) {
                String username = (String) arguments.get("username");
                __outBundle.putString("username", username);
            }
            // This is always true for this class, since both keys were put at construction.
            if (arguments.containsKey("token")) {
                String token = (String) arguments.get("token");
                __outBundle.putString("token", token);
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
            ActionUserListFragmentToPasswordFragment that = (ActionUserListFragmentToPasswordFragment) object;
            if (arguments.containsKey("username") != that.arguments.containsKey("username")) {
                return false;
            }
            // Null-safe comparison: two null usernames count as equal, but a null and a non-null
            // do not.
            if (getUsername() != null ? !getUsername().equals(that.getUsername()) : that.getUsername() != null) {
                return false;
            }
            if (arguments.containsKey("token") != that.arguments.containsKey("token")) {
                return false;
            }
            if (getToken() != null ? !getToken().equals(that.getToken()) : that.getToken() != null) {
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
            // Null values add 0. For example, username "a" (hash 97) with a null token gives 31 *
            // (31 * (31 * 1 + 97) + 0) + actionId, which is 123008 + actionId.
            result = 31 * result + (getUsername() != null ? getUsername().hashCode() : 0);
            result = 31 * result + (getToken() != null ? getToken().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionUserListFragmentToPasswordFragment(actionId=" + getActionId() + "){" 
                    + "username=" + getUsername()
                    + ", token=" + getToken()
                    + "}";
        }
    }

    public static class ActionUserListFragmentToSerialListFragment implements NavDirections {
        /**
         * Starts empty: "forwardIfEmptySerials" is present only after setForwardIfEmptySerials has
         * been called.
         */
        private final HashMap arguments = new HashMap();

        private ActionUserListFragmentToSerialListFragment() {
        }

        @SuppressWarnings("unchecked")
        public ActionUserListFragmentToSerialListFragment setForwardIfEmptySerials(boolean forwardIfEmptySerials) {
            this.arguments.put("forwardIfEmptySerials", forwardIfEmptySerials);
            return this;
        }

        public boolean getForwardIfEmptySerials() {
            // A missing key reads as false, and the short-circuit keeps the unboxing cast from
            // running on an absent value.
            return arguments.containsKey("forwardIfEmptySerials") && (boolean) arguments.get("forwardIfEmptySerials");
        }

        @Override
        public int getActionId() {
            return R.id.action_userListFragment_to_serialListFragment;
        }

        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("forwardIfEmptySerials")) {
                boolean forwardIfEmptySerials = (boolean) arguments.get("forwardIfEmptySerials");
                __outBundle.putBoolean("forwardIfEmptySerials", forwardIfEmptySerials);
            } else {
                // Writes false explicitly so the destination always finds the key, matching the
                // getter's default.
                __outBundle.putBoolean("forwardIfEmptySerials", false);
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
            ActionUserListFragmentToSerialListFragment that = (ActionUserListFragmentToSerialListFragment) object;
            // An action whose flag was set to false is not equal to one where it was never set,
            // even though both report false and produce the same Bundle. hashCode still gives both
            // the same value, which the equals contract allows.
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
            // The flag contributes 1 or 0. Set to true, the result is 31 * (31 * 1 + 1) +
            // actionId, which is 992 + actionId.
            result = 31 * result + (getForwardIfEmptySerials() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionUserListFragmentToSerialListFragment(actionId=" + getActionId() + "){" 
                    + "forwardIfEmptySerials=" + getForwardIfEmptySerials()
                    + "}";
        }
    }

    public static class ActionUserListFragmentToAddUserFragment implements NavDirections {
        /**
         * Starts empty: "emptyUserList" is present only after setEmptyUserList has been called.
         */
        private final HashMap arguments = new HashMap();

        private ActionUserListFragmentToAddUserFragment() {
        }

        @SuppressWarnings("unchecked")
        public ActionUserListFragmentToAddUserFragment setEmptyUserList(boolean emptyUserList) {
            this.arguments.put("emptyUserList", emptyUserList);
            return this;
        }

        public boolean getEmptyUserList() {
            // A missing key reads as false without unboxing a null value.
            return arguments.containsKey("emptyUserList") && (boolean) arguments.get("emptyUserList");
        }

        @Override
        public int getActionId() {
            return R.id.action_userListFragment_to_addUserFragment;
        }

        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("emptyUserList")) {
                boolean emptyUserList = (boolean) arguments.get("emptyUserList");
                __outBundle.putBoolean("emptyUserList", emptyUserList);
            } else {
                // Always writes the key, so the add-user destination sees false when the flag was
                // never set.
                __outBundle.putBoolean("emptyUserList", false);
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
            ActionUserListFragmentToAddUserFragment that = (ActionUserListFragmentToAddUserFragment) object;
            // As with the serial-list action, an explicitly stored false and an absent key are not
            // equal here.
            if (arguments.containsKey("emptyUserList") != that.arguments.containsKey("emptyUserList")) {
                return false;
            }
            if (getEmptyUserList() != that.getEmptyUserList()) {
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
            // When the flag is unset or false, the result is 31 * (31 * 1 + 0) + actionId, which
            // is 961 + actionId.
            result = 31 * result + (getEmptyUserList() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionUserListFragmentToAddUserFragment(actionId=" + getActionId() + "){" 
                    + "emptyUserList=" + getEmptyUserList()
                    + "}";
        }
    }
}
