/*
 * Links one job to one preference by their ids, one row each.
 */
package com.branovex.mobile.core.room.entities;

/**
 * A row of the JobPreferences table: one preference of one job.
 */
public final class JobPreferences {

    public long id;
    public long preferenceId;
    public long jobId;
}
