/*
 * Shared delete statement that removes job rows whose finishing_time is earlier than the bound
 * argument and whose status is 3 or 4.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import com.branovex.mobile.core.room.AppDatabase;

public final class DeleteFinishedJobsQuery extends SharedSQLiteStatement {
  public DeleteFinishedJobsQuery(final AppDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM job WHERE finishing_time < ? AND status in (3,4)";
    return _query;
  }
}
