package app.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.branovex.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Date;

import app.model.ZoneKeyTriple;

@RunWith(RobolectricTestRunner.class)
public class MessageAdapterTest {

    @Test
    public void rowShowsTheMessageTimeAndText() {
        long time = 1_700_000_000_000L;
        ZoneKeyTriple message = new ZoneKeyTriple(ZoneKeyTriple.VALUE_ONE, time, "On my way");
        Application context = RuntimeEnvironment.getApplication();

        View row = new MessageAdapter(context, context.getResources(), Arrays.asList(message))
                .getView(0, null, new FrameLayout(context));

        assertEquals(MessageAdapter.DATE_FORMAT.format(new Date(time)) + " - On my way",
                ((TextView) row.findViewById(R.id.itemMessageListText)).getText().toString());
    }
}
