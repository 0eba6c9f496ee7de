/*
 * Base for a password screen binding that keeps its root ConstraintLayout, the password EditText
 * and a PasswordViewModel; the subclass stores the model through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branovex.mobile.fragments.loginactivity.PasswordViewModel;

public abstract class PasswordBindingBase extends ViewDataBinding {
    public final ConstraintLayout container;
    public final EditText passwordField;
    public PasswordViewModel viewModel;

    public PasswordBindingBase(View view, ConstraintLayout container, EditText passwordField) {
        super(null, view, 1);
        this.container = container;
        this.passwordField = passwordField;
    }

    public abstract void setViewModel(PasswordViewModel viewModel);
}
