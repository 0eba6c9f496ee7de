/*
 * Shared update that sets status 3 and the bound finishing_time on every job row with status 5 and
 * street 1, whatever its account.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import com.branovex.mobile.core.room.AppDatabase;

public final class MarkStreetJobsFinishedQuery extends SharedSQLiteStatement {
  public MarkStreetJobsFinishedQuery(final AppDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE job SET status = 3, finishing_time = ? WHERE status = 5 AND street = 1";
    return _query;
  }
}
