/*
 * Reads the password screen's navigation arguments out of a Bundle into immutable fields.
 * fromBundle checks for the required key first, then reads both values.
 */
package com.branovex.mobile.fragments.loginactivity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

/** The password screen's arguments: the user's name and, when known, the stored token. */
public class PasswordFragmentArgs implements NavArgs {
    private final String username;
    private final String token;

    private PasswordFragmentArgs(String username, String token) {
        this.username = username;
        this.token = token;
    }

    @NonNull
    public static PasswordFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // Setting the class loader lets the Bundle's values unparcel with the app's own classes.
        bundle.setClassLoader(PasswordFragmentArgs.class.getClassLoader());
        // Only username is required; a bundle without that key throws instead of building the
        // arguments.
        if (!bundle.containsKey("username")) {
            throw new IllegalArgumentException("Required argument \"username\" is missing and does not have an android:defaultValue");
        }
        // An absent token key reads as null, which getToken passes on unchanged.
        return new PasswordFragmentArgs(bundle.getString("username"), bundle.getString("token"));
    }

    @NonNull
    public String getUsername() {
        return username;
    }

    @Nullable
    public String getToken() {
        return token;
    }
}
