/*
 * Implements BehaviorDao against the user_behavior table through a RoomDatabase. Inserts go
 * through a prepared insertion adapter inside a transaction. Each read binds the user id and
 * action type to a pooled query, takes column 0 of the first row (or 0 if there is no row), then
 * closes the cursor and releases the query. Null arguments are bound as SQL NULL, and since "=
 * NULL" never matches in SQL, a null id or type makes the COUNT queries return 0.
 */
package survey2;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class BehaviorDaoImpl implements BehaviorDao {
  /**
   * Database that every statement and transaction in this class runs on.
   */
  public final RoomDatabase __db;

  /**
   * Binds one BehaviorRecord to the insert statement created in the constructor.
   */
  public final EntityInsertionAdapter<BehaviorRecord> __insertionAdapterOfBehaviorRecord;

  /**
   * Shared statement that deletes every row of user_behavior.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BehaviorDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBehaviorRecord = new EntityInsertionAdapter<BehaviorRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif stores an id of 0 as NULL and inserts any other id as given. OR ABORT makes a
        // constraint conflict abort the statement with an error.
        return "INSERT OR ABORT INTO `user_behavior` (`id`,`user_id`,`action_type`,`count`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final BehaviorRecord entity) {
        // Bind positions 1 to 5 follow the column order of the insert: id, user_id, action_type,
        // count, timestamp.
        statement.bindLong(1, entity.id);
        String userId = entity.userId;
        if (userId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, userId);
        }
        String actionType = entity.actionType;
        if (actionType == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, actionType);
        }
        statement.bindLong(4, entity.count);
        statement.bindLong(5, entity.timestamp);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_behavior";
        return _query;
      }
    };
  }

  /**
   * If the insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the
   * transaction back.
   */
  @Override
  public void insert(final BehaviorRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBehaviorRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int countToday(final String userId, final String actionType) {
    // Timestamps are in milliseconds, and integer division by 1000 gives seconds for 'unixepoch'.
    // Both sides are UTC dates, so "today" means the UTC day. For example, 90,000,000 ms is 90,000
    // s, which falls on UTC day 1 after the epoch.
    final String _sql = "SELECT COUNT(*) FROM user_behavior WHERE user_id = ? AND action_type = ? AND DATE(timestamp / 1000, 'unixepoch') = DATE('now')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (actionType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, actionType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row even when nothing matches; the else branch only covers an empty
      // cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countRecent3Days(final String userId, final String actionType) {
    // The >= comparison includes the current UTC date and the three dates before it. If today is
    // day 10, records on days 7 to 10 match, and so do any later-dated ones.
    final String _sql = "SELECT COUNT(*) FROM user_behavior WHERE user_id = ? AND action_type = ? AND DATE(timestamp / 1000, 'unixepoch') >= DATE('now', '-3 days')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (actionType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, actionType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countRecent30Days(final String userId, final String actionType) {
    // Same window rule with 30 days, so 31 UTC dates up to today match.
    final String _sql = "SELECT COUNT(*) FROM user_behavior WHERE user_id = ? AND action_type = ? AND DATE(timestamp / 1000, 'unixepoch') >= DATE('now', '-30 days')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (actionType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, actionType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int sumCount(final String userId, final String actionType) {
    // Adds up the stored count column over all matching rows, with no date limit, instead of
    // counting rows.
    final String _sql = "SELECT SUM(count) FROM user_behavior WHERE user_id = ? AND action_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (actionType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, actionType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an immutable empty list.
   */
  public static List<Class<?>> getEmptyClassList() {
    return Collections.emptyList();
  }
}
