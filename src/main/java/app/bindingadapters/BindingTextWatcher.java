/*
 * Forwards each text edit to a data-binding InverseBindingListener so a two-way binding can read
 * the new value. Only onTextChanged acts; the before and after callbacks do nothing, so the
 * listener fires once per edit.
 */
package app.bindingadapters;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.InverseBindingListener;

public final class BindingTextWatcher implements TextWatcher {
    public final InverseBindingListener binding;

    public BindingTextWatcher(InverseBindingListener binding) {
        this.binding = binding;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Do nothing.
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        InverseBindingListener binding = this.binding;

        // A null listener passed to the constructor turns every edit into a no-op instead of
        // throwing.
        if (binding != null) {
            binding.onChange();
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Do nothing.
    }
}
