/*
 * setRoofLightEnabled switches both the container's background and the icon: red selector and
 * light-off icon when false, green selector and light-on icon when true. The drawables are
 * identified through Robolectric's shadow by the resource they were created from.
 */
package com.branovex.mobile.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.branovex.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoofLightButtonTest {

    @Test
    public void roofLightShowsGreenAndOnWhenEnabledRedAndOffWhenNot() {
        RoofLightButton button = new RoofLightButton(RuntimeEnvironment.getApplication(), null);

        // False first, then true, shows that each call replaces both drawables rather than setting
        // them once.
        button.setRoofLightEnabled(false);
        assertEquals(R.drawable.btn_roof_light_red_selector, shadowOf(button.container.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.light_off_24px, shadowOf(button.icon.getDrawable()).getCreatedFromResId());

        button.setRoofLightEnabled(true);
        assertEquals(R.drawable.btn_roof_light_green_selector, shadowOf(button.container.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.light_on_24px, shadowOf(button.icon.getDrawable()).getCreatedFromResId());
    }
}
