/*
 * Holds the optional "emptyUserList" flag passed to the add-user screen and converts it between a
 * Bundle, a SavedStateHandle and this object. Both read paths fall back to false when the key is
 * absent, and both write paths always emit the key, so a round trip never loses it. The Builder
 * starts from the same default, so every instance carries a Boolean under the key.
 */
package com.branovex.mobile.fragments.loginactivity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AddUserFragmentArgs implements NavArgs {
    /**
     * Every construction path stores "emptyUserList", which getEmptyUserList relies on when it
     * unboxes the value.
     */
    private final HashMap arguments = new HashMap();

    private AddUserFragmentArgs() {
    }

    private AddUserFragmentArgs(HashMap hashMap) {
        arguments.putAll(hashMap);
    }

    @NonNull
    public static AddUserFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AddUserFragmentArgs addUserFragmentArgs = new AddUserFragmentArgs();
        bundle.setClassLoader(AddUserFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("emptyUserList")) {
            boolean retrievedArg = bundle.getBoolean("emptyUserList");
            addUserFragmentArgs.arguments.put("emptyUserList", retrievedArg);
            return addUserFragmentArgs;
        }
        // A bundle without the key yields false rather than an exception, because this argument
        // has a default.
        addUserFragmentArgs.arguments.put("emptyUserList", false);
        return addUserFragmentArgs;
    }

    @NonNull
    public static AddUserFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        AddUserFragmentArgs addUserFragmentArgs = new AddUserFragmentArgs();
        if (savedStateHandle.contains("emptyUserList")) {
            // The stored value must be a non-null Boolean: null fails on unboxing and any other
            // type throws ClassCastException.
            boolean retrievedArg = (boolean) savedStateHandle.get("emptyUserList");
            addUserFragmentArgs.arguments.put("emptyUserList", retrievedArg);
            return addUserFragmentArgs;
        }
        addUserFragmentArgs.arguments.put("emptyUserList", false);
        return addUserFragmentArgs;
    }

    public boolean getEmptyUserList() {
        // Unboxes without a null check, which works because every construction path puts a value
        // under the key.
        return (boolean) arguments.get("emptyUserList");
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
        AddUserFragmentArgs that = (AddUserFragmentArgs) object;
        if (arguments.containsKey("emptyUserList") != that.arguments.containsKey("emptyUserList")) {
            return false;
        }
        // Both sides always hold the key, so equality comes down to this flag.
        if (getEmptyUserList() != that.getEmptyUserList()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // true gives 31*1+1 = 32 and false gives 31, so the hash takes only two values.
        result = 31 * result + (getEmptyUserList() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AddUserFragmentArgs{"
                + "emptyUserList=" + getEmptyUserList()
                + "}";
    }

    @NonNull
    @SuppressLint("RestrictedApi")
    public Bundle toBundle() {
        Bundle __outBundle = new Bundle();
        if (arguments.containsKey("emptyUserList")) {
            boolean retrievedArg = (boolean) arguments.get("emptyUserList");
            __outBundle.putBoolean("emptyUserList", retrievedArg);
        } else {
            // Writes false when the key is absent, so the bundle always carries a value.
            __outBundle.putBoolean("emptyUserList", false);
        }
        return __outBundle;
    }

    @NonNull
    @SuppressLint("RestrictedApi")
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
        if (arguments.containsKey("emptyUserList")) {
            boolean retrievedArg = (boolean) arguments.get("emptyUserList");
            __outSavedStateHandle.set("emptyUserList", retrievedArg);
        } else {
            __outSavedStateHandle.set("emptyUserList", false);
        }
        return __outSavedStateHandle;
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * This starts with emptyUserList at its default of false, so build() yields args whose
         * getEmptyUserList always has a value to unbox.
         */
        public Builder() {
            this.arguments.put("emptyUserList", false);
        }

        public Builder(@NonNull AddUserFragmentArgs original) {
            // Copies the original's entries, so setEmptyUserList on this Builder leaves the
            // original unchanged.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public AddUserFragmentArgs build() {
            AddUserFragmentArgs result = new AddUserFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setEmptyUserList(boolean emptyUserList) {
            arguments.put("emptyUserList", emptyUserList);
            return this;
        }

        @SuppressWarnings("unchecked")
        public boolean getEmptyUserList() {
            return (boolean) arguments.get("emptyUserList");
        }
    }
}
