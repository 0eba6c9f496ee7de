/*
 * Base binding for a dialog that has a message and cancel, confirm and iniciar buttons; subclasses
 * bind a NullServiceDialogViewModel through setPetition.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.job.NullServiceDialogViewModel;

public abstract class PetitionBaseBinding extends ViewDataBinding {

	public final Button cancel;
	public final Button confirm;

	public final Button iniciar;
	public final TextView message;
	public NullServiceDialogViewModel petition;

	/**
	 * The 1 passed to super gives the binding one observed-field slot.
	 */
	public PetitionBaseBinding(View view, TextView message, Button cancel, Button confirm, Button iniciar) {
		super(null, view, 1);
		this.message = message;
		this.cancel = cancel;
		this.confirm = confirm;
		this.iniciar = iniciar;
	}

	public abstract void setPetition(NullServiceDialogViewModel nullServiceDialogViewModel);
}
