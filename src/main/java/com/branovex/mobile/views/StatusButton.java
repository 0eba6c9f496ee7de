package com.branovex.mobile.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.branovex.mobile.R;

import app.gps.state.BaseState;
import app.gps.state.ConnectingState;

/**
 * The status button of the main and connecting screens: it shows the status text, and its colour
 * follows the state (red while out of coverage, green otherwise).
 */
public class StatusButton extends AppCompatButton {

    public BaseState state;
    public int radioCommStatus;

    public StatusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabel(String label) {
        setText(label);
    }

    public void updateState(BaseState state, int radioCommStatus) {
        this.state = state;
        this.radioCommStatus = radioCommStatus;
        setBackgroundResource(state instanceof ConnectingState ? R.drawable.shape_btn_status_red : R.drawable.shape_btn_status_green);
    }
}
