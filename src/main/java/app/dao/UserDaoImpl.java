package app.dao;

import android.database.Cursor;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomTrackingLiveData;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Locale;
import java.util.Map;

import app.job.model.User;

/**
 * Each write runs in its own transaction; the adapters are built once and reused for every call.
 */
public final class UserDaoImpl implements UserDao2 {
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
  public final RoomTrackingLiveData getUsersLiveData() {
    final String _sql = "SELECT * FROM user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.y(0, _sql);
    final InvalidationTracker tracker = __db.e;
    final String[] tableNames = {"user"};
    final AllUsersCallable callable = new AllUsersCallable(this, _statement);
    // Views become the tables behind them, so the check below sees real tables.
    final String[] resolvedNames = tracker.resolveViews(tableNames);
    // Every observed table has to be known to the invalidation tracker
    for (String tableName : resolvedNames) {
      Map tableIdLookup = tracker.d;
      // A fixed locale keeps lowercasing independent of the device locale, for example Turkish
      // dotless i.
      Locale locale = Locale.US;
      String lowerName = tableName.toLowerCase(locale);
      // An unknown table throws here, before any LiveData is built.
      if (!tableIdLookup.containsKey(lowerName)) {
        String message = "There is no table with name ".concat(tableName);
        throw new IllegalArgumentException(message);
      }
    }
    final e1.e_2 container = tracker.j;
    // The LiveData reruns the callable whenever any resolved table changes.
    return new RoomTrackingLiveData<>((RoomDatabase) container.a, container, callable, resolvedNames);
  }

  @Override
  public final void insertUser(final User user) {
    final RoomDatabase db = __db;
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final UserInsertAdapter adapter = __insertAdapterOfUser;
      final SupportSQLiteStatement statement = adapter.a();
      try {
        // Binds the user's fields, then runs the insert.
        adapter.e(statement, user);
        statement.executeInsert();
      } finally {
        adapter.d(statement);
      }
      // Reached only without an exception; otherwise endTransaction rolls the write back.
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
      final SupportSQLiteStatement statement = adapter.a();
      try {
        adapter.e(statement, user);
        // Deletes by id only; a user with no matching row changes nothing and raises no error.
        statement.executeUpdateDelete();
      } finally {
        adapter.d(statement);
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
      final SupportSQLiteStatement statement = adapter.a();
      try {
        adapter.e(statement, user);
        // An id matching no row updates nothing and raises no error.
        statement.executeUpdateDelete();
      } finally {
        adapter.d(statement);
      }
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public final User findUserByName(final String name) {
    final String _sql = "SELECT * FROM user WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.y(1, _sql);
    int _argIndex = 1;
    // A null name binds NULL, and "name = NULL" never matches, so the result is null.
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
      final Cursor _cursor = DBUtil.a(db, _statement);
      try {
        final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _columnIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _columnIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
        _result = null;
        // With several rows of that name only the first is read; with none the result stays null.
        if (_cursor.moveToFirst()) {
          _result = new User();
          _result.id = _cursor.getLong(_columnIndexOfId);
          // A SQL NULL in name or token stays a Java null instead of becoming an empty string.
          _result.name = _cursor.isNull(_columnIndexOfName) ? null : _cursor.getString(_columnIndexOfName);
          _result.token = _cursor.isNull(_columnIndexOfToken) ? null : _cursor.getString(_columnIndexOfToken);
        }
        db.setTransactionSuccessful();
      } finally {
        // Cursor and statement are freed even when reading a column throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
    return _result;
  }
}
