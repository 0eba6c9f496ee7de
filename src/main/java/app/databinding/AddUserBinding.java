/*
 * Two-way binds a username and a password input to two MutableLiveData fields of the add-user view
 * model. Changes to either LiveData or a new view model set bits in dirtyFlags and queue a rebind;
 * executeBindings takes the bits, reloads only the affected LiveData and hands their values to the
 * inputs. Two inverse listeners write typed text back into the matching LiveData. Bits: 0x1
 * username changed, 0x2 password changed, 0x4 view model replaced, 0x8 full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import app.bindingadapters.TextBindingAdapter;
import com.branovex.mobile.R;
import com.branovex.mobile.fragments.loginactivity.AddUserViewModel;
import com.google.android.material.textfield.TextInputEditText;

public final class AddUserBinding extends AbstractAddUserBinding {
  /**
   * Id-only views take array slots 3 to 5, after the container, username and password inputs at 0,
   * 1 and 2.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.button_adduser_remember, 3);
    sViewsWithIds.put(R.id.button_adduser_add, 4);
    sViewsWithIds.put(R.id.guideline6, 5);
  }
  public final InverseBindingListener passwordWatcher = new PasswordTextWatcher();
  public final InverseBindingListener usernameWatcher = new UsernameTextWatcher();

  public long dirtyFlags = -1L;

  public AddUserBinding(View root) {
    this(root, mapBindings(null, root, 6, null, sViewsWithIds));
  }
  private AddUserBinding(View root, Object[] bindings) {
    // Entry 2 becomes the password input and entry 1 the username input, matching the tag order
    // mapBindings uses for bound views.
    super(root, (EditText)bindings[2]
        , (ConstraintLayout)bindings[0]
        , (TextInputEditText)bindings[1]);
    this.passwordInput.setTag(null);
    this.container.setTag(null);
    this.usernameInput.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // 0x8 makes the first pass load both fields and attach both watchers.
      dirtyFlags = 0x8L;
    }
    this.requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Variable id 5 is the only one handled; any other id returns false so the caller knows it was
    // not set.
    if (variableId != 5) {
      return false;
    }
    setViewModel((AddUserViewModel) variable);
    return true;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
    // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 is the
    // username LiveData, 1 the password LiveData; a true result makes the framework queue a
    // rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelUsername((MutableLiveData<String>) obj, fieldId);
      case 1 :
        return onChangeViewModelPassword(fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelUsername(MutableLiveData<String> ViewModelUsername, int fieldId) {
    // field id 0 stands for any property of the observed value
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Marks only the password bit, so the next pass skips the username branch.
   */
  public final boolean onChangeViewModelPassword(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  @Override
  protected final void executeBindings() {
    // Bits are swapped out under the lock so changes that arrive mid-update set new bits and cause
    // another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String viewModelUsernameGet = null;
    java.lang.String viewModelPasswordGet = null;
    com.branovex.mobile.fragments.loginactivity.AddUserViewModel viewModel = mViewModel;
    MutableLiveData<String> viewModelPassword = null;
    MutableLiveData<String> viewModelUsername = null;

    // 0xf is any of the four bits.
    if ((dirtyFlags & 0xfL) != 0) {



        // 0xd is username, view model or full refresh; for example a password-only change (0x2)
        // fails this test, leaving the username value null and its slot 0 registration untouched.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.username
                    viewModelUsername = viewModel.getUsername();
                }
                updateLiveDataRegistration(0, viewModelUsername);


                if (viewModelUsername != null) {
                    // read viewModel.username.get()
                    viewModelUsernameGet = viewModelUsername.getValue();
                }
        }
        // 0xe combines password, view model and full refresh, so a username-only change (0x1)
        // skips this block.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.getPassword();
                }
                // Moves slot 1 to the current password LiveData, dropping the observer on any
                // earlier one.
                updateLiveDataRegistration(1, viewModelPassword);


                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword.getValue();
                }
        }
    }
    // Uses the same 0xe mask as the load above, so the input is written only when its value was
    // actually read this pass.
    if ((dirtyFlags & 0xeL) != 0) {
      TextBindingAdapter.setTextIfChanged(this.passwordInput, viewModelPasswordGet);
    }
    // Watchers are attached only on a full refresh, not when the view model or a value changes.
    if ((dirtyFlags & 0x8L) != 0) {
      TextBindingAdapter.bindTextWatcher(this.passwordInput, passwordWatcher);
      TextBindingAdapter.bindTextWatcher(this.usernameInput, usernameWatcher);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      TextBindingAdapter.setTextIfChanged(this.usernameInput, viewModelUsernameGet);
    }
  }

  @Override
  public final void setViewModel(AddUserViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 is in both 0xd and 0xe, so a new view model reloads and re-registers both fields.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  /**
   * Inverse listener for the password input: writes the input's text into the password LiveData
   * and skips when the view model or LiveData is null; the write marks bit 0x2 and comes back
   * through executeBindings to setTextIfChanged.
   */
  private class PasswordTextWatcher implements InverseBindingListener {

    @Override
    public void onChange() {
      // Inverse of viewModel.password
      //         is passwordInput.getText().toString()
      java.lang.String passwordInputEditTextGetTextToString = TextBindingAdapter.getTextString(passwordInput);
      // viewModel
      com.branovex.mobile.fragments.loginactivity.AddUserViewModel viewModel = mViewModel;
      // viewModel.password
      MutableLiveData<String> viewModelPassword = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelPassword = viewModel.getPassword();

        if (viewModelPassword != null) {
          viewModelPassword.setValue(passwordInputEditTextGetTextToString);
        }
      }
    }
  }
  /**
   * Works like the password listener for the username input; its LiveData write comes back as bit
   * 0x1.
   */
  private class UsernameTextWatcher implements InverseBindingListener {

    @Override
    public void onChange() {
      // Inverse of viewModel.username
      //         is usernameInput.getText().toString()
      java.lang.String usernameInputEditTextGetTextToString = TextBindingAdapter.getTextString(usernameInput);
      // viewModel
      com.branovex.mobile.fragments.loginactivity.AddUserViewModel viewModel = mViewModel;
      // viewModel.username
      MutableLiveData<String> viewModelUsername = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelUsername = viewModel.getUsername();

        if (viewModelUsername != null) {
          viewModelUsername.setValue(usernameInputEditTextGetTextToString);
        }
      }
    }
  }
}
