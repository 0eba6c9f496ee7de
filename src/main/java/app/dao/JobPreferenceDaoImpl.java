/*
 * Implements PreferenceDao; the constructor creates a JobPreferences insert adapter without
 * storing it.
 */
package app.dao;

import androidx.room.RoomDatabase;

public final class JobPreferenceDaoImpl implements PreferenceDao {
  public JobPreferenceDaoImpl(final RoomDatabase __db) {
    new JobPreferenceInsertAdapter(__db);
  }
}
