/*
 * Creates its two text rows in the constructor, and updateState recomputes the colour and the
 * radio row in one pass on each call. The caller passes the current state and the packed status
 * int; setLabel changes only the top text.
 */
package com.branovex.mobile.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branovex.mobile.R;

import java.util.ArrayList;
import java.util.List;

import app.gps.state.BaseState;
import app.gps.state.ConnectingState;

/**
 * The status button of the main and connecting screens: a layout holding the status text and,
 * under it, the radio links that are down (GPS, Bluetooth box, modem: the radioCommStatus bits
 * that MainService packs). Its colour follows the state (red while out of coverage, green
 * otherwise).
 */
public class StatusButton extends LinearLayout {

    /**
     * These hold the last values passed to updateState; they are null and 0 until the first call.
     */
    public BaseState state;
    public int radioCommStatus;
    public final TextView label;
    public final TextView radioLabel;

    public StatusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setClickable(true);
        // The button stays green until the first updateState call picks the colour from the state.
        setBackgroundResource(R.drawable.shape_btn_status_green);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(20);
        label.setPadding(0, 16, 0, 16);
        radioLabel = new TextView(context);
        radioLabel.setGravity(Gravity.CENTER);
        radioLabel.setVisibility(GONE);
        addView(label, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(radioLabel, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setLabel(String label) {
        this.label.setText(label);
    }

    public void updateState(BaseState state, int radioCommStatus) {
        this.state = state;
        this.radioCommStatus = radioCommStatus;
        // Only a ConnectingState turns it red; any other state, including null, gives green.
        setBackgroundResource(state instanceof ConnectingState ? R.drawable.shape_btn_status_red : R.drawable.shape_btn_status_green);
        List<String> down = new ArrayList<>();
        // GPS in 0xc0 (0x40 no signal, 0x80 no precision), the box in 0x20, the modem in 0x18
        // (0x08 no modem, 0x10 no GPRS, both no connection)
        int gps = radioCommStatus & 0xc0, modem = radioCommStatus & 0x18;
        // Both GPS bits set (0xc0) show the no-precision text, the same as 0x80 alone; only 0x40
        // alone means no signal. For example 0x68 gives no signal, no Bluetooth and no modem,
        // joined with " · ".
        if (gps != 0) down.add(getContext().getString(gps == 0x40 ? R.string.radio_gps_no_signal : R.string.radio_gps_no_precision));
        if ((radioCommStatus & 0x20) != 0) down.add(getContext().getString(R.string.radio_no_bluetooth));
        // A modem value of 0x18 falls through to the last branch and shows the no-connection text.
        if (modem != 0) down.add(getContext().getString(modem == 0x08 ? R.string.radio_no_modem
                : modem == 0x10 ? R.string.radio_no_gprs : R.string.radio_no_connection));
        radioLabel.setText(TextUtils.join(" · ", down));
        // With no bit set the list is empty, so the second row is removed from the layout instead
        // of leaving a blank line.
        radioLabel.setVisibility(down.isEmpty() ? GONE : VISIBLE);
    }
}
