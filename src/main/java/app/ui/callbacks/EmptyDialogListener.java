package app.ui.callbacks;

import android.content.DialogInterface;

/**
 * Listener for dialog buttons that need no action beyond closing.
 */
public final class EmptyDialogListener implements DialogInterface.OnClickListener {

	@Override public final void onClick(DialogInterface dialog, int which) {
		// nothing to do, the dialog just closes
	}
	
}
