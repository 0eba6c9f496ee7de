/*
 * A compound button that inflates its own layout and shows a roof light as on or off. It switches
 * the inner container's background between green and red selectors and the icon between on and off
 * drawables. Clicks and visibility are routed to the inner container instead of this outer layout.
 */
package com.branovex.mobile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.branovex.mobile.R;

public class RoofLightButton extends RelativeLayout {

	public static final Logger log = LoggerFactory.getLogger(RoofLightButton.class);

	public RelativeLayout container;
	public ImageView icon;

	public int iconOffRes;
	public int iconOnRes;

	public int redBackgroundRes;
	public int greenBackgroundRes;
	public int disabledBackgroundRes;

	public boolean enabled = true;

	public RoofLightButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.button_roof_light, this,
				true);

		container = (RelativeLayout) findViewById(R.id.rl_roof_light);
		icon = (ImageView) findViewById(R.id.img_light);

		iconOffRes = R.drawable.light_off_24px;
		iconOnRes = R.drawable.light_on_24px;

		redBackgroundRes = R.drawable.btn_roof_light_red_selector;
		greenBackgroundRes = R.drawable.btn_roof_light_green_selector;
		disabledBackgroundRes = R.drawable.shape_btn_roof_light_red_disabled;
	}

	/**
	 * Forwards to the inflated inner layout, so the listener fires for clicks on that child rather
	 * than on this wrapper.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		findViewById(R.id.rl_roof_light).setOnClickListener(l);
	}

    @Override
    public final boolean callOnClick() {
        return super.callOnClick();
    }

	/**
	 * true gives the green background with the on icon, false the red background with the off
	 * icon; the state is kept in enabled.
	 */
	public void setRoofLightEnabled(boolean isEnabled) {
		enabled = isEnabled;
		container.setBackgroundResource(enabled ? greenBackgroundRes
				: redBackgroundRes);
		icon.setImageResource(enabled ? iconOnRes : iconOffRes);
	}

	/**
	 * An overload taking a boolean: it hides the inner container with GONE, which frees its space,
	 * while this outer layout keeps its own visibility.
	 */
	public void setVisibility(boolean isVisible) {
		container.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}
}
