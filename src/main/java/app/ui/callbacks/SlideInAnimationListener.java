/*
 * Animation listener that ignores start and repeat events. When the watched animation ends, it
 * refreshes the status button label from the status text provider and then slides the layout in
 * from the left.
 */
package app.ui.callbacks;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.branovex.mobile.activities.MainActivity;

public final class SlideInAnimationListener implements Animation.AnimationListener {
	
	public final MainActivity activity;
	public final LinearLayout layout;
	
	public SlideInAnimationListener(MainActivity activity, LinearLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}

	@Override public final void onAnimationStart(Animation animation) {
		// noop
	}

	@Override public final void onAnimationEnd(Animation animation) {
		MainActivity activity = this.activity;
		// The label changes before the slide-in starts, so the layout enters already showing the
		// new text.
		activity.statusButton.setLabel(activity.statusTextProvider.getStatusText());
		Animation slideInNew = AnimationUtils.loadAnimation(this.activity, android.R.anim.slide_in_left);
		this.layout.startAnimation(slideInNew);
	}

	@Override public final void onAnimationRepeat(Animation animation) {
		// noop
	}

}
