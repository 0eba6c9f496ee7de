package com.branovex.mobile.views;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.appcompat.view.ContextThemeWrapper;

import com.branovex.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomSeekBarTest {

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
}
