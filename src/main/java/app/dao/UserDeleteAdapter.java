/*
 * Binds only a User's id to a delete of the User row with that id; name and token play no part,
 * and an id with no row deletes nothing.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.job.model.User;

public final class UserDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public final void bind(SupportSQLiteStatement statement, Object entity) {
    statement.bindLong(1, ((User) entity).id);
  }

  public UserDeleteAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `User` WHERE `id` = ?";
  }
}
