/*
 * Binds a JobPreferences entity's id, preference id and job id, in that order, to the three
 * placeholders of an insert into the JobPreferences table.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.branovex.mobile.core.room.entities.JobPreferences;

public final class JobPreferenceInsertAdapter extends EntityInsertionAdapter {
  public final void bind(SupportSQLiteStatement statement, Object entity) {
    JobPreferences jobPreferences = (JobPreferences) entity;
    statement.bindLong(1, jobPreferences.id);
    statement.bindLong(2, jobPreferences.preferenceId);
    statement.bindLong(3, jobPreferences.jobId);
  }

  public JobPreferenceInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // nullif turns an id of 0 into NULL, so an entity with id 0 is inserted with a NULL id; OR
    // ABORT makes a constraint conflict throw instead of overwriting.
    return "INSERT OR ABORT INTO `JobPreferences` (`id`,`preference_id`,`job_id`) VALUES (nullif(?, 0),?,?)";
  }
}
