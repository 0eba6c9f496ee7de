/*
 * Runs JobDao queries against a real Room AppDatabase under Robolectric. setUp takes the shared
 * database instance and tearDown closes it and clears it, so each test starts empty. The job
 * helper inserts one row with its flags, status, times and fare, plus session strings built from
 * the number so they can be read back. Each test then checks which jobs a query returns and in
 * what order, the grouped sums it makes, or the updates and deletions it applies.
 */
package app.dao;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.branovex.mobile.core.room.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.ccs.TaskExecutor;
import app.job.model.Job;
import app.job.model.JobStatistic;

@RunWith(RobolectricTestRunner.class)
public class JobDaoImplTest {
    private AppDatabase db;
    private JobDao dao;

    @Before
    public void setUp() {
        db = AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication(), new TaskExecutor());
        dao = db.jobDao();
    }

    @After
    public void tearDown() {
        db.close();
        // Clearing the shared instance after close means the next setUp's getInstance is not
        // handed this closed database.
        AppDatabase.Companion.setInstance(null);
    }

    /**
     * The street and account flags are ints, where 1 is true and anything else false. id and
     * number share one value, so inserting the same number again targets the same row. Session
     * strings take the number as a suffix, so job 1 gets "NI1", "P1" and "O1".
     */
    private void job(int number, int street, int account, int status, long created, long finished, int fare, int extra) {
        Job job = new Job();
        job.id = number;
        job.number = number;
        job.street = street == 1;
        job.account = account == 1;
        job.status = status;
        job.creationTime = created;
        job.finishingTime = finished;
        job.jobFare.fare = fare;
        job.jobFare.extra = extra;
        job.jobSession.driverNI = "NI" + number;
        job.jobSession.ownerOtherPhone = "P" + number;
        job.jobSession.ownerNI = "O" + number;
        dao.insertJob(job);
    }

    /**
     * Reduces jobs to their numbers so that order can be compared as a list.
     */
    private static List<Integer> numbers(List<Job> jobs) {
        List<Integer> numbers = new ArrayList<>();
        for (Job job : jobs) numbers.add(job.number);
        return numbers;
    }

    /** The four lists CcsWebClient.loadJobs reads: state 0 pending, 3 active, 1 finished, other failed. */
    @Test
    public void jobListsFilterAndOrderAsLoadJobsAsks() {
        // All three jobs have status 3. Job 1 is a street job with fare 10 and extra 2, job 2 is
        // an account job, and creation times are 100, 300 and 200.
        job(1, 1, 0, 3, 100, 0, 10, 2);
        job(2, 0, 1, 3, 300, 0, 0, 0);
        job(3, 0, 0, 3, 200, 0, 0, 0);

        List<Job> pending = dao.getPendingJobs();
        // getPendingJobs returns all three, newest creation first: times 300, 200, 100 give jobs
        // 2, 3, 1.
        assertEquals(List.of(2, 3, 1), numbers(pending));
        // Only the account job comes back as active and only the street job as finished. The two
        // non-street jobs come back as failed, in the same newest-first order.
        assertEquals(List.of(2), numbers(dao.getActiveJobs()));
        assertEquals(List.of(1), numbers(dao.getFinishedJobs()));
        assertEquals(List.of(2, 3), numbers(dao.getFailedJobs()));

        // Index 2 is job 1, the oldest, so its session and fare parts are checked through the same
        // query.
        Job street = pending.get(2);
        assertEquals("NI1", street.jobSession.driverNI);
        assertEquals("P1", street.jobSession.ownerOtherPhone);
        assertEquals("O1", street.jobSession.ownerNI);
        assertEquals(10, street.jobFare.fare);
        assertEquals(2, street.jobFare.extra);

        // kept again under its id, the job is replaced
        job(1, 1, 0, 3, 100, 0, 12, 2);
        // Inserting job 1 again with fare 12 keeps the count at three and the new fare shows, so
        // insertJob replaces the row by id rather than adding one.
        assertEquals(3, dao.getPendingJobs().size());
        assertEquals(12, ((Job) dao.getPendingJobs().get(2)).jobFare.fare);
    }

    /** Count and fare + extra per (street, account) of the jobs finished inside the window, ends included. */
    @Test
    public void statisticsPerStreetAndAccountInWindow() {
        // The window is 1000 to 2000. Jobs 1 (1000), 2 (2000) and 3 (1500) fall inside, while job
        // 4 (2001) and job 5 (999) fall outside, which shows both ends are inclusive.
        job(1, 1, 0, 3, 0, 1000, 10, 2);
        job(2, 1, 0, 3, 0, 2000, 5, 1);
        job(3, 0, 1, 3, 0, 1500, 7, 0);
        job(4, 1, 0, 3, 0, 2001, 100, 0);
        job(5, 0, 0, 3, 0, 999, 100, 0);

        List<JobStatistic> stats = dao.getJobsBetween(1000, 2000);

        // Two groups result. Street jobs 1 and 2 give count 2 and fare (10+2)+(5+1)=18, and
        // account job 3 alone gives 1 and 7+0=7.
        assertEquals(2, stats.size());
        for (JobStatistic stat : stats) {
            if (stat.street) {
                assertEquals(false, stat.account);
                assertEquals(2, stat.totalCount);
                assertEquals(18, stat.totalFare);
            } else {
                assertEquals(true, stat.account);
                assertEquals(1, stat.totalCount);
                assertEquals(7, stat.totalFare);
            }
        }
    }

    /** MainActivity.onServiceBound: open jobs become stale (5), hidden street/base jobs are closed, the rest counted. */
    @Test
    public void staleJobsFailedThenStreetAndBaseJobsClosed() {
        // Jobs 1 to 3 have open statuses 0, 1 and 2. Job 4 is already status 3, finished at 50.
        job(1, 1, 0, 0, 0, 0, 0, 0);
        job(2, 0, 0, 1, 0, 0, 0, 0);
        job(3, 0, 1, 2, 0, 0, 0, 0);
        job(4, 1, 0, 3, 0, 50, 0, 0);

        // After marking, countJobs reports the three formerly open jobs. Each finish call then
        // removes one from that count: first street job 1, then job 2, which is neither street nor
        // account.
        dao.markOpenJobsStale();
        assertEquals(3, dao.countJobs());
        dao.finishStaleStreetJobs(5000);
        assertEquals(2, dao.countJobs());
        dao.finishStaleBaseJobs(6000);
        assertEquals(1, dao.countJobs());

        List<Job> jobs = dao.getPendingJobs();
        // All four rows still exist. The finish calls set status 3 and the given time, the account
        // job stays at 5, and job 4 keeps its time of 50.
        assertEquals(4, jobs.size());
        for (Job job : jobs) {
            if (job.number == 1) { assertEquals(3, job.status); assertEquals(5000, job.finishingTime); }
            if (job.number == 2) { assertEquals(3, job.status); assertEquals(6000, job.finishingTime); }
            if (job.number == 3) { assertEquals(5, job.status); }
            if (job.number == 4) { assertEquals(50, job.finishingTime); }
        }
    }

    /** TimedRunnerThread: finished and cancelled jobs older than the cutoff go, newer and open ones stay. */
    @Test
    public void finishedJobsPurgedBeforeCutoff() {
        // Job 1 (status 3, time 100) and job 2 (status 4, time 200) are older than the cutoff and
        // go. Job 3 at exactly 1000 stays, so the cutoff is exclusive, and job 4 with status 5
        // stays despite its time of 100.
        job(1, 1, 0, 3, 0, 100, 0, 0);
        job(2, 0, 0, 4, 0, 200, 0, 0);
        job(3, 1, 0, 3, 0, 1000, 0, 0);
        job(4, 1, 0, 5, 0, 100, 0, 0);

        dao.deleteFinishedJobsBefore(1000);

        // Only the two street jobs are left. They are sorted so their order does not matter, and
        // no non-street job remains to be listed as failed.
        assertEquals(List.of(3, 4), numbers(dao.getFinishedJobs()).stream().sorted().toList());
        assertEquals(0, dao.getFailedJobs().size());
    }
}
