/*
 * Two-way binds the serial EditText to the view model's newSerial LiveData. setViewModel and
 * LiveData changes set bits in dirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits, re-reads newSerial and passes its value to the input. Edits travel back
 * through SerialTextWatcher, which writes the field's text into newSerial. Bits: 0x1 newSerial
 * changed, 0x2 view model replaced, 0x4 full refresh from construction or invalidateAll.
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
import com.branovex.mobile.fragments.loginactivity.AddSerialViewModel;

public final class AddSerialBinding extends AbstractAddSerialBinding {
  /**
   * Views that have an id but no binding expression; they take slots 2 to 4 of the mapBindings
   * array, after the two bound views at 0 and 1.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline5, 2);
    sViewsWithIds.put(R.id.textview_addserial_title, 3);
    sViewsWithIds.put(R.id.button_addserial_add, 4);
  }
  public final InverseBindingListener serialWatcher = new SerialTextWatcher();

  public long dirtyFlags = -1L;

  public AddSerialBinding(View root) {
    // mapBindings fills a 5-entry array from the view tree; the private constructor casts entry 1
    // to the serial input and entry 0 to the container.
    this(root, mapBindings(null, root, 5, null, sViewsWithIds));
  }
  private AddSerialBinding(View root, Object[] bindings) {
    super(root, (EditText)bindings[1]
        , (ConstraintLayout)bindings[0]);
    this.serialInput.setTag(null);
    this.container.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // Starting at 0x4 makes the first executeBindings both set the text and attach the watcher,
      // which only that bit does.
      dirtyFlags = 0x4L;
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
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Only variable id 1 is accepted; returning false tells the caller this binding has no such
    // variable.
    if (variableId != 1) {
      return false;
    }
    setViewModel((AddSerialViewModel) variable);
    return true;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelNewSerial((MutableLiveData<String>) obj, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelNewSerial(MutableLiveData<String> ViewModelNewSerial, int fieldId) {
    // field id 0 stands for any property of the observed value
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected final void executeBindings() {
    // Bits are copied and cleared under the lock, so a change arriving while views update sets
    // fresh bits and schedules another pass instead of being wiped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String viewModelNewSerialGet = null;
    com.branovex.mobile.fragments.loginactivity.AddSerialViewModel viewModel = mViewModel;
    MutableLiveData<String> viewModelNewSerial1 = null;

    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.newSerial
          viewModelNewSerial1 = viewModel.getNewSerial();
        }
        // Re-points slot 0 at the current LiveData, or at nothing when it is null, so a replaced
        // view model's old LiveData stops reaching onFieldChange.
        updateLiveDataRegistration(0, viewModelNewSerial1);


        if (viewModelNewSerial1 != null) {
          // read viewModel.newSerial.get()
          viewModelNewSerialGet = viewModelNewSerial1.getValue();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      TextBindingAdapter.setTextIfChanged(this.serialInput, viewModelNewSerialGet);
    }
    // The watcher is attached only on bit 0x4; for example setViewModel alone sets 0x2, which
    // refreshes the text but leaves the existing watcher in place.
    if ((dirtyFlags & 0x4L) != 0) {
      TextBindingAdapter.bindTextWatcher(this.serialInput, serialWatcher);
    }
  }

  @Override
  public final void setViewModel(AddSerialViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    // Observers of this binding hear that variable 1 changed before the rebind is queued.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  /**
   * Inverse listener handed to bindTextWatcher: copies the input's text into newSerial, and does
   * nothing when there is no view model or no LiveData. The write sets the LiveData, which marks
   * bit 0x1, so the next executeBindings hands setTextIfChanged the text the field already holds.
   */
  private class SerialTextWatcher implements InverseBindingListener {

    @Override
    public void onChange() {
      // Inverse of viewModel.newSerial
      //         is serialInput.getText().toString()
      java.lang.String inputEditTextGetTextToString = TextBindingAdapter.getTextString(serialInput);
      // viewModel
      com.branovex.mobile.fragments.loginactivity.AddSerialViewModel viewModel = mViewModel;
      // viewModel.newSerial
      MutableLiveData<String> viewModelNewSerial = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelNewSerial = viewModel.getNewSerial();

        if (viewModelNewSerial != null) {
          viewModelNewSerial.setValue(inputEditTextGetTextToString);
        }
      }
    }
  }
}
