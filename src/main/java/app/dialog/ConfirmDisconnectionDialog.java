/*
 * Asks the user to confirm a disconnection and offers three choices. Cancel only dismisses. Resend
 * dismisses and then calls MainScreen.setLoading(false). Force dismisses and then calls
 * setLoading(true). In both of the last two, the dialog is dismissed before the loading state
 * changes, and the actionHandler must be a MainScreen. The model carries only its
 * CONFIRM_DISCONNECTION type.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import app.main.ActionHandler;
import app.main.MainScreen;
import com.branovex.mobile.R;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import lombok.EqualsAndHashCode;
import lombok.Value;

public final class ConfirmDisconnectionDialog extends BaseDialog {
    public static final Logger log9 = LoggerFactory.getLogger(ConfirmDisconnectionDialog.class);

    public ConfirmDisconnectionDialog(
            @NonNull Context context,
            @NonNull ActionHandler actionHandler,
            @NonNull ConfirmDisconnectionModelDialog model) {

        super(context, actionHandler, model);
        setContentView(R.layout.dialog_disconnect);

        final Button btnReturn = findViewById(R.id.dialog_disconnect_cancel);
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                log9.info("dialogDisconnectCancel onClick");
                dismiss();
            }
        });

        final Button btnResend = findViewById(R.id.dialog_disconnect_resend);
        btnResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                log9.info("dialogDisconnectResend onClick");
                // Dismissing first means the loading change happens after the dialog is already
                // closing.
                dismiss();
                ((MainScreen) actionHandler).setLoading(false);
            }
        });

        // Force is the only choice that turns loading on; resend turns it off.
        final Button btnNoSwipe = findViewById(R.id.dialog_disconnect_force);
        btnNoSwipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                log9.info("dialogDisconnectForce onClick");
                dismiss();
                ((MainScreen) actionHandler).setLoading(true);
            }
        });
    }

    /**
     * callSuper = true makes equals and hashCode include DialogModel's fields, since this class
     * adds none of its own.
     */
    @Value
    @EqualsAndHashCode(callSuper = true)
    public static final class ConfirmDisconnectionModelDialog extends DialogModel {
        public ConfirmDisconnectionModelDialog() {
            super(DialogType.CONFIRM_DISCONNECTION);
        }
    }
}
