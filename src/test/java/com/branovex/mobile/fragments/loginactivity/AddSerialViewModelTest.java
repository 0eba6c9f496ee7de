/*
 * The typed serial is compared as a number with the list, so "0042" matches 42 despite its leading
 * zeros, while "43" is not in {7, 42}.
 */
package com.branovex.mobile.fragments.loginactivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddSerialViewModelTest {

    @Test
    public void aTypedSerialIsKnownOnlyWhenItsNumberIsInTheList() {
        AddSerialViewModel viewModel = new AddSerialViewModel(RuntimeEnvironment.getApplication());

        // The serial is set as text through the view model's live value, as the view would.
        viewModel.getNewSerial().setValue("0042");
        assertTrue(viewModel.serialExistsIn(new int[] {7, 42}));

        viewModel.getNewSerial().setValue("43");
        assertFalse(viewModel.serialExistsIn(new int[] {7, 42}));
    }
}
