package app.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.job.model.User;

public final class UserDeleteAdapter extends e1.d_2 {
  public final void e(SupportSQLiteStatement statement, Object entity) {
    // Only the id is bound; name and token do not affect which row goes.
    statement.bindLong(1, ((User) entity).id);
  }

  public UserDeleteAdapter(final RoomDatabase database) {
    super(database, 0);
  }

  @Override
  public final String c() {
    return "DELETE FROM `User` WHERE `id` = ?";
  }
}
