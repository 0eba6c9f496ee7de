/*
 * Declares the job operations: reads of pending, active, finished, failed and day-range jobs, a
 * count, bulk status changes, deletion of old finished jobs and a replacing insert.
 */
package app.dao;

import java.util.ArrayList;

public interface JobDao {
    ArrayList getPendingJobs();

    void finishStaleStreetJobs(long finishingTime);

    void finishStaleBaseJobs(long finishingTime);

    void markOpenJobsStale();

    ArrayList getJobsBetween(long startOfDay, long endOfDay);

    int countJobs();

    ArrayList getActiveJobs();

    void deleteFinishedJobsBefore(long time);

    ArrayList getFinishedJobs();

    ArrayList getFailedJobs();

    /** Inserts the job, replacing the row of the same id. */
    void insertJob(app.job.model.Job job);
}
