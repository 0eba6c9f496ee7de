/*
 * Reads a single boolean navigation argument out of a Bundle once and keeps it immutable.
 */
package com.branovex.mobile.fragments.loginactivity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/** The serial list's argument: forwardIfEmptySerials, false when absent. */
public class SerialListFragmentArgs implements NavArgs {
    private final boolean forwardIfEmptySerials;

    private SerialListFragmentArgs(boolean forwardIfEmptySerials) {
        this.forwardIfEmptySerials = forwardIfEmptySerials;
    }

    @NonNull
    public static SerialListFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // Bundle.getBoolean falls back to false both when the key is missing and when it holds a
        // non-boolean value.
        return new SerialListFragmentArgs(bundle.getBoolean("forwardIfEmptySerials", false));
    }

    public boolean getForwardIfEmptySerials() {
        return forwardIfEmptySerials;
    }
}
