/*
 * Implements the abstract AppDatabase for a single `user_behavior` table at schema version 1.
 * createOpenHelper wires a RoomOpenHelper whose delegate creates, drops, validates and opens that
 * table. getUserBehaviorDao lazily builds one BehaviorDaoImpl per database object. The
 * invalidation tracker watches only `user_behavior`, and clearAllTables empties it. No
 * auto-migrations or auto-migration specs are declared.
 */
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

    // Refuses to run on the main thread, then deletes every row inside a Room transaction. The
    // delete is committed only if setTransactionSuccessful is reached, so a failing DELETE is
    // rolled back.
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `user_behavior`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint and a VACUUM shrink the file.
            // VACUUM is skipped while an outer transaction is still open, because SQLite cannot
            // vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
  public volatile BehaviorDao _userBehaviorDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 1 is the schema version this helper expects. The two strings after the delegate are checked
    // against the hash stored in room_master_table when an existing file is opened.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Nullability here must match onValidateSchema below: id, count and timestamp are NOT
        // NULL, while user_id and action_type may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_behavior` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `action_type` TEXT, `count` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps exactly one hash row, even if creation runs
        // again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '324161cf30784d68d7de41a5378b26d5')");
      }

      // Used when a destructive migration discards data: it drops the table, then notifies each
      // registered callback through onDestructiveMigration.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user_behavior`");
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Forwards first-time creation to every registered callback. The null check covers a
      // database built without callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Order matters: mDatabase and the invalidation tracker are set up before user callbacks
      // receive the connection.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes any full-text-search sync triggers left after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      // Describes the expected `user_behavior` table (five columns, id as primary key position 1,
      // no foreign keys, no indices) and reads the actual table from the file for comparison.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsUserBehavior = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
        _columnsUserBehavior.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUserBehavior.put("user_id", new androidx.room.util.TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
        _columnsUserBehavior.put("action_type", new androidx.room.util.TableInfo.Column("action_type", "TEXT", false, 0, null, 1));
        _columnsUserBehavior.put("count", new androidx.room.util.TableInfo.Column("count", "INTEGER", true, 0, null, 1));
        _columnsUserBehavior.put("timestamp", new androidx.room.util.TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysUserBehavior = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesUserBehavior = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoUserBehavior = new androidx.room.util.TableInfo("user_behavior", _columnsUserBehavior, _foreignKeysUserBehavior, _indicesUserBehavior);
        final androidx.room.util.TableInfo _existingUserBehavior = androidx.room.util.TableInfo.read(_db, "user_behavior");
        // Any difference in columns, types, nullability or keys fails validation. The message
        // prints both the expected and the found description.
        if (!_infoUserBehavior.equals(_existingUserBehavior)) {
          return new RoomOpenHelper.ValidationResult(false, "user_behavior(com.dh.auction.survey.UserBehavior).\n"
                  + " Expected:\n" + _infoUserBehavior + "\n"
                  + " Found:\n" + _existingUserBehavior);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "324161cf30784d68d7de41a5378b26d5", "b611b54677f81e066baef509659fe110");
    // Builds the SQLite helper through the configured factory, under the configured name, with the
    // callback above driving create, open and migrate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Only `user_behavior` is observed; there are no shadow tables or views to map.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_behavior");
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Declares BehaviorDao's required type converters as whatever BehaviorDaoImpl.getEmptyClassList
  // returns.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BehaviorDao.class, BehaviorDaoImpl.getEmptyClassList());
    return _typeConvertersMap;
  }

  // The volatile field gives a lock-free fast path. The second check inside synchronized(this)
  // makes concurrent first callers share one BehaviorDaoImpl.
  @Override
  public BehaviorDao getUserBehaviorDao() {
    if (_userBehaviorDao != null) {
      return _userBehaviorDao;
    } else {
      synchronized(this) {
        if(_userBehaviorDao == null) {
          _userBehaviorDao = new BehaviorDaoImpl(this);
        }
        return _userBehaviorDao;
      }
    }
  }
}
