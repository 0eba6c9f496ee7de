package app.dao;

import java.util.ArrayList;

/**
 * Lists come back as raw ArrayLists, so their element type is unchecked.
 */
public interface JobDao {
    ArrayList getPendingJobs();

    void deleteJob(long jobId);

    void cancelJob(long jobId);

    void clearAllJobs();

    ArrayList getJobsBetween(long startOfDay, long endOfDay);

    int countJobs();

    ArrayList getActiveJobs();

    void markJobFinished(long jobId);

    ArrayList getFinishedJobs();

    ArrayList getFailedJobs();

    /** Inserts the job, replacing the row of the same id. */
    void insertJob(app.job.model.Job job);
}
