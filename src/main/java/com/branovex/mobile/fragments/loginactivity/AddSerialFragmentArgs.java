/*
 * Holds the required "serials" int array passed to the add-serial screen by Navigation and
 * converts it between a Bundle, a SavedStateHandle and this object. fromBundle and
 * fromSavedStateHandle read it and throw IllegalArgumentException when the key is absent, while
 * toBundle and toSavedStateHandle write it back. The Builder makes instances in code and copies
 * its map into each new object, so later setSerials calls leave objects already built unchanged.
 */
package com.branovex.mobile.fragments.loginactivity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.Arrays;
import java.util.HashMap;

public class AddSerialFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to value; every instance made by the factories and Builder here
     * holds the "serials" key, though its value may be null.
     */
    private final HashMap arguments = new HashMap();

    private AddSerialFragmentArgs() {
    }

    private AddSerialFragmentArgs(HashMap hashMap) {
        arguments.putAll(hashMap);
    }

    @NonNull
    public static AddSerialFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AddSerialFragmentArgs addSerialFragmentArgs = new AddSerialFragmentArgs();
        // Sets this class's loader on the bundle before any value is read from it.
        bundle.setClassLoader(AddSerialFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("serials")) {
            // A key present with a null value passes the check and stores null, so getSerials can
            // return null even though the argument is required.
            int[] retrievedArg = bundle.getIntArray("serials");
            addSerialFragmentArgs.arguments.put("serials", retrievedArg);
            return addSerialFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"serials\" is missing and does not have an android:defaultValue");
    }

    @NonNull
    public static AddSerialFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        AddSerialFragmentArgs addSerialFragmentArgs = new AddSerialFragmentArgs();
        // When contains("serials") is false, this fails the same way as fromBundle.
        if (savedStateHandle.contains("serials")) {
            int[] retrievedArg = (int[]) savedStateHandle.get("serials");
            addSerialFragmentArgs.arguments.put("serials", retrievedArg);
            return addSerialFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"serials\" is missing and does not have an android:defaultValue");
    }

    @Nullable
    public int[] getSerials() {
        // The stored array is returned itself, not a copy, so changes to its elements show in this
        // object and in any Builder sharing it.
        return (int[]) arguments.get("serials");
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
        AddSerialFragmentArgs that = (AddSerialFragmentArgs) object;
        if (arguments.containsKey("serials") != that.arguments.containsKey("serials")) {
            return false;
        }
        if (getSerials() != null ? !getSerials().equals(that.getSerials()) : that.getSerials() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With serials {1, 2}, Arrays.hashCode gives 31*(31*1+1)+2 = 994, and result becomes
        // 31*1+994 = 1025; a null array gives 31.
        result = 31 * result + (getSerials() != null ? Arrays.hashCode(getSerials()) : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AddSerialFragmentArgs{"
                + "serials=" + getSerials()
                + "}";
    }

    @NonNull
    @SuppressLint("RestrictedApi")
    public Bundle toBundle() {
        Bundle __outBundle = new Bundle();
        if (arguments.containsKey("serials")) {
            int[] retrievedArg = (int[]) arguments.get("serials");
            __outBundle.putIntArray("serials", retrievedArg);
        }
        return __outBundle;
    }

    @NonNull
    @SuppressLint("RestrictedApi")
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
        if (arguments.containsKey("serials")) {
            int[] retrievedArg = (int[]) arguments.get("serials");
            __outSavedStateHandle.set("serials", retrievedArg);
        }
        return __outSavedStateHandle;
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull int[] serials) {
            this.arguments.put("serials", serials);
        }

        public Builder(@NonNull AddSerialFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public AddSerialFragmentArgs build() {
            // The new object copies the map entries, but the int array inside is the same instance
            // the Builder holds.
            AddSerialFragmentArgs result = new AddSerialFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setSerials(@NonNull int[] serials) {
            arguments.put("serials", serials);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public int[] getSerials() {
            return (int[]) arguments.get("serials");
        }
    }
}
