/*
 * Binds a NullServiceDialogViewModel to a dialog with a message and three buttons that share one
 * PetitionClickListener. setPetition sets bit 2, a change to the view model's displayText field
 * sets bit 1, and invalidateAll sets bit 4. executeBindings rewrites the message, the listeners
 * and the iniciar visibility only on bit 2 or 4, but rewrites the cancel button's text on any bit.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bindingadapters.TextBindingAdapter;
import app.job.NullServiceDialogViewModel;

import com.branovex.mobile.R;

public final class PetitionBinding extends PetitionBaseBinding {

	public PetitionClickListener clickListener;
	/**
	 * Bit 1 means displayText changed, bit 2 means the petition was replaced and bit 4 means a
	 * full rebind; the constructor overwrites the starting -1 with 4.
	 */
	public long mDirtyFlags = -1;

	public PetitionBinding(View view) {
		// Uses five view slots and no id-only lookup table.
		this(view, mapBindings(null, view, 5, null, null));
	}

	private PetitionBinding(View view, Object[] objArr) {
		// The order of the arguments must match PetitionBaseBinding's parameters: message, cancel,
		// confirm and then iniciar.
		super(view, (TextView) objArr[1], (Button) objArr[4], (Button) objArr[2], (Button) objArr[3]);
		this.message.setTag(null);
		((LinearLayout) objArr[0]).setTag(null);
		this.cancel.setTag(null);
		this.confirm.setTag(null);
		this.iniciar.setTag(null);
		view.setTag(R.id.dataBinding, this);
		synchronized (this) {
			this.mDirtyFlags = 4;
		}
		requestRebind();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 4;
		}
		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		if (variableId != 4) {
			return false;
		}
		setPetition((NullServiceDialogViewModel) variable);
		return true;
	}

	@Override
	protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		boolean changed = false;
		if (localFieldId != 0) {
			return false;
		}
		androidx.databinding.ObservableField displayText = (androidx.databinding.ObservableField) object;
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
		NullServiceDialogViewModel nullServiceDialogViewModel = this.petition;
		// Mask 7 covers every bit, so displayText is re-read on any pass, while mask 6 excludes a
		// change to displayText alone. For example, flags 1 update only the cancel text, and flags
		// 2 or 4 also reset the message, listeners and visibility.
		long displayTextDirty = 7 & j;
		int messageRes = 0;
		PetitionClickListener petitionClickListener = null;
		int visibility;
		String str;
		if (displayTextDirty != 0) {
			if ((j & 6) != 0 && nullServiceDialogViewModel != null) {
				// iniciar is hidden only when returnJobSetting equals "disabled"; a null or any
				// other value shows it.
				visibility = "disabled".equals(nullServiceDialogViewModel.returnJobSetting) ? 8 : 0;
				petitionClickListener = this.clickListener;
				if (petitionClickListener == null) {
					petitionClickListener = new PetitionClickListener();
					this.clickListener = petitionClickListener;
				}
				petitionClickListener.value = nullServiceDialogViewModel;
				messageRes = R.string.nullPetition;
			} else {
				petitionClickListener = null;
				visibility = 0;
				messageRes = 0;
			}
			androidx.databinding.ObservableField displayText;
			if (nullServiceDialogViewModel != null) {
				displayText = nullServiceDialogViewModel.displayText;
			} else {
				displayText = null;
			}
			// Registers slot 0 again on each pass, so that the current displayText field, or none,
			// is the one observed.
			updateRegistration(0, displayText);
			str = displayText != null ? (String) displayText.get() : null;
		} else {
			str = null;
			visibility = 0;
		}
		if ((j & 6) != 0) {
			this.message.setText(messageRes);
			this.cancel.setOnClickListener(petitionClickListener);
			this.confirm.setOnClickListener(petitionClickListener);
			this.iniciar.setOnClickListener(petitionClickListener);
			this.iniciar.setVisibility(visibility);
		}
		if (displayTextDirty != 0) {
			// The cancel button's label comes from displayText.
			TextBindingAdapter.setTextIfChanged(this.cancel, str);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return this.mDirtyFlags != 0;
		}
	}

	@Override
	public final void setPetition(NullServiceDialogViewModel nullServiceDialogViewModel) {
		this.petition = nullServiceDialogViewModel;
		synchronized (this) {
			this.mDirtyFlags |= 2;
		}
		// Announces variable 4 to listeners of this binding, and then schedules the rebind.
		notifyPropertyChanged(4);
		requestRebind();
	}

	public static final class PetitionClickListener implements android.view.View.OnClickListener {
		public NullServiceDialogViewModel value;

		@Override
		public final void onClick(View view) {
			// Relies on value having been set by executeBindings before the listener was attached.
			this.value.onClick(view);
		}
	}
}
