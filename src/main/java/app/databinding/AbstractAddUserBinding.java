/*
 * Holds the password EditText, username TextInputEditText and root ConstraintLayout of the
 * add-user layout, plus the view model a subclass's setViewModel stores; passing 2 to
 * ViewDataBinding reserves two observable slots, which AddUserBinding fills with the username and
 * password LiveData.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branovex.mobile.fragments.loginactivity.AddUserViewModel;
import com.google.android.material.textfield.TextInputEditText;

public abstract class AbstractAddUserBinding extends ViewDataBinding {
  public final EditText passwordInput;

  public final ConstraintLayout container;

  public final TextInputEditText usernameInput;

  public AddUserViewModel mViewModel;

  public AbstractAddUserBinding(View _root, EditText passwordInput, ConstraintLayout container,
      TextInputEditText usernameInput) {
    super(null, _root, 2);
    this.passwordInput = passwordInput;
    this.container = container;
    this.usernameInput = usernameInput;
  }

  public abstract void setViewModel(AddUserViewModel viewModel);
}
