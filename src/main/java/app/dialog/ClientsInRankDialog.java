/*
 * Offers four buttons, each of which sets MainScreen's badge count to a fixed value from 0 to 3
 * and then dismisses, plus a close button that only dismisses. Each count button follows the same
 * steps: log, call setBadgeCount, dismiss. The actionHandler is cast to MainScreen only inside the
 * click handlers, so a handler that is not a MainScreen fails only when a count button is pressed,
 * not when the dialog is built. The model carries nothing beyond its CLIENTS_IN_RANK type.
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
import lombok.Value;

public final class ClientsInRankDialog extends BaseDialog {
    public static final Logger log7 = LoggerFactory.getLogger(ClientsInRankDialog.class);

    public ClientsInRankDialog(
            @NonNull Context context,
            @NonNull ActionHandler actionHandler,
            @NonNull ClientsInRankModelDialog model) {

        super(context, actionHandler, model);

        setContentView(R.layout.dialog_clients_in_rank);

        // The digit in each button's view id matches the badge count it sets; btn0 sets 0, btn1
        // sets 1, and so on.
        final Button btn0 = findViewById(R.id.clients_in_rank_btn_0);
        btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                log7.info("clientsInRankDialog btn0 onClick");
                ((MainScreen) actionHandler).setBadgeCount(0);
                // The count is updated before the dialog is dismissed, so MainScreen already holds
                // the new value when the dialog closes.
                dismiss();
            }
        });

        final Button btn1 = findViewById(R.id.clients_in_rank_btn_1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                log7.info("clientsInRankDialog btn1 onClick");
                ((MainScreen) actionHandler).setBadgeCount(1);
                dismiss();
            }
        });

        final Button btn2 = findViewById(R.id.clients_in_rank_btn_2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                log7.info("clientsInRankDialog btn2 onClick");
                ((MainScreen) actionHandler).setBadgeCount(2);
                dismiss();
            }
        });

        final Button btn3 = findViewById(R.id.clients_in_rank_btn_3);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                log7.info("clientsInRankDialog btn3 onClick");
                ((MainScreen) actionHandler).setBadgeCount(3);
                dismiss();
            }
        });

        // This is the only button that leaves the badge count unchanged.
        final Button btnClose = findViewById(R.id.clients_in_rank_btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                log7.info("clientsInRankDialog btnClose onClick");
                dismiss();
            }
        });
    }

    /**
     * Has no fields; it exists only to tag the dialog with CLIENTS_IN_RANK.
     */
    @Value
    public static final class ClientsInRankModelDialog extends DialogModel {
        public ClientsInRankModelDialog() {
            super(DialogType.CLIENTS_IN_RANK);
        }
    }
}
