/*
 * Shows a session-punished notice whose close button counts down the seconds left from the model's
 * millis, ticking once per second. When the countdown ends, the dialog closes itself and asks the
 * host to hide the screen; pressing close dismisses it earlier. DialogQueue.isQueueable returns
 * false for this type.
 */
package app.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.branovex.mobile.R;

import app.main.ActionHandler;
import app.main.ScreenActions;
import lombok.EqualsAndHashCode;
import lombok.ToString;

public final class SessionPunishedDialog extends CountdownDialog {
    public static final org.slf4j.Logger log10 = org.slf4j.LoggerFactory.getLogger(SessionPunishedDialog.class);
    public final Button closeButton;

    public SessionPunishedDialog(final Context context, final ActionHandler host, final SessionPunishedModelDialog model) {
        super(context, host, model);
        final String closeText = context.getString(R.string.common_close);

        setContentView(R.layout.dialog_sessionpunished);

        final TextView body = (TextView) findViewById(R.id.textview_sessionpunished_body);
        body.setText(context.getResources().getString(R.string.sessionpunished_body, model.millis));

        closeButton = (Button) findViewById(R.id.button_sessionpunished_close);
        // timer is the field inherited from CountdownDialog, and it is started only after the
        // click listener is set.
        timer = new CountDownTimer(model.millis, 1000) {
            public void onTick(final long millisUntilFinished) {
                // Seconds round up: with 2500 ms left, ceil(2.5) gives 3, so the label shows the
                // close text followed by " (3)".
                closeButton.setText(String.valueOf(closeText) + " (" + (int) Math.ceil(millisUntilFinished / 1000.0) + ")");
            }
            public void onFinish() {
                // The dialog is dismissed first and hideScreen is called next through a cast, so
                // host must also implement ScreenActions or the cast throws when the timer
                // finishes.
                dismiss();

                ((ScreenActions) host).hideScreen();
            }
        };

        ((Button) findViewById(R.id.button_sessionpunished_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                log10.debug("button_sessionpunished_close onClick");

                dismiss();
            }
        });

        timer.start();
    }
    
    /**
     * Because callSuper is false, two models are equal whenever their millis match, whatever
     * DialogModel's fields hold.
     */
    @EqualsAndHashCode(callSuper = false)
    @ToString
    public static final class SessionPunishedModelDialog extends DialogModel {
        public final int millis;

        public SessionPunishedModelDialog(final int millis) {
            super(DialogType.SESSION_PUNISHED);
            this.millis = millis;
        }
    }
}
