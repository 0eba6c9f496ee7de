/*
 * Abstract data binding for a layout with a username text input inside a constraint layout. It
 * holds those two views and the current RememberViewModel, and subclasses supply setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branovex.mobile.fragments.loginactivity.RememberViewModel;
import com.google.android.material.textfield.TextInputEditText;

public abstract class RememberBinding extends ViewDataBinding {

    public final TextInputEditText usernameInput;
    public final ConstraintLayout rootLayout;

    public RememberViewModel viewModel;

    public RememberBinding(View root, TextInputEditText usernameInput, ConstraintLayout rootLayout) {
        // Passes no binding component and one local field count to ViewDataBinding.
        super(null, root, 1);
        this.usernameInput = usernameInput;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(RememberViewModel viewModel);
}
