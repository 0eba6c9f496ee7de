/*
 * Shared update with no bound arguments that moves every job row with status 0, 1 or 2 to status
 * 5.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import com.branovex.mobile.core.room.AppDatabase;

public final class MarkStaleJobsFailedQuery extends SharedSQLiteStatement {
  public MarkStaleJobsFailedQuery(final AppDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE job SET status = 5 WHERE status in (0, 1, 2)";
    return _query;
  }
}
