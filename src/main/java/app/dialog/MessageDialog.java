/*
 * Shows a titled text message whose close button counts down the whole seconds left until a timer
 * acts on its own. The message type chooses what happens when time runs out: type 2 closes the
 * dialog and hides the screen, and type 3 uses a fixed 4-second countdown and then just closes.
 * Every other type either auto-closes and raises an unread-message counter in shared preferences,
 * or shows the message again through the host and restarts the countdown. The same type sets the
 * model's priority, which decides isManual.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

import com.branovex.mobile.R;

import app.main.ActionHandler;
import app.main.MainScreen;
import app.main.ScreenActions;
import app.model.TextCommunication;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import lombok.Data;

public class MessageDialog extends CountdownDialog {

    public static final Logger LOG = LoggerFactory.getLogger(MessageDialog.class);

    private final Button closeButton;

    @Override
    public boolean isManual() {
        // Types 1 to 3 have priority 0 and so are not manual; type 4 and all other types are.
        return model.getPriority() > 0;
    }

    public MessageDialog(final Context context, final ActionHandler host, MessageModelDialog model) {
        super(context, host, model);
        setContentView(R.layout.dialog_message);

        TextView title = findViewById(R.id.dialog_message_title);
        title.setText(model.textCommunication.title);

        TextView message = findViewById(R.id.dialog_message_txt);
        message.setText(model.textCommunication.body);

        closeButton = findViewById(R.id.dialog_message_close);
        // The screen is refreshed only when the host implements ScreenActions, but the dialog is
        // dismissed in either case.
        closeButton.setOnClickListener(v -> {
            LOG.info("dialogMessageClose onClick");
            if (host instanceof ScreenActions) {
                ((ScreenActions) host).refreshScreen();
            }
            dismiss();
        });
        // Read once and reused by every tick to build the countdown label.
        final String closeLabel = context.getString(R.string.common_close);

        switch (model.textCommunication.type) {
            case 2:
                // Ticks every 1000 ms, and the integer division shows whole seconds, so 4999 ms
                // left shows " (4)" after the close label.
                timer = new CountDownTimer(model.refreshMillis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        closeButton.setText(closeLabel + " (" + (millisUntilFinished / 1000) + ")");
                    }

                    @Override
                    public void onFinish() {
                        MessageDialog.this.dismiss();
                        ((ScreenActions) host).hideScreen();
                    }
                };
                break;
            case 3:
                // Overrides the caller's refreshMillis, so type 3 always counts down 4 seconds
                // with the shared timer below.
                model.refreshMillis = 4000L;
                // falls through
            default:
                timer = new CountDownTimer(model.refreshMillis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        closeButton.setText(closeLabel + " (" + (millisUntilFinished / 1000) + ")");
                    }

                    @Override
                    public void onFinish() {
                        MessageModelDialog messageModel = (MessageModelDialog) MessageDialog.this.model;
                        // Only type 3 reaches this timer among these cases, so it closes here
                        // without touching preferences.
                        switch (messageModel.textCommunication.type) {
                            case 2:
                            case 3:
                                MessageDialog.this.dismiss();
                                return;
                            default:
                        }
                        SharedPreferences preferences = context.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS);
                        // With the preference missing, the default false takes the re-show branch.
                        if (preferences.getBoolean("pref_auto_close_message", false)) {
                            int unread = preferences.getInt("num_unread_messages", 0);
                            // The pre-increment stores the old count plus one, so 0 becomes 1;
                            // apply writes the change in the background.
                            preferences.edit().putInt("num_unread_messages", ++unread).apply();
                            MessageDialog.this.dismiss();
                            if (host instanceof MainScreen) {
                                ((MainScreen) host).reloadUi();
                            }
                        } else {
                            // Show the message again and restart the countdown.
                            ((ScreenActions) host).showMessage(messageModel.textCommunication);
                            // Restarts this same timer with the full refreshMillis, so the message
                            // keeps cycling until it is closed.
                            start();
                        }
                    }
                };
        }
        // Every branch of the switch assigns timer, so it is never null here.
        timer.start();
    }

    @Data
    public static final class MessageModelDialog extends DialogModel {

        public final TextCommunication textCommunication;
        @Override
        public short getPriority() {
            // Maps the message type to a priority: 0 for types 1 to 3, 11 for type 4 and 4 for any
            // other type.
            switch (textCommunication.type) {
                case 1:
                case 2:
                case 3:
                    return 0;
                case 4:
                    return 11;
                default:
                    return 4;
            }
        }

        /**
         * Not final because type 3 overwrites it with 4000 in the dialog constructor.
         */
        public long refreshMillis;

        public MessageModelDialog(TextCommunication textCommunication, long refreshMillis) {
            super(DialogType.MESSAGE);
            this.textCommunication = textCommunication;
            this.refreshMillis = refreshMillis;
        }
    }
}
