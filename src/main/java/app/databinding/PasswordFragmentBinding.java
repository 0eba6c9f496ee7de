/*
 * Binds the password EditText two ways to the password LiveData of a PasswordViewModel. Setting
 * the view model, or a change in the LiveData value, sets bits in dirtyFlags and schedules a
 * rebind. executeBindings then clears the flags, re-registers the LiveData observer and pushes its
 * value into the field. On the first pass it also attaches a watcher whose listener writes typed
 * text back into the LiveData.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.branovex.mobile.R;
import com.branovex.mobile.fragments.loginactivity.PasswordViewModel;
import app.bindingadapters.TextBindingAdapter;

public final class PasswordFragmentBinding extends PasswordBindingBase {
    /**
     * Maps four views that have no binding expressions to slots 2 to 5 of the six-slot array
     * filled by mapBindings; the constructor reads only slots 0 and 1.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    // Dirty bits: 1 = password value, 2 = view model, 4 = initial binding
    public long dirtyFlags;
    public final InverseBindingListener passwordListener;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 2, the view model, is accepted; any other id returns false so the
        // caller knows nothing was set.
        if (variableId != 2) {
            return false;
        }
        setViewModel((PasswordViewModel) variable);
        return true;
    }

    @Override
    protected final boolean onFieldChange(int fieldId, Object object, int changeId) {
        boolean changed = false;
        // Field 0 is the password LiveData registered in executeBindings. A change with id 0 sets
        // bit 1, and returning true makes ViewDataBinding request a rebind.
        if (fieldId != 0) {
            return false;
        }
        if (changeId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    protected final void executeBindings() {
        long dirty;
        // Flags are read and cleared under the lock, so a change arriving during binding sets
        // fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String text = null;
        PasswordViewModel viewModel = this.viewModel;
        if ((dirty & 7L) != 0) {
            MutableLiveData<String> liveData = viewModel != null ? viewModel.getPassword() : null;
            // Registering on every dirty pass moves the observer to the current model's LiveData.
            // When the model or its LiveData is null, the observer is cleared and text stays null.
            updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                text = liveData.getValue();
            }
        }
        if ((dirty & 7L) != 0) {
            TextBindingAdapter.setTextIfChanged(this.passwordField, text);
        }
        // Bit 4 is set only by the constructor and invalidateAll, so the watcher is attached on
        // the first pass and again after each invalidateAll.
        if ((dirty & 4L) != 0) {
            TextBindingAdapter.bindTextWatcher(this.passwordField, this.passwordListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setViewModel(PasswordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    public PasswordFragmentBinding(View view) {
        this(view, mapBindings(null, view, 6, null, viewIdMap));
    }

    private PasswordFragmentBinding(View view, Object[] bindings) {
        super(view, (ConstraintLayout) bindings[0], (EditText) bindings[1]);
        this.dirtyFlags = -1L;
        this.passwordListener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                // Nothing is stored while the view model or its LiveData is null. Writing a value
                // fires onFieldChange for field 0, which rebinds the field with the same text.
                String str = TextBindingAdapter.getTextString(PasswordFragmentBinding.this.passwordField);
                PasswordViewModel passwordViewModel = PasswordFragmentBinding.this.viewModel;
                if (passwordViewModel != null) {
                    MutableLiveData<String> liveData = passwordViewModel.getPassword();
                    if (liveData != null) {
                        liveData.setValue(str);
                    }
                }
            }
        };
        this.container.setTag(null);
        this.passwordField.setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding find it from the
        // view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    static {
        viewIdMap.put(R.id.guideline4, 2);
        viewIdMap.put(R.id.msg_password_nif, 3);
        viewIdMap.put(R.id.button_password_continue, 4);
        viewIdMap.put(R.id.button_password_remember, 5);
    }
}
