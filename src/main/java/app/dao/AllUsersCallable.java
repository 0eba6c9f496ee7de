/*
 * Turns every row of a prepared query into a list of User objects, reading inside a transaction on
 * the DAO's RoomDatabase. UserDaoImpl builds it with an acquired statement and hands it to the
 * invalidation tracker's LiveData, which may run call() many times. The statement is released only
 * in finalize, not after each call, so it stays usable for each rerun.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.job.model.User;

public final class AllUsersCallable implements Callable {
  public final UserDaoImpl userDao;

  public final RoomSQLiteQuery statement;

  public AllUsersCallable(UserDaoImpl userDaoImpl, RoomSQLiteQuery roomQuery) {
    this.userDao = userDaoImpl;
    this.statement = roomQuery;
  }

  @Override
  public final void finalize() {
    statement.release();
  }

  @Override
  public final Object call() {
    UserDaoImpl userDAO = this.userDao;
    RoomDatabase db = userDAO.__db;
    db.beginTransaction();
    try {
      Cursor cursor = DBUtil.query(db, statement, false);
      try {
        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        int tokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "token");
        // Sized from the row count so the list does not grow while rows are added; zero rows give
        // an empty list, not null.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
          User user = new User();
          user.id = cursor.getLong(idIndex);
          // An SQL NULL in name or token leaves the field null.
          user.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
          user.token = cursor.isNull(tokenIndex) ? null : cursor.getString(tokenIndex);
          arrayList.add(user);
        }
        // Marked successful before returning, so the finally blocks close the cursor and then
        // commit; an exception skips this and the transaction ends without commit.
        db.setTransactionSuccessful();
        return arrayList;
      } finally {
        cursor.close();
      }
    } finally {
      db.endTransaction();
    }

  }
}
