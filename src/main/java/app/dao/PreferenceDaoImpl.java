/*
 * Implements UserDao; the constructor creates a Preference insert adapter without storing it.
 */
package app.dao;

import androidx.room.RoomDatabase;

public final class PreferenceDaoImpl implements UserDao {
  public PreferenceDaoImpl(final RoomDatabase __db) {
    new PreferenceInsertAdapter(__db);
  }
}
