/*
 * A swipe-to-confirm slider whose progress runs from 0 to 50; the listener is notified only when
 * the thumb is dragged all the way to 50, after which the bar snaps back to 0. Touches are
 * accepted only if they begin on the thumb. onTouchEvent calls onStopTrackingTouch directly.
 */
package com.branovex.mobile.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Slider Bar
 */
public class CustomSeekBar extends AppCompatSeekBar implements
		SeekBar.OnSeekBarChangeListener {

	public static final Logger log = LoggerFactory.getLogger(CustomSeekBar.class);

	public OnSlideCompleteListener slideListener;
	public boolean suppressTouch;
	public Drawable mThumb;

	public CustomSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		suppressTouch = false;
		setMax(50);
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		log.info("onStartTrackingTouch");
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		log.info("onStopTrackingTouch");
		// Fires only at exactly 50, the maximum set in the constructor; any release short of that
		// just resets.
		if (this.getProgress() == 50 && slideListener != null) {
			slideListener.onSlideComplete();
		}
		setProgress(0);
	}

	/**
	 * The thumb is stored because onTouchEvent reads its bounds for hit testing, so a thumb must
	 * be set before touches arrive.
	 */
	@Override
	public void setThumb(Drawable thumb) {
		if (thumb != null) {
			thumb.setCallback(this);
		}
		super.setThumb(thumb);
		mThumb = thumb;
		if (mThumb != null) {
			mThumb.setCallback(this);
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		getWidth();
		getX();

		// The hit area is the thumb's bounds with the right edge widened by 10 pixels.
		int thumb_width = mThumb.getBounds().width();

		int left = (int) (mThumb.getBounds().exactCenterX() - (thumb_width / 2));
		int right = (int) (mThumb.getBounds().exactCenterX()
				+ (thumb_width / 2)) + 10;

		int top = (int) (mThumb.getBounds().exactCenterY() - (mThumb.getBounds()
				.height() / 2));

		int bottom = (int) (mThumb.getBounds().exactCenterY() + (mThumb
				.getBounds().height() / 2));

		if (!suppressTouch) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				log.info("MotionEvent.ACTION_DOWN");
				if (left <= (int) event.getX() && right >= (int) event.getX()
						&& top <= (int) event.getY()
						&& bottom >= (int) event.getY()) {
					super.onTouchEvent(event);
				} else {
					// Returning false on a down outside the thumb declines the whole gesture, so
					// taps on the track do not move the thumb.
					return false;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				log.info("MotionEvent.ACTION_MOVE");
				// Reaching the end mid-drag completes at once, and the rest of the gesture is
				// ignored until ACTION_UP or ACTION_CANCEL clears suppressTouch.
				if (this.getProgress() >= 50) {
					suppressTouch = true;
					onStopTrackingTouch(this);
					return false;
				} else {
					super.onTouchEvent(event);
				}

				break;
			case MotionEvent.ACTION_UP:
				log.info("MotionEvent.ACTION_UP inside slider");
				// On release the listener fires only if 50 was reached, and progress then goes
				// back to 0.
				onStopTrackingTouch(this);
				suppressTouch = false;
				break;
			case MotionEvent.ACTION_CANCEL:
				log.info("MotionEvent.ACTION_CANCEL inside slider");
				// Cancel resets without notifying the listener.
				setProgress(0);
				suppressTouch = false;
				break;
			}
		} else {

			// Compared unmasked, so only a plain ACTION_UP or ACTION_CANCEL ends the suppression.
			if (event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_CANCEL) {
				log.info("MotionEvent.ACTION_UP outside slider");
				suppressTouch = false;
			}
			return false;
		}

		return true;
	}

	public void setCustomSeekBarListener(OnSlideCompleteListener listener) {
		this.slideListener = listener;
	}

	public interface OnSlideCompleteListener {
		void onSlideComplete();
	}

	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
	}

}
