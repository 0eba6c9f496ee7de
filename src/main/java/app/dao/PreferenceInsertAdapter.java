/*
 * Binds a Preference's id and nullable name to an insert into the Preference table, writing SQL
 * NULL when the name is null.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.branovex.mobile.core.room.entities.Preference;

public final class PreferenceInsertAdapter extends EntityInsertionAdapter {
  public final void bind(SupportSQLiteStatement statement, Object entity) {
    Preference preference = (Preference) entity;
    statement.bindLong(1, preference.id);
    if (preference.name == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, preference.name);
    }
  }

  public PreferenceInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // OR REPLACE deletes a conflicting row and writes the new one; nullif turns an id of 0 into
    // NULL, so id 0 with name "x" inserts a NULL id.
    return "INSERT OR REPLACE INTO `Preference` (`id`,`name`) VALUES (nullif(?, 0),?)";
  }
}
