/*
 * Binds a ChangePasswordViewModel's newPassword and newPasswordCheck LiveData to two EditTexts in
 * both directions. setViewModel, invalidateAll and the LiveData observers set bits in dirtyFlags
 * and request a rebind. executeBindings takes and clears those bits under the lock, re-reads only
 * the holders the bits touch, re-registers their observers and pushes the values into the inputs.
 * On a pass with 0x8 it also attaches inverse listeners that copy typed text back into the view
 * model. newPassword is shown in currentPasswordInput and newPasswordCheck in newPasswordInput.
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
import com.branovex.mobile.fragments.loginactivity.ChangePasswordViewModel;

public final class ChangePasswordBinding extends AbstractChangePasswordBinding {
  /**
   * Maps a view id to its slot in the array that mapBindings returns.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Views that have ids but no bound values. It takes slot 3, after the container (0),
    // the newPassword (1) and the newPasswordCheck (2).
    sViewsWithIds.put(R.id.button_changepassword_submit, 3);
  }
  /**
   * Created once per binding and reused; executeBindings hands them to bindTextWatcher.
   */
  public final InverseBindingListener newPasswordCheckWatcher = new NewPasswordCheckTextWatcher();
  public final InverseBindingListener newPasswordWatcher = new NewPasswordTextWatcher();

  /**
   * Dirty bits: 0x1 newPassword changed, 0x2 newPasswordCheck changed, 0x4 view model replaced, 0x8 set once
   * by the constructor for the first bind.
   */
  public long dirtyFlags = -1L;

  public ChangePasswordBinding(View root) {
    // mapBindings fills an array of four slots, the last one through sViewsWithIds.
    this(root, mapBindings(null, root, 4, null, sViewsWithIds));
  }
  private ChangePasswordBinding(View root, Object[] bindings) {
    // The casts follow the slot order: slots 1 and 2 are the inputs and slot 0 is the container,
    // while slot 3 is not kept.
    super(root, (EditText)bindings[1]
        , (EditText)bindings[2]
        , (ConstraintLayout)bindings[0]);
    // Clears these views' tags once the bindings array has been built from them.
    this.newPasswordInput.setTag(null);
    this.container.setTag(null);
    this.currentPasswordInput.setTag(null);
    // Stores this binding on the root under R.id.dataBinding so it can be found from the view.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // Replaces the initial -1 with 0x8 alone. Every mask in executeBindings includes 0x8, so the
      // first pass reads and binds everything.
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
      // Resets the flags to 0x8 alone, which still covers every mask, so the next pass re-reads
      // both holders and also calls bindTextWatcher again.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Only variable id 5 is accepted, the same id setViewModel passes to notifyPropertyChanged.
    // Any other id returns false.
    if (variableId != 5) {
      return false;
    }
    setViewModel((ChangePasswordViewModel) variable);
    return true;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration, 0 for newPassword and 1 for
    // newPasswordCheck.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelNewPassword((MutableLiveData<String>) obj, fieldId);
      // localFieldId 1 is the newPasswordCheck. Its value object is not used, only fieldId.
      case 1 :
        return onChangeViewModelNewPasswordCheck(fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelNewPassword(MutableLiveData<String> ViewModelNewPassword, int fieldId) {
    // field id 0 stands for any property of the observed value
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModelNewPasswordCheck(int fieldId) {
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a change arriving during this pass sets fresh
      // bits for the next pass instead of being wiped.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String viewModelNewPasswordGet = null;
    java.lang.String viewModelNewPasswordCheckGet = null;
    com.branovex.mobile.fragments.loginactivity.ChangePasswordViewModel viewModel = mViewModel;
    MutableLiveData<String> viewModelNewPasswordCheck = null;
    MutableLiveData<String> viewModelNewPassword = null;

    if ((dirtyFlags & 0xfL) != 0) {



        // 0xd is 0x1|0x4|0x8, so newPassword is re-read on its own change, a new view model or the
        // first pass. A newPasswordCheck change alone leaves it untouched.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.newPassword
                    viewModelNewPassword = viewModel.getNewPassword();
                }
                // Points observer slot 0 at the current holder, or at null when there is none, so
                // later changes in the holder reach onFieldChange as localFieldId 0.
                updateLiveDataRegistration(0, viewModelNewPassword);


                // A null holder leaves the text null, and that null is then passed to
                // setTextIfChanged.
                if (viewModelNewPassword != null) {
                    // read viewModel.newPassword.get()
                    viewModelNewPasswordGet = viewModelNewPassword.getValue();
                }
        }
        // 0xe is 0x2|0x4|0x8, so newPasswordCheck is re-read on its own change, a new view model or the
        // first pass, but not on a newPassword change.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.newPasswordCheck
                    viewModelNewPasswordCheck = viewModel.getNewPasswordCheck();
                }
                // Does the same for slot 1 and the newPasswordCheck holder.
                updateLiveDataRegistration(1, viewModelNewPasswordCheck);


                if (viewModelNewPasswordCheck != null) {
                    // read viewModel.newPasswordCheck.get()
                    viewModelNewPasswordCheckGet = viewModelNewPasswordCheck.getValue();
                }
        }
    }
    // Example: when only newPasswordCheck changed, the flags are 0x2. 0x2 & 0xe is non-zero, so
    // newPasswordInput is updated, while 0x2 & 0xd is zero, so currentPasswordInput keeps its
    // text.
    if ((dirtyFlags & 0xeL) != 0) {
      TextBindingAdapter.setTextIfChanged(this.newPasswordInput, viewModelNewPasswordCheckGet);
    }
    // Both watchers are attached only on the first pass.
    if ((dirtyFlags & 0x8L) != 0) {
      TextBindingAdapter.bindTextWatcher(this.newPasswordInput, newPasswordCheckWatcher);
      TextBindingAdapter.bindTextWatcher(this.currentPasswordInput, newPasswordWatcher);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      TextBindingAdapter.setTextIfChanged(this.currentPasswordInput, viewModelNewPasswordGet);
    }
  }

  @Override
  public final void setViewModel(ChangePasswordViewModel ViewModel) {
    // The field is set before the bit, so the pass this schedules reads the new view model. A null
    // view model leaves both holders null and passes null text to both inputs.
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    // Tells listeners of variable id 5 that it changed, before the rebind is requested.
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  /**
   * Copies the newPasswordCheck input back into the view model's newPasswordCheck. It does nothing when there is
   * no view model or its newPasswordCheck is null.
   */
  private class NewPasswordCheckTextWatcher implements InverseBindingListener {

    @Override
    public void onChange() {
      // Inverse of viewModel.newPasswordCheck
      //         is newPasswordInput.getText().toString()
      java.lang.String newPasswordInputEditTextGetTextToString = TextBindingAdapter.getTextString(newPasswordInput);
      // viewModel
      com.branovex.mobile.fragments.loginactivity.ChangePasswordViewModel viewModel = mViewModel;
      // viewModel.newPasswordCheck
      MutableLiveData<String> viewModelNewPasswordCheck = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelNewPasswordCheck = viewModel.getNewPasswordCheck();

        if (viewModelNewPasswordCheck != null) {
          // setValue notifies the observer in slot 1, which sets 0x2 and requests another pass.
          viewModelNewPasswordCheck.setValue(newPasswordInputEditTextGetTextToString);
        }
      }
    }
  }
  /**
   * Copies the newPassword input back into the view model's newPassword. It does nothing when there is
   * no view model or its newPassword is null.
   */
  private class NewPasswordTextWatcher implements InverseBindingListener {

    @Override
    public void onChange() {
      // Inverse of viewModel.newPassword
      //         is currentPasswordInput.getText().toString()
      java.lang.String currentPasswordInputEditTextGetTextToString = TextBindingAdapter.getTextString(currentPasswordInput);
      // viewModel
      com.branovex.mobile.fragments.loginactivity.ChangePasswordViewModel viewModel = mViewModel;
      // viewModel.newPassword
      MutableLiveData<String> viewModelNewPassword = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelNewPassword = viewModel.getNewPassword();

        if (viewModelNewPassword != null) {
          // Likewise notifies slot 0, which sets 0x1 for a later pass.
          viewModelNewPassword.setValue(currentPasswordInputEditTextGetTextToString);
        }
      }
    }
  }
}
