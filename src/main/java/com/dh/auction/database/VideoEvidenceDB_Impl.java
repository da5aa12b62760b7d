/*
 * Implements the Room database for the single UploadVideo table. When Room opens the database it
 * calls createOpenHelper; that helper's delegate creates the table, checks an existing table
 * against the expected sixteen-column schema, and passes lifecycle events to the registered
 * callbacks. createInvalidationTracker ties change notices to UploadVideo, and getUploadVideoDao
 * lazily builds one VideoDaoImpl that every caller shares. The migration and converter lists
 * returned here are used by Room during setup.
 */
package com.dh.auction.database;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.InvalidationTracker;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.upload2.UploadVideoMigration;
import upload.VideoDao;
import upload.VideoDaoImpl;

public final class VideoEvidenceDB_Impl extends VideoEvidenceDB {

    /**
     * Deletes every UploadVideo row in one transaction; assertNotMainThread throws on the main
     * thread unless main-thread queries were allowed. If the delete fails, no success mark is set,
     * so endTransaction rolls it back, but the finally block still checkpoints and vacuums.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `UploadVideo`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Volatile so that the unlocked first read in getUploadVideoDao sees a fully built DAO
     * published by another thread.
     */
    public volatile VideoDao _uploadVideoDao;

    // invalidation tracker for the UploadVideo table
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the table has no FTS shadow tables and no views depend on
        // it.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UploadVideo");
    }

    // open helper with schema version 3 and its identity hashes
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
        final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            //define schema information during database creation
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // uploadParams is the only nullable column and id autoincrements; the last four
                // columns carry DEFAULT clauses that the validation below expects to find.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `UploadVideo` (`videoType` INTEGER NOT NULL, `videoDuration` INTEGER NOT NULL, `accountId` INTEGER NOT NULL, `videoCode` TEXT NOT NULL, `videoPath` TEXT NOT NULL, `videoUrl` TEXT NOT NULL, `merchandiseIds` TEXT NOT NULL, `points` TEXT NOT NULL, `imeis` TEXT NOT NULL, `expressNo` TEXT NOT NULL, `uploadParams` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeMillis` INTEGER NOT NULL DEFAULT 0, `recordingMethod` TEXT NOT NULL DEFAULT '', `recordingPort` TEXT NOT NULL DEFAULT '', `completionMethod` TEXT NOT NULL DEFAULT '')");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 of room_master_table stores the identity hash, which Room checks on later
                // opens to detect a stored schema that no longer matches this code.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd105dc75858ca449cec708886a4a16ff')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs on destructive migration: drops the table first, then tells each registered
                // callback through onDestructiveMigration.
                _db.execSQL("DROP TABLE IF EXISTS `UploadVideo`");
                if (VideoEvidenceDB_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = VideoEvidenceDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) VideoEvidenceDB_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (VideoEvidenceDB_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = VideoEvidenceDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) VideoEvidenceDB_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set and the invalidation tracker is started before the callbacks
                // run, so a callback that queries sees a working database.
                VideoEvidenceDB_Impl.this.mDatabase = _db;
                VideoEvidenceDB_Impl.this.internalInitInvalidationTracker(_db);
                if (VideoEvidenceDB_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = VideoEvidenceDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) VideoEvidenceDB_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // After migrations, removes any FTS content-sync triggers Room manages.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
            }

            // compares the existing UploadVideo table with the expected schema
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Capacity 16 matches the sixteen columns; each Column gives the name, type,
                // not-null flag, primary-key position (0 for none, 1 for id) and default SQL.
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsUploadVideo = new HashMap<String, androidx.room.util.TableInfo.Column>(16);
                _columnsUploadVideo.put("videoType", new androidx.room.util.TableInfo.Column("videoType", "INTEGER", true, 0, null, 1));
                _columnsUploadVideo.put("videoDuration", new androidx.room.util.TableInfo.Column("videoDuration", "INTEGER", true, 0, null, 1));
                _columnsUploadVideo.put("accountId", new androidx.room.util.TableInfo.Column("accountId", "INTEGER", true, 0, null, 1));
                _columnsUploadVideo.put("videoCode", new androidx.room.util.TableInfo.Column("videoCode", "TEXT", true, 0, null, 1));
                _columnsUploadVideo.put("videoPath", new androidx.room.util.TableInfo.Column("videoPath", "TEXT", true, 0, null, 1));
                _columnsUploadVideo.put("videoUrl", new androidx.room.util.TableInfo.Column("videoUrl", "TEXT", true, 0, null, 1));
                _columnsUploadVideo.put("merchandiseIds", new androidx.room.util.TableInfo.Column("merchandiseIds", "TEXT", true, 0, null, 1));
                _columnsUploadVideo.put("points", new androidx.room.util.TableInfo.Column("points", "TEXT", true, 0, null, 1));
                _columnsUploadVideo.put("imeis", new androidx.room.util.TableInfo.Column("imeis", "TEXT", true, 0, null, 1));
                _columnsUploadVideo.put("expressNo", new androidx.room.util.TableInfo.Column("expressNo", "TEXT", true, 0, null, 1));
                _columnsUploadVideo.put("uploadParams", new androidx.room.util.TableInfo.Column("uploadParams", "TEXT", false, 0, null, 1));
                _columnsUploadVideo.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // These defaults must agree with the DEFAULT clauses in createAllTables, or an
                // existing table is reported as mismatched.
                _columnsUploadVideo.put("timeMillis", new androidx.room.util.TableInfo.Column("timeMillis", "INTEGER", true, 0, "0", 1));
                _columnsUploadVideo.put("recordingMethod", new androidx.room.util.TableInfo.Column("recordingMethod", "TEXT", true, 0, "''", 1));
                _columnsUploadVideo.put("recordingPort", new androidx.room.util.TableInfo.Column("recordingPort", "TEXT", true, 0, "''", 1));
                _columnsUploadVideo.put("completionMethod", new androidx.room.util.TableInfo.Column("completionMethod", "TEXT", true, 0, "''", 1));
                // No foreign keys or indices are expected, so an index added to the stored table
                // would also fail the comparison.
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysUploadVideo = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesUploadVideo = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoUploadVideo = new androidx.room.util.TableInfo("UploadVideo", _columnsUploadVideo, _foreignKeysUploadVideo, _indicesUploadVideo);
                final androidx.room.util.TableInfo _existingUploadVideo = androidx.room.util.TableInfo.read(_db, "UploadVideo");
                // On a mismatch the result carries both table descriptions, and Room refuses to
                // open the database with that message.
                if (!_infoUploadVideo.equals(_existingUploadVideo)) {
                    return new RoomOpenHelper.ValidationResult(false, "UploadVideo(com.dh.auction.bean.video.UploadVideo).\n"
                            + " Expected:\n" + _infoUploadVideo + "\n"
                            + " Found:\n" + _existingUploadVideo);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d105dc75858ca449cec708886a4a16ff", "eef31de8ee6075178ab7012a398dc681");
        // The file name comes from config, which the builder in VideoEvidenceDB sets to
        // "app_database", and the RoomOpenHelper acts as the open callback.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openHelper)
                .build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    // migrations attached to this database
    @Override
    public List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
        // Builds a new one-element list on every call; the autoMigrationSpecs argument is not
        // consulted.
        return Arrays.asList(new androidx.room.migration.Migration[]{new UploadVideoMigration()});
    }

    @Override
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // VideoDao needs the converters that VideoDaoImpl reports, and Room checks that each one
        // has been supplied through the builder.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(VideoDao.class, VideoDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public VideoDao getUploadVideoDao() {
        // Double-checked locking: the unlocked read serves the usual case, and the recheck under
        // the lock stops two threads from each building a VideoDaoImpl, so one DAO serves this
        // database.
        if (_uploadVideoDao != null) {
            return _uploadVideoDao;
        } else {
            synchronized (this) {
                if(_uploadVideoDao == null) {
                    _uploadVideoDao = new VideoDaoImpl(this);
                }
                return _uploadVideoDao;
            }
        }
    }
}
