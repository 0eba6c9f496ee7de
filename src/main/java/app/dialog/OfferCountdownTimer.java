/*
 * Counts down from a given length in one-second steps and writes the label followed by the
 * remaining whole seconds onto a button on each tick. When it finishes, it only logs a debug
 * message through OfferDialog's logger and leaves the button text as it was.
 */
package app.dialog;

import android.os.CountDownTimer;
import android.widget.Button;

public final class OfferCountdownTimer extends CountDownTimer {
    private final Button labelButton;
    private final CharSequence labelText;

    /**
     * The text is kept as a CharSequence and joined with the seconds on each tick, so the button
     * never shows the bare label after the first tick.
     */
    public OfferCountdownTimer(final long millisInFuture, final Button labelButton, final String labelText) {
        super(millisInFuture, 1000);

        this.labelButton = labelButton;
        this.labelText = labelText;
    }

    @Override
    public void onFinish() {
        OfferDialog.log8.debug("countDownTimer in offerDialog finished. Work will be triggered by post handler in FCS");
    }

    @Override
    public void onTick(final long millis) {
        // With 12700 ms left, the button reads the label followed by " (12)", because the division
        // truncates.
        final String value = String.valueOf(millis / 1000);
        // set the text for the button
        labelButton.setText(labelText + " (" + value + ")");
    }
}
