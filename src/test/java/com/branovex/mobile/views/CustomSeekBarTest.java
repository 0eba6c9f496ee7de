/*
 * Exercises the slider's release and touch handling, counting completed slides through
 * slideListener. A release at progress 50 confirms once and resets to 0, while 49 only resets.
 * After a move that completes the slide and is not consumed, a cancel leaves the next press on the
 * thumb accepted. Events are placed at the thumb's centre.
 */
package com.branovex.mobile.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Rect;
import android.view.MotionEvent;

import androidx.appcompat.view.ContextThemeWrapper;

import com.branovex.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomSeekBarTest {

    /**
     * JUnit makes a new instance per test, so the count starts at 0 in each.
     */
    private int completed;

    private CustomSeekBar slider() {
        CustomSeekBar slider = new CustomSeekBar(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AurigaDialogTheme), null);
        slider.slideListener = () -> completed++;
        return slider;
    }

    @Test
    public void releaseAtTheEndConfirmsAndSnapsBack() {
        CustomSeekBar slider = slider();
        // 50 is the smallest progress shown to confirm; 49 in the next test does not.
        slider.setProgress(50);

        slider.onStopTrackingTouch(slider);

        assertEquals(1, completed);
        assertEquals(0, slider.getProgress());
    }

    @Test
    public void releaseShortOfTheEndOnlySnapsBack() {
        CustomSeekBar slider = slider();
        slider.setProgress(49);

        slider.onStopTrackingTouch(slider);

        assertEquals(0, completed);
        assertEquals(0, slider.getProgress());
    }

    /** A parent takes the gesture over after the slide completed: the next press on the thumb is taken again. */
    @Test
    public void gestureTakenOverLeavesTheSliderUsable() {
        CustomSeekBar slider = slider();
        slider.setProgress(50);
        // At progress 50 a move on the thumb completes the slide and returns false, leaving the
        // gesture to a parent.
        assertFalse(slider.onTouchEvent(onThumb(slider, MotionEvent.ACTION_MOVE)));
        assertEquals(1, completed);

        slider.onTouchEvent(onThumb(slider, MotionEvent.ACTION_CANCEL));

        assertTrue(slider.onTouchEvent(onThumb(slider, MotionEvent.ACTION_DOWN)));
    }

    private static MotionEvent onThumb(CustomSeekBar slider, int action) {
        // Events land on the thumb's drawn bounds, at its exact centre.
        Rect thumb = slider.mThumb.getBounds();
        return MotionEvent.obtain(0, 0, action, thumb.exactCenterX(), thumb.exactCenterY(), 0);
    }
}
