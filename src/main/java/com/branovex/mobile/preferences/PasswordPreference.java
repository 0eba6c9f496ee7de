/*
 * Supplies the dialog layout in code instead of through XML attributes. The four constructors only
 * forward to EditTextPreference, so all attribute parsing stays in the superclass.
 */
package com.branovex.mobile.preferences;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.EditTextPreference;

import com.branovex.mobile.R;

/**
 * Edit-text preference whose dialog uses its own layout resource.
 */
public class PasswordPreference extends EditTextPreference {

	public final int layoutResourceId = R.layout.preference_password;

	public PasswordPreference(Context context) {
		super(context);
	}

	public PasswordPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PasswordPreference(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public PasswordPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public final int getDialogLayoutResource() {
		return layoutResourceId;
	}
}
