/*
 * Helpers for two-way data binding on text fields. bindTextWatcher keeps at most one
 * BindingTextWatcher per EditText by storing it in the view's tag under R.id.textWatcher, so
 * binding again swaps the old watcher for the new one. getTextString reads the current text back
 * as a String for the binding. setTextIfChanged writes a value only when its content differs, so
 * an unchanged value does not fire the attached text watchers again.
 */
package app.bindingadapters;

import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

import com.branovex.mobile.R;

public final class TextBindingAdapter {
    public interface AfterChangedListener {
        void onAfterChanged();
    }

    public interface ChangedListener {
        void onChanged();
    }

    public interface ValueChangeListener {
        void onValueChange();
    }

    /**
     * Passing a null listener removes the current watcher and adds none.
     */
    public static void bindTextWatcher(EditText editText, InverseBindingListener listener) {
        BindingTextWatcher newWatcher;

        if (listener == null) {
            newWatcher = null;
        } else {
            newWatcher = new BindingTextWatcher(listener);
        }
        // Set or remove the listener based on
        // new listener or listener == null.
        Object oldTag = editText.getTag(R.id.textWatcher);
        editText.setTag(R.id.textWatcher, newWatcher);
        // The tag under this key must hold a TextWatcher or null; any other object stored there
        // makes this cast throw.
        TextWatcher oldWatcher = (TextWatcher) oldTag;
        if (oldWatcher != null) {
            editText.removeTextChangedListener(oldWatcher);
        }
        if (newWatcher != null) {
            editText.addTextChangedListener(newWatcher);
        }
    }

    public static String getTextString(EditText editText) {
        return editText.getText().toString();
    }

    public static void setTextIfChanged(TextView textView, CharSequence value) {

        CharSequence oldText = textView.getText();
        // Passing the same instance, or null while the field is empty, counts as unchanged; for
        // example, binding null to a field showing "" does nothing.
        if (value == oldText || (value == null && oldText.length() == 0)) {
            return;
        }

        // Styled text is compared with equals instead of with the character loop below.
        if (value instanceof Spanned) {
            if (value.equals(oldText)) {
                return; // No change in the spans, so don't set anything.
            }
        } else {
            // Compare the plain characters of both texts.
            boolean changed = true;
            // Example: "abc" against "abd" has equal length 3, and the loop finds 'c' != 'd' at
            // index 2, so the text is set; "abc" against "abcd" skips the loop because the lengths
            // differ and stays changed.
            if ((value == null) == (oldText == null)) {
                if (value == null) {
                    changed = false;
                } else {
                    int length = value.length();
                    if (length == oldText.length()) {
                        changed = false;
                        for (int i = 0; i < length; i++) {
                            if (value.charAt(i) != oldText.charAt(i)) {
                                changed = true;
                                break;
                            }
                        }
                    }
                }
            }
            if (!changed) {
                return; // No actual content change.
            }
        }

        // A null value that gets this far meets a non-empty field, and setText(null) then clears
        // it to empty text.
        textView.setText(value);
    }
}
