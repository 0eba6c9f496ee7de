/*
 * Base for the dialogs that DialogFactory builds: it keeps the context, the ActionHandler host and
 * the DialogModel, and sets up a non-cancelable window with a transparent background that is its
 * own dismiss listener. onCreate sizes the window, and each dismissal reports back to the host.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.branovex.mobile.R;

import app.main.ActionHandler;

public abstract class BaseDialog extends Dialog implements DialogInterface.OnDismissListener {
    public static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(BaseDialog.class);

    public final Context context;
    public final ActionHandler host;
    public DialogModel model;

    public BaseDialog(final Context context, final ActionHandler host, final DialogModel model) {
        super(context, R.style.AurigaDialogTheme);
        
        this.context = context;
        this.host = host;
        this.model = model;
        
        requestWindowFeature(1);
        // Back presses and outside taps do not close these dialogs; they close only when code
        // calls dismiss().
        setCancelable(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setOnDismissListener(this);
    }

    public boolean isFullScreen() {
        return this instanceof JobListDialog;
    }

    public boolean isManual() {
        return this instanceof BidDialog;
    }
    
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // True only for JobListDialog, unless a subclass overrides isFullScreen as
        // StatisticsDialog does; this branch sets window flags and passes -1 for both dimensions,
        // while the other branch passes -2 for the height.
        if (isFullScreen()) {
            getWindow().setFlags(1024, 1024);
            getWindow().setLayout(-1, -1);
        } else {
            getWindow().setLayout(-1, -2);
        }
    }
    
    @Override
    public void onDismiss(final DialogInterface dialog) {
        // Runs on each dismissal unless the listener was cleared first, as
        // DialogQueue.showNextDialog does when it replaces a dialog; a BidDialog also gets
        // switchToArrived.
        host.switchToPob(this);

        if (isManual()) {
            host.switchToArrived(this);
        }
    }
}
