package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextCommunicationTest {

    @Test
    public void disconnectCodeChoosesTheDriversMessage() {
        Context context = RuntimeEnvironment.getApplication();
        TextCommunication.TextCommunicationBuilder builder = new TextCommunication.TextCommunicationBuilder(context);
        assertEquals(context.getString(com.branovex.mobile.R.string.messageFromBase), builder.defaultMessage);

        builder.updateDisconnectMessage(4);
        assertEquals(4, builder.state);
        assertNull(builder.message);

        builder.updateDisconnectMessage(7);
        assertEquals(context.getString(com.branovex.mobile.R.string.disconnected_mock_location), builder.message);
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownDisconnectCodeIsRefused() {
        new TextCommunication.TextCommunicationBuilder(RuntimeEnvironment.getApplication()).updateDisconnectMessage(1);
    }
}
