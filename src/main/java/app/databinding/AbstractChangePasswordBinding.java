/*
 * Holds the current and new password inputs and the root ConstraintLayout of a change-password
 * layout, plus the view model field a subclass's setViewModel fills; passing 2 to the
 * ViewDataBinding constructor reserves two observable local-field slots for that subclass to
 * register.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branovex.mobile.fragments.loginactivity.ChangePasswordViewModel;

public abstract class AbstractChangePasswordBinding extends ViewDataBinding {
  public final EditText currentPasswordInput;

  public final EditText newPasswordInput;

  public final ConstraintLayout container;

  public ChangePasswordViewModel mViewModel;

  public AbstractChangePasswordBinding(View _root, EditText currentPasswordInput,
      EditText newPasswordInput, ConstraintLayout container) {
    super(null, _root, 2);
    this.currentPasswordInput = currentPasswordInput;
    this.newPasswordInput = newPasswordInput;
    this.container = container;
  }

  public abstract void setViewModel(ChangePasswordViewModel viewModel);
}
