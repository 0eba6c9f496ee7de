/*
 * Base binding for a numeric keypad that holds a root view, digit buttons 0 to 9, a separator
 * button, delete-one and delete-all buttons, an edit text and a caption. Subclasses implement
 * setKeypad to bind a PayDetailViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.job.PayDetailViewModel;

public abstract class KeypadBaseBinding extends ViewDataBinding {

	public final TextView caption;
	public final Button deleteAll;
	public final Button deleteDigit;
	public final Button digit0;
	public final Button digit1;
	public final Button digit2;
	public final Button digit3;
	public final Button digit4;
	public final Button digit5;
	public final Button digit6;
	public final Button digit7;
	public final Button digit8;
	public final Button digit9;
	public final Button digitSeparator;
	public final EditText editText;
	public final View keypadRoot;
	/**
	 * Holds the bound view model that subclasses set through setKeypad.
	 */
	public PayDetailViewModel keypad;

	/**
	 * Parameters come in keypad order, 1 to 9 and then 0, unlike the field list. The 1 passed to
	 * super gives the binding one slot for observed fields.
	 */
	public KeypadBaseBinding(View view, View keypadRoot, Button digit1, Button digit2, Button digit3, Button digit4, Button digit5, Button digit6, Button digit7, Button digit8, Button digit9, Button digit0, Button deleteAll, Button deleteDigit, EditText editText, TextView caption, Button digitSeparator) {
		super(null, view, 1);
		this.keypadRoot = keypadRoot;
		this.digit1 = digit1;
		this.digit2 = digit2;
		this.digit3 = digit3;
		this.digit4 = digit4;
		this.digit5 = digit5;
		this.digit6 = digit6;
		this.digit7 = digit7;
		this.digit8 = digit8;
		this.digit9 = digit9;
		this.digit0 = digit0;
		this.deleteAll = deleteAll;
		this.deleteDigit = deleteDigit;
		this.editText = editText;
		this.caption = caption;
		this.digitSeparator = digitSeparator;
	}

	public abstract void setKeypad(PayDetailViewModel payDetailViewModel);
}
