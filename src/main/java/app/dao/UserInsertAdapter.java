/*
 * Binds a User's id, name and token to an insert into the User table, writing SQL NULL for a null
 * name or token.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.job.model.User;

public final class UserInsertAdapter extends EntityInsertionAdapter {
  /**
   * Bind positions follow the column order in createQuery(): 1 id, 2 name, 3 token.
   */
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
  }

  public UserInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // OR ABORT throws on a conflicting row rather than replacing it; nullif turns an id of 0 into
    // NULL, so a new User with id 0 is inserted with a NULL id.
    return "INSERT OR ABORT INTO `User` (`id`,`name`,`token`) VALUES (nullif(?, 0),?,?)";
  }
}
