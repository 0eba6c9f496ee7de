/*
 * A dialog-backed preference that adds no behaviour of its own and forwards its context and XML
 * attributes to DialogPreference.
 */
package com.branovex.mobile.dialogs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

public class OptionDialogPreference extends DialogPreference {

    public OptionDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
