/*
 * Checks that TextCommunicationBuilder.updateDisconnectMessage throws IllegalArgumentException for
 * disconnect code 1.
 */
package app.model;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextCommunicationTest {

    /** A disconnect code with no message makes no message (MainService then shows none). */
    @Test(expected = IllegalArgumentException.class)
    public void unknownDisconnectCodeIsRefused() {
        // The expected exception in the annotation is the whole assertion; the builder's result is
        // never read.
        new TextCommunication.TextCommunicationBuilder(RuntimeEnvironment.getApplication()).updateDisconnectMessage(1);
    }
}
