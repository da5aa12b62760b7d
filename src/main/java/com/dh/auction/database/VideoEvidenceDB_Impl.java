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

    public volatile VideoDao _uploadVideoDao;

    // invalidation tracker for the UploadVideo table
    @Override
    public InvalidationTracker g() {
        // Both maps are empty, so only the UploadVideo table is passed in.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UploadVideo");
    }

    // open helper with schema version 3 and its identity hashes
    @Override
    public SupportSQLiteOpenHelper h(androidx.room.DatabaseConfiguration config) {
        final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            //define schema information during database creation
            @Override
            public void a(SupportSQLiteDatabase _db) {
                // These columns, types, NOT NULL flags and defaults must match the expected map in
                // g, or the check there fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `UploadVideo` (`videoType` INTEGER NOT NULL, `videoDuration` INTEGER NOT NULL, `accountId` INTEGER NOT NULL, `videoCode` TEXT NOT NULL, `videoPath` TEXT NOT NULL, `videoUrl` TEXT NOT NULL, `merchandiseIds` TEXT NOT NULL, `points` TEXT NOT NULL, `imeis` TEXT NOT NULL, `expressNo` TEXT NOT NULL, `uploadParams` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeMillis` INTEGER NOT NULL DEFAULT 0, `recordingMethod` TEXT NOT NULL DEFAULT '', `recordingPort` TEXT NOT NULL DEFAULT '', `completionMethod` TEXT NOT NULL DEFAULT '')");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash literal must stay equal to the first hash passed at the end of this
                // helper.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd105dc75858ca449cec708886a4a16ff')");
            }

            @Override
            public void b(SupportSQLiteDatabase _db) {
                // Dropping the table deletes every stored video record.
                _db.execSQL("DROP TABLE IF EXISTS `UploadVideo`");
                if (VideoEvidenceDB_Impl.this.h != null) {
                    for (int _i = 0, _size = VideoEvidenceDB_Impl.this.h.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) VideoEvidenceDB_Impl.this.h.get(_i)).b(_db);
                    }
                }
            }

            @Override
            public void c(SupportSQLiteDatabase _db) {
                if (VideoEvidenceDB_Impl.this.h != null) {
                    for (int _i = 0, _size = VideoEvidenceDB_Impl.this.h.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) VideoEvidenceDB_Impl.this.h.get(_i)).a(_db);
                    }
                }
            }

            @Override
            public void d(SupportSQLiteDatabase _db) {
                // a is assigned before u runs and before any entry of h is called with _db.
                VideoEvidenceDB_Impl.this.a = _db;
                VideoEvidenceDB_Impl.this.u(_db);
                if (VideoEvidenceDB_Impl.this.h != null) {
                    for (int _i = 0, _size = VideoEvidenceDB_Impl.this.h.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) VideoEvidenceDB_Impl.this.h.get(_i)).c(_db);
                    }
                }
            }

            @Override
            public void e(SupportSQLiteDatabase _db) {
            }

            @Override
            public void f(SupportSQLiteDatabase _db) {
                m5.b_2.a(_db);
            }

            // compares the existing UploadVideo table with the expected schema
            @Override
            public RoomOpenHelper.ValidationResult g(SupportSQLiteDatabase _db) {
                // Capacity 16 equals the 16 columns declared in the CREATE TABLE statement.
                final HashMap<String, m5.d_2.a_2> _columnsUploadVideo = new HashMap<String, m5.d_2.a_2>(16);
                _columnsUploadVideo.put("videoType", new m5.d_2.a_2("videoType", "INTEGER", true, 0, null, 1));
                _columnsUploadVideo.put("videoDuration", new m5.d_2.a_2("videoDuration", "INTEGER", true, 0, null, 1));
                _columnsUploadVideo.put("accountId", new m5.d_2.a_2("accountId", "INTEGER", true, 0, null, 1));
                _columnsUploadVideo.put("videoCode", new m5.d_2.a_2("videoCode", "TEXT", true, 0, null, 1));
                _columnsUploadVideo.put("videoPath", new m5.d_2.a_2("videoPath", "TEXT", true, 0, null, 1));
                _columnsUploadVideo.put("videoUrl", new m5.d_2.a_2("videoUrl", "TEXT", true, 0, null, 1));
                _columnsUploadVideo.put("merchandiseIds", new m5.d_2.a_2("merchandiseIds", "TEXT", true, 0, null, 1));
                _columnsUploadVideo.put("points", new m5.d_2.a_2("points", "TEXT", true, 0, null, 1));
                _columnsUploadVideo.put("imeis", new m5.d_2.a_2("imeis", "TEXT", true, 0, null, 1));
                _columnsUploadVideo.put("expressNo", new m5.d_2.a_2("expressNo", "TEXT", true, 0, null, 1));
                // uploadParams is the only column passed false, matching the only TEXT column
                // without NOT NULL.
                _columnsUploadVideo.put("uploadParams", new m5.d_2.a_2("uploadParams", "TEXT", false, 0, null, 1));
                // id is the only column with 1 in the fourth argument, lining up with its PRIMARY
                // KEY in the SQL.
                _columnsUploadVideo.put("id", new m5.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                // Defaults are given as SQL literal text, "0" and "''" with quotes, matching the
                // DEFAULT clauses.
                _columnsUploadVideo.put("timeMillis", new m5.d_2.a_2("timeMillis", "INTEGER", true, 0, "0", 1));
                _columnsUploadVideo.put("recordingMethod", new m5.d_2.a_2("recordingMethod", "TEXT", true, 0, "''", 1));
                _columnsUploadVideo.put("recordingPort", new m5.d_2.a_2("recordingPort", "TEXT", true, 0, "''", 1));
                _columnsUploadVideo.put("completionMethod", new m5.d_2.a_2("completionMethod", "TEXT", true, 0, "''", 1));
                final HashSet<m5.d_2.c_2> _foreignKeysUploadVideo = new HashSet<m5.d_2.c_2>(0);
                final HashSet<m5.d_2.e_2> _indicesUploadVideo = new HashSet<m5.d_2.e_2>(0);
                final m5.d_2 _infoUploadVideo = new m5.d_2("UploadVideo", _columnsUploadVideo, _foreignKeysUploadVideo, _indicesUploadVideo);
                // Reads the table as it exists in _db, to compare with the expected description.
                final m5.d_2 _existingUploadVideo = m5.d_2.a(_db, "UploadVideo");
                // Any difference returns false with both the expected and found descriptions in
                // the message.
                if (!_infoUploadVideo.equals(_existingUploadVideo)) {
                    return new RoomOpenHelper.ValidationResult(false, "UploadVideo(com.dh.auction.bean.video.UploadVideo).\n"
                            + " Expected:\n" + _infoUploadVideo + "\n"
                            + " Found:\n" + _existingUploadVideo);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d105dc75858ca449cec708886a4a16ff", "eef31de8ee6075178ab7012a398dc681");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.a(config.a)
                .c(config.b)
                .b(_openHelper)
                .a();
        return config.c.a(_sqliteConfig);
    }

    // migrations attached to this database
    @Override
    public List<androidx.room.migration.Migration> j(Map<Class<Object>, Object> autoMigrationSpecs) {
        // UploadVideoMigration is the only migration, and autoMigrationSpecs is not read.
        return Arrays.asList(new androidx.room.migration.Migration[]{new UploadVideoMigration()});
    }

    @Override
    public Set<Class<Object>> o() {
        // Always returns a new empty set.
        return new HashSet<Class<Object>>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> p() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // VideoDao is registered with the converters VideoDaoImpl reports it needs.
        _typeConvertersMap.put(VideoDao.class, VideoDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public VideoDao getUploadVideoDao() {
        // The first read takes no lock; volatile lets other threads see the assigned instance.
        if (_uploadVideoDao != null) {
            return _uploadVideoDao;
        } else {
            synchronized (this) {
                // The check is repeated under the lock so two threads arriving together create
                // only one VideoDaoImpl.
                if(_uploadVideoDao == null) {
                    _uploadVideoDao = new VideoDaoImpl(this);
                }
                return _uploadVideoDao;
            }
        }
    }
}
