/*
 * Shows a job offer with either an OK button or an accept slider, chosen by the
 * "enable_accept_offer_slider" preference, and always with a reject slider. Accepting, by button
 * or by slider, dismisses and then calls MainScreen.stopTracking. Rejecting closes the drawer and
 * then dismisses. updateLabels sets the accept texts from the model's voice, address and ooc
 * values. An OfferCountdownTimer shows the remaining time on the slide label. It is sized from the
 * model's timestamp and maxTime, so a dialog built late shows only the time that is left.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.main.ActionHandler;
import app.main.MainScreen;
import com.branovex.mobile.R;
import com.branovex.mobile.views.CustomSeekBar;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.Value;
import lombok.experimental.NonFinal;

public final class OfferDialog extends CountdownDialog {
    public static final Logger log8 = LoggerFactory.getLogger(OfferDialog.class);

    /**
     * okButton and slideButton are fields because updateLabels writes to both. They must be
     * assigned before updateLabels is first called.
     */
    public final Button okButton;
    public final Button slideButton;

    public OfferDialog(
            @NonNull Context context,
            @NonNull ActionHandler actionHandler,
            @NonNull OfferModelDialog model) {

        super(context, actionHandler, model);
        setContentView(R.layout.dialog_offer);

        this.okButton = findViewById(R.id.button_offer_ok);
        this.slideButton = findViewById(R.id.btn_accept_offer_slider);

        // This Button receives the countdown text, not an accept label.
        final Button slideLabel = findViewById(R.id.textview_offer_slidelabel);
        final LinearLayout slideLayout = findViewById(R.id.ly_accept_slider);
        final CustomSeekBar slideReject  = findViewById(R.id.customseekbar_offer_slider);
        final CustomSeekBar slideAccept  = findViewById(R.id.customseekbar_offer_accept_slider);

        final SharedPreferences prefs = context.getSharedPreferences(
                "atmSharedPreferences", Context.MODE_MULTI_PROCESS);

        // check slide feature to toggle between ok button or accept sliding button
        if(prefs.getBoolean("enable_accept_offer_slider", false)) {
            // The accept slider and the OK button are mutually exclusive: exactly one of them is
            // visible.
            slideLayout.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.GONE);
            // The accept slider only gets a listener when the preference turns it on; otherwise it
            // stays hidden and unwired.
            slideAccept.setCustomSeekBarListener(new CustomSeekBar.OnSlideCompleteListener() {
                @Override
                public void onSlideComplete() {
                    log8.info("msgServiceofferSliderAccept onClick");
                    dismiss();
                    ((MainScreen) actionHandler).stopTracking();
                }
            });
        } else {
            slideLayout.setVisibility(View.GONE);
            okButton.setVisibility(View.VISIBLE);
        }
        // The reject slider is wired whatever the preference says. It closes the drawer before
        // dismissing, whereas accept dismisses first.
        slideReject.setCustomSeekBarListener(new CustomSeekBar.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete() {
                log8.info("msgServiceofferSliderReject onClick");
                ((MainScreen) actionHandler).closeDrawer();
                dismiss();
            }
        });

        // Called once here with the model's current state; calling it again after the model's
        // setters have run refreshes both texts.
        updateLabels();

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                log8.info("msgServiceofferBtnOk onClick");
                dismiss();
                ((MainScreen) actionHandler).stopTracking();
            }
        });

        final String timerMessage = context.getString(R.string.offer_reject);
        final long maxTimerLength = ((OfferModelDialog) model).getMaxTime();
        // Both times use the elapsedRealtime clock. With maxTime 30000 and a timestamp taken 12000
        // ms ago, restOfTime is 18000, so the label starts near "(17)". If more than maxTime has
        // passed, restOfTime is zero or negative, and CountDownTimer finishes at once without
        // ticking.
        final long elapsedTime = (SystemClock.elapsedRealtime() - model.getTimestamp());
        final long restOfTime = maxTimerLength - elapsedTime;
        this.timer = new OfferCountdownTimer(restOfTime, slideLabel, timerMessage);
        timer.start();
    }

    /**
     * The address takes priority over ooc. A voice offer shows the same text on the slider as on
     * the button. A non-voice offer uses a separate slide string for each case: address, ooc, or
     * plain.
     */
    public void updateLabels() {
        final OfferModelDialog offerModel = (OfferModelDialog) model;

        final String ok, slideLabel;
        if (offerModel.isVoice()) {
            if (offerModel.getAddress() != null) {
                ok = context.getString(R.string.offer_acceptaddressvoice, offerModel.getAddress());
            } else {
                ok = (offerModel.isOoc() ? context.getString(R.string.offer_acceptoocvoice) :
                        context.getString(R.string.offer_acceptvoice));
            }
            // voice offers show the same text on the slider
            slideLabel = ok;
        } else {
            if (offerModel.getAddress() != null) {
                ok = context.getString(R.string.offer_acceptaddress, offerModel.getAddress());
                slideLabel = context.getString(R.string.offer_acceptaddress_slide, offerModel.getAddress());
            } else {
                ok = (offerModel.isOoc() ? context.getString(R.string.offer_acceptooc) :
                        context.getString(R.string.offer_accept));
                slideLabel = (offerModel.isOoc() ? context.getString(R.string.offer_acceptooc_slide) :
                        context.getString(R.string.offer_slide_accept));
            }
        }

        this.okButton.setText(ok);
        this.slideButton.setText(slideLabel);
    }

    @Value
    @EqualsAndHashCode(callSuper = false)
    public static final class OfferModelDialog extends DialogModel {
        boolean isOoc;
        @NonFinal
        @Setter
        boolean voice;
        // maximum display time for this offer dialog
        long maxTime;
        // start of the countdown, in elapsed realtime
        @Getter
        long timestamp;
        // optional address, null if none
        @NonFinal
        @Setter
        String address;

        /**
         * address is not set here, so it stays null until setAddress is called. While it is null,
         * updateLabels uses the address-free texts.
         */
        public OfferModelDialog(boolean isOoc, long maxTime, long timestamp, boolean voice) {
            super(DialogType.OFFER);
            this.isOoc = isOoc;
            this.maxTime = maxTime;
            this.timestamp = timestamp;
            this.voice = voice;
        }
    }
}
