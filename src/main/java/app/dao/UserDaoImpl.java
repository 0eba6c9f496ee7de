/*
 * Runs User reads and writes against one RoomDatabase. Each write uses one of three adapters built
 * in the constructor: inside a transaction it acquires the adapter's pooled statement, binds the
 * user, executes it and releases it. Reads build a RoomSQLiteQuery and map cursor rows to User
 * objects. The lookup returns the first match. The observable list passes an AllUsersCallable to
 * the invalidation tracker, so its LiveData queries again whenever the user table changes.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.job.model.User;

public final class UserDaoImpl implements UserDao2 {
  /**
   * Public so AllUsersCallable can run its query and transaction on the same database.
   */
  public final RoomDatabase __db;

  public final UserInsertAdapter __insertAdapterOfUser;

  public final UserDeleteAdapter __deleteAdapterOfUser;

  public final UserUpdateAdapter __updateAdapterOfUser;

  public UserDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfUser = new UserInsertAdapter(__db);
    this.__deleteAdapterOfUser = new UserDeleteAdapter(__db);
    this.__updateAdapterOfUser = new UserUpdateAdapter(__db);
  }

  @Override
  public final LiveData getUsersLiveData() {
    final String _sql = "SELECT * FROM user";
    // No bind arguments; this statement is released by AllUsersCallable.finalize, not here,
    // because the LiveData reruns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final InvalidationTracker tracker = __db.getInvalidationTracker();
    final String[] tableNames = {"user"};
    final AllUsersCallable callable = new AllUsersCallable(this, _statement);
    // The tracker resolves views to their tables and throws on a table it does not know; the
    // LiveData reruns the callable, in a transaction, whenever the table changes.
    return tracker.createLiveData(tableNames, true, callable);
  }

  @Override
  public final void insertUser(final User user) {
    final RoomDatabase db = __db;
    // Room's check that this blocking call is not made inside a suspending transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final UserInsertAdapter adapter = __insertAdapterOfUser;
      // The statement goes back to the adapter in the finally block even when execution throws, so
      // a failed write does not keep it.
      final SupportSQLiteStatement statement = adapter.acquire();
      try {
        adapter.bind(statement, user);
        // With INSERT OR ABORT a duplicate id throws here, skipping setTransactionSuccessful, so
        // the transaction rolls back.
        statement.executeInsert();
      } finally {
        adapter.release(statement);
      }
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public final void deleteUser(final User user) {
    final RoomDatabase db = __db;
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final UserDeleteAdapter adapter = __deleteAdapterOfUser;
      final SupportSQLiteStatement statement = adapter.acquire();
      try {
        adapter.bind(statement, user);
        // Matches on id only; if no row has that id, nothing is deleted and no error is raised,
        // and the affected count is ignored.
        statement.executeUpdateDelete();
      } finally {
        adapter.release(statement);
      }
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public final void updateUser(final User user) {
    final RoomDatabase db = __db;
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final UserUpdateAdapter adapter = __updateAdapterOfUser;
      final SupportSQLiteStatement statement = adapter.acquire();
      try {
        adapter.bind(statement, user);
        // Rewrites name and token of the row with the user's id; a missing id changes nothing.
        statement.executeUpdateDelete();
      } finally {
        adapter.release(statement);
      }
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public final User findUserByName(final String name) {
    final String _sql = "SELECT * FROM user WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds SQL NULL, and "name = NULL" is never true in SQL, so null always yields a
    // null result.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final RoomDatabase db = __db;
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    User _result;
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, false);
      try {
        final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _columnIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _columnIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
        _result = null;
        // Only the first row is read; with several users of the same name, the one returned
        // depends on row order, and no rows give null.
        if (_cursor.moveToFirst()) {
          _result = new User();
          _result.id = _cursor.getLong(_columnIndexOfId);
          _result.name = _cursor.isNull(_columnIndexOfName) ? null : _cursor.getString(_columnIndexOfName);
          _result.token = _cursor.isNull(_columnIndexOfToken) ? null : _cursor.getString(_columnIndexOfToken);
        }
        db.setTransactionSuccessful();
      } finally {
        _cursor.close();
        // Released here because this query runs once, unlike the one kept by the LiveData
        // callable.
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
    return _result;
  }
}
