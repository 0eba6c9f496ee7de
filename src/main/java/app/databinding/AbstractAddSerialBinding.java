/*
 * Holds the serial EditText and root ConstraintLayout that a subclass finds in its views, plus the
 * view model its setViewModel stores; passing 1 to ViewDataBinding reserves a single observable
 * slot for that subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branovex.mobile.fragments.loginactivity.AddSerialViewModel;

public abstract class AbstractAddSerialBinding extends ViewDataBinding {
  public final EditText serialInput;

  public final ConstraintLayout container;

  public AddSerialViewModel mViewModel;

  public AbstractAddSerialBinding(View _root, EditText serialInput, ConstraintLayout container) {
    super(null, _root, 1);
    this.serialInput = serialInput;
    this.container = container;
  }

  public abstract void setViewModel(AddSerialViewModel viewModel);
}
