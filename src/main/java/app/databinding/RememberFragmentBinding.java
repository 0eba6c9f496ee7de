/*
 * Binds a RememberViewModel's username LiveData to one text input in both directions.
 * setViewModel, invalidateAll and the username observer set dirty bits and request a rebind.
 * executeBindings takes and clears the bits under the lock, re-reads the username holder,
 * re-registers its observer and updates the input. On a pass with bit 4 it also attaches
 * usernameListener, which copies typed text back into the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.TextBindingAdapter;

import com.branovex.mobile.R;
import com.branovex.mobile.fragments.loginactivity.RememberViewModel;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Dirty bits: 1 means the username holder changed, 2 a new view model, and 4 the initial pass set
 * by the constructor.
 */
public final class RememberFragmentBinding extends RememberBinding {

	/**
	 * Gives slots 2 and 3 of the mapped array to views that have ids but no bound values.
	 */
	public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
	/**
	 * Copies typed text back into the view model's username. Does nothing while the view model or
	 * its username holder is null.
	 */
	public final androidx.databinding.InverseBindingListener usernameListener = new androidx.databinding.InverseBindingListener() {
		@Override
		public final void onChange() {
			String textString = TextBindingAdapter.getTextString(RememberFragmentBinding.this.usernameInput);
			RememberViewModel rememberViewModel = RememberFragmentBinding.this.viewModel;
			boolean z = true;
			if (rememberViewModel == null) {
				z = false;
			}
			if (z) {
				androidx.lifecycle.MutableLiveData<String> username = rememberViewModel.getUsername();
				if (username != null) {
					username.setValue(textString);
				}
			}
		}
	};
	/**
	 * Stays -1 only until the constructor replaces it with 4.
	 */
	public long mDirtyFlags = -1;

	static {
		sViewsWithIds.put(R.id.button_remember_sendcode, 2);
		sViewsWithIds.put(R.id.guideline3, 3);
	}

	public RememberFragmentBinding(View view) {
		this(view, mapBindings(null, view, 4, null, sViewsWithIds));
	}

	private RememberFragmentBinding(View view, Object[] objArr) {
		// Slot 1 is the input and slot 0 is the root layout.
		super(view, (TextInputEditText) objArr[1], (ConstraintLayout) objArr[0]);
		Button sendCodeButton = (Button) objArr[2];
		Guideline guideline = (Guideline) objArr[3];
		this.usernameInput.setTag(null);
		this.rootLayout.setTag(null);
		view.setTag(R.id.dataBinding, this);
		synchronized (this) {
			this.mDirtyFlags = 4;
		}
		requestRebind();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Bit 4 alone is still inside mask 7, so the next pass refreshes the text and also
			// binds the watcher again.
			mDirtyFlags = 4;
		}
		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		// Only variable id 3 is accepted, the same id setViewModel passes to
		// notifyPropertyChanged.
		if (variableId != 3) {
			return false;
		}
		setViewModel((RememberViewModel) variable);
		return true;
	}

	@Override
	protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		boolean changed = false;
		// Slot 0 is the only slot executeBindings registers, so any other slot is ignored.
		if (localFieldId != 0) {
			return false;
		}
		androidx.lifecycle.MutableLiveData username = (androidx.lifecycle.MutableLiveData) object;
		// fieldId 0 means the value itself changed. Any other id leaves the flags as they are and
		// returns false.
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 1;
				changed = true;
			}
		}
		return changed;
	}

	@Override
	protected final void executeBindings() {
		long j;
		synchronized (this) {
			j = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		RememberViewModel rememberViewModel = this.viewModel;
		// Mask 7 refreshes the input text when any of the three bits is set.
		long usernameDirty = 7 & j;
		String str = null;
		if (usernameDirty != 0) {
			// A null view model gives a null holder, which is then registered as null in slot 0
			// and leaves the text null.
			androidx.lifecycle.MutableLiveData<String> username = rememberViewModel != null ? rememberViewModel.getUsername() : null;
			updateLiveDataRegistration(0, username);
			if (username != null) {
				str = username.getValue();
			}
		}
		if (usernameDirty != 0) {
			// Example: after setViewModel alone, j is 2. 2 & 7 is non-zero, so the text is
			// refreshed, and 2 & 4 is zero, so no second watcher is bound.
			TextBindingAdapter.setTextIfChanged(this.usernameInput, str);
		}
		// Only the constructor sets bit 4, so the text watcher is bound once, on the first pass.
		if ((4 & j) != 0) {
			TextBindingAdapter.bindTextWatcher(this.usernameInput, this.usernameListener);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return this.mDirtyFlags != 0;
		}
	}

	@Override
	public final void setViewModel(RememberViewModel rememberViewModel) {
		// Sets bit 2, so the next pass reads the username holder again from the new view model.
		this.viewModel = rememberViewModel;
		synchronized (this) {
			this.mDirtyFlags |= 2;
		}
		notifyPropertyChanged(3);
		requestRebind();
	}
}
