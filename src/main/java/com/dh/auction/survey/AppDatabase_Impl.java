package com.dh.auction.survey;

import survey2.BehaviorDao;
import survey2.BehaviorDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.InvalidationTracker;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  public volatile BehaviorDao _userBehaviorDao;

  @Override
  public SupportSQLiteOpenHelper h(DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void a(SupportSQLiteDatabase _db) {
        // The columns here must match the expected map in g below, or validation reports a
        // mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_behavior` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `action_type` TEXT, `count` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the one passed with the callback below. Change both together
        // whenever the schema changes.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '324161cf30784d68d7de41a5378b26d5')");
      }

      @Override
      public void b(SupportSQLiteDatabase _db) {
        // Drops the only entity table, so all stored behavior rows are lost.
        _db.execSQL("DROP TABLE IF EXISTS `user_behavior`");
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(SupportSQLiteDatabase _db) {
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.u(_db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void f(SupportSQLiteDatabase _db) {
        m5.b_2.a(_db);
      }

      @Override
      public void e(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult g(SupportSQLiteDatabase _db) {
        // The expected shape of user_behavior. The true flag marks the NOT NULL columns (id,
        // count, timestamp). Only id has primary key position 1, matching its PRIMARY KEY
        // declaration.
        final HashMap<String, m5.d_2.a_2> _columnsUserBehavior = new HashMap<String, m5.d_2.a_2>(5);
        _columnsUserBehavior.put("id", new m5.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsUserBehavior.put("user_id", new m5.d_2.a_2("user_id", "TEXT", false, 0, null, 1));
        _columnsUserBehavior.put("action_type", new m5.d_2.a_2("action_type", "TEXT", false, 0, null, 1));
        _columnsUserBehavior.put("count", new m5.d_2.a_2("count", "INTEGER", true, 0, null, 1));
        _columnsUserBehavior.put("timestamp", new m5.d_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        // No foreign keys or indices are declared, so the table on disk must have none either for
        // the comparison to pass.
        final HashSet<m5.d_2.c_2> _foreignKeysUserBehavior = new HashSet<m5.d_2.c_2>(0);
        final HashSet<m5.d_2.e_2> _indicesUserBehavior = new HashSet<m5.d_2.e_2>(0);
        final m5.d_2 _infoUserBehavior = new m5.d_2("user_behavior", _columnsUserBehavior, _foreignKeysUserBehavior, _indicesUserBehavior);
        final m5.d_2 _existingUserBehavior = m5.d_2.a(_db, "user_behavior");
        // Any difference from the table on disk returns false. The message carries both
        // descriptions so the mismatch can be read from the error.
        if (!_infoUserBehavior.equals(_existingUserBehavior)) {
          return new RoomOpenHelper.ValidationResult(false, "user_behavior(com.dh.auction.survey.UserBehavior).\n"
                  + " Expected:\n" + _infoUserBehavior + "\n"
                  + " Found:\n" + _existingUserBehavior);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "324161cf30784d68d7de41a5378b26d5", "b611b54677f81e066baef509659fe110");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.a(config.a)
        .c(config.b)
        .b(_openCallback)
        .a();
    final SupportSQLiteOpenHelper _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // user_behavior is the only tracked table. There are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_behavior");
  }

  @Override
  public List<androidx.room.migration.Migration> j(Map<Class<Object>, Object> autoMigrationSpecs) {
    // No automatic migrations are registered.
    return Arrays.asList();
  }

  @Override
  public Set<Class<Object>> o() {
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> p() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO's converter list is keyed by the DAO interface class.
    _typeConvertersMap.put(BehaviorDao.class, BehaviorDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Built lazily. The volatile field lets later calls return without taking the lock.
  @Override
  public BehaviorDao getUserBehaviorDao() {
    if (_userBehaviorDao != null) {
      return _userBehaviorDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so concurrent first callers share one DAO.
        if(_userBehaviorDao == null) {
          _userBehaviorDao = new BehaviorDaoImpl(this);
        }
        return _userBehaviorDao;
      }
    }
  }
}
