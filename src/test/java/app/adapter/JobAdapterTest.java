/*
 * Robolectric test that builds a JobAdapter over three jobs sharing one date, fare and extra, and
 * checks the text of each row.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.branovex.mobile.R;
import com.lorvotix.ccs.client.dtos.JobDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class JobAdapterTest {

    private static JobDTO job(int status) {
        JobDTO job = new JobDTO();
        job.setStatus(status);
        job.setCreationTime(1_700_000_000_000L);
        job.setFare(1250);
        job.setExtra(150);
        return job;
    }

    /**
     * Passes null as convertView with a throwaway parent, then reads the text of the row's item
     * view.
     */
    private static String row(JobAdapter adapter, int position) {
        Application context = RuntimeEnvironment.getApplication();
        return ((TextView) adapter.getView(position, null, new FrameLayout(context))
                .findViewById(R.id.itemServiceListText)).getText().toString();
    }

    @Test
    public void rowShowsTheFareOfAFaredJobAndTheStateOfOthers() {
        Application context = RuntimeEnvironment.getApplication();
        JobAdapter adapter = new JobAdapter(context, Arrays.asList(job(3), job(4), job(1)));
        // The expected date is formatted with the adapter's own DATE_FORMAT, so the check holds in
        // any time zone.
        String date = JobAdapter.DATE_FORMAT.format(new Date(1_700_000_000_000L));

        // Status 3 shows the amount: 1250 + 150 = 1400 cents, printed as 14.0 EUR. Statuses 4 and
        // 1 show the cancelled and not-fared texts.
        assertEquals(date + " - 14.0 EUR", row(adapter, 0));
        assertEquals(date + " - " + context.getString(R.string.joblist_jobcancelled), row(adapter, 1));
        assertEquals(date + " - " + context.getString(R.string.joblist_jobnotfared), row(adapter, 2));
    }
}
