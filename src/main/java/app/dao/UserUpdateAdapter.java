/*
 * Binds a User to an update that rewrites the id, name and token of the User row with the same id,
 * with SQL NULL for null strings.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.job.model.User;

public final class UserUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public final void bind(SupportSQLiteStatement statement, Object entity) {
    User user = (User) entity;
    statement.bindLong(1, user.id);
    String name = user.name;
    if (name == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, name);
    }
    String token = user.token;
    if (token == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, token);
    }
    // The id is bound twice: position 1 sets the column and position 4 picks the row, so user 7
    // updates row 7 and its id stays 7.
    statement.bindLong(4, user.id);
  }

  public UserUpdateAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "UPDATE OR ABORT `User` SET `id` = ?,`name` = ?,`token` = ? WHERE `id` = ?";
  }
}
