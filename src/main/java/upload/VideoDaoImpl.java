/*
 * Maps UploadVideo objects to rows of the UploadVideo table and back. Three statement adapters,
 * for insert, delete and update, are built once in the constructor and share one RoomDatabase.
 * Each write runs inside its own transaction, which is committed only when the adapter call
 * returns without an exception. queryVideos reads rows for one account and rebuilds each object
 * from the cursor. List and object fields are stored as JSON text through JsonUtils, both when
 * binding and when reading. Every public operation rejects calls made on the main thread before
 * touching the database.
 */
package upload;

import android.database.Cursor;

import com.dh.auction.bean.FileUploadParams;
import com.dh.auction.bean.video.UploadVideo;
import com.dh.auction.bean.video.VideoPoints;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.upload2.JsonUtils;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class VideoDaoImpl implements VideoDao {
  /**
   * Shared by all adapters and methods; it provides the thread check, the transactions and the
   * query execution.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<UploadVideo> __insertionAdapterOfUploadVideo;

  public final EntityDeletionOrUpdateAdapter<UploadVideo> __deletionAdapterOfUploadVideo;

  public final EntityDeletionOrUpdateAdapter<UploadVideo> __updateAdapterOfUploadVideo;

  public VideoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadVideo = new EntityInsertionAdapter<UploadVideo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception. nullif(?, 0)
        // turns an id of 0 into NULL, so a new video with id 0 stores no explicit id. A nonzero
        // id, such as 7, is written as given.
        return "INSERT OR ABORT INTO `UploadVideo` (`videoType`,`videoDuration`,`accountId`,`videoCode`,`videoPath`,`videoUrl`,`merchandiseIds`,`points`,`imeis`,`expressNo`,`uploadParams`,`id`,`timeMillis`,`recordingMethod`,`recordingPort`,`completionMethod`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadVideo value) {
        // Parameter indexes 1 to 16 follow the column order in the INSERT string. Adding or
        // reordering a column means changing both in step.
        stmt.bindLong(1, value.getVideoType());
        stmt.bindLong(2, value.getVideoDuration());
        stmt.bindLong(3, value.getAccountId());
        if (value.getVideoCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVideoCode());
        }
        if (value.getVideoPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVideoPath());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVideoUrl());
        }
        // The merchandise list is stored as JSON text. If JsonUtils gives null, the column is set
        // to SQL NULL instead of a string.
        final String _tmp_merchandiseIds = JsonUtils.encodeStringList(value.getMerchandiseIds());
        if (_tmp_merchandiseIds == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_merchandiseIds);
        }
        // Points and the upload parameters below are also stored as JSON text. A null encoding is
        // bound as NULL in the same way.
        final String _tmp_points = JsonUtils.encodeVideoPoints(value.getPoints());
        if (_tmp_points == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_points);
        }
        final String _tmp_imeis = JsonUtils.encodeStringList(value.getImeis());
        if (_tmp_imeis == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_imeis);
        }
        if (value.getExpressNo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getExpressNo());
        }
        final String _tmp_uploadParams = JsonUtils.encodeUploadParams(value.getUploadParams());
        if (_tmp_uploadParams == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_uploadParams);
        }
        // The raw id is bound here; the nullif in the SQL decides whether it is stored or replaced
        // by NULL.
        stmt.bindLong(12, value.getId());
        stmt.bindLong(13, value.getTimeMillis());
        if (value.getRecordingMethod() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRecordingMethod());
        }
        if (value.getRecordingPort() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRecordingPort());
        }
        if (value.getCompletionMethod() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCompletionMethod());
        }
      }
    };
    // Deletes match on id alone, so the other fields of the passed object do not affect which row
    // is removed.
    this.__deletionAdapterOfUploadVideo = new EntityDeletionOrUpdateAdapter<UploadVideo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UploadVideo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadVideo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfUploadVideo = new EntityDeletionOrUpdateAdapter<UploadVideo>(__db) {
      @Override
      public String createQuery() {
        // The SET list includes id itself, and the WHERE clause also uses the id. Both are bound
        // from getId, so the row keeps its id and only the other columns change.
        return "UPDATE OR ABORT `UploadVideo` SET `videoType` = ?,`videoDuration` = ?,`accountId` = ?,`videoCode` = ?,`videoPath` = ?,`videoUrl` = ?,`merchandiseIds` = ?,`points` = ?,`imeis` = ?,`expressNo` = ?,`uploadParams` = ?,`id` = ?,`timeMillis` = ?,`recordingMethod` = ?,`recordingPort` = ?,`completionMethod` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadVideo value) {
        // The binding order repeats the insert adapter's order for the first sixteen parameters.
        // The two adapters must be kept in sync with the column list.
        stmt.bindLong(1, value.getVideoType());
        stmt.bindLong(2, value.getVideoDuration());
        stmt.bindLong(3, value.getAccountId());
        if (value.getVideoCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVideoCode());
        }
        if (value.getVideoPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVideoPath());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVideoUrl());
        }
        final String _tmp_merchandiseIds = JsonUtils.encodeStringList(value.getMerchandiseIds());
        if (_tmp_merchandiseIds == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_merchandiseIds);
        }
        final String _tmp_points = JsonUtils.encodeVideoPoints(value.getPoints());
        if (_tmp_points == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_points);
        }
        final String _tmp_imeis = JsonUtils.encodeStringList(value.getImeis());
        if (_tmp_imeis == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_imeis);
        }
        if (value.getExpressNo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getExpressNo());
        }
        final String _tmp_uploadParams = JsonUtils.encodeUploadParams(value.getUploadParams());
        if (_tmp_uploadParams == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_uploadParams);
        }
        stmt.bindLong(12, value.getId());
        stmt.bindLong(13, value.getTimeMillis());
        if (value.getRecordingMethod() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRecordingMethod());
        }
        if (value.getRecordingPort() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRecordingPort());
        }
        if (value.getCompletionMethod() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCompletionMethod());
        }
        // The 17th parameter feeds the WHERE clause. If no row has this id, the update changes
        // nothing and raises no error.
        stmt.bindLong(17, value.getId());
      }
    };
  }

  @Override
  public long insert(final UploadVideo video) {
    // Rejects main-thread callers before the transaction opens, so a misuse never leaves a
    // transaction started.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the inserted row id. If it throws, setTransactionSuccessful is
      // skipped and endTransaction rolls the insert back.
      final long _result = __insertionAdapterOfUploadVideo.insertAndReturnId(video);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // This always runs, and it commits only if the transaction was marked successful.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UploadVideo video) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The deleted-row count is not used, so deleting a video with no matching row completes
      // silently.
      __deletionAdapterOfUploadVideo.handle(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UploadVideo video) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The updated-row count is discarded too, so an update that matches no row is
      // indistinguishable from a successful one.
      __updateAdapterOfUploadVideo.handle(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UploadVideo> queryVideos(final long accountId, final String merchandiseId) {
    // The merchandiseIds column holds JSON text, and the pattern wraps the id in double quotes to
    // match it as a whole quoted element. For example, stored ["A1","B2"] and id B2 gives the
    // pattern %"B2"%, which matches, while id B gives %"B"%, which does not. A null id makes "? IS
    // NULL" true, so every video of the account is returned. Rows come newest id first.
    final String _sql = "SELECT * FROM UploadVideo WHERE accountId = ? AND (? IS NULL OR merchandiseIds LIKE '%\"' || ? || '\"%') ORDER BY id DESC";
    // The 3 is the number of placeholders in the SQL. The pooled statement must be released after
    // use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accountId);
    // The merchandise id is bound twice because the SQL uses it at two separate placeholders: once
    // for the null test and once inside the LIKE pattern.
    _argIndex = 2;
    if (merchandiseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, merchandiseId);
    }
    _argIndex = 3;
    if (merchandiseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, merchandiseId);
    }
    __db.assertNotMainThread();
    // The false argument asks DBUtil not to copy the cursor, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. If any named column is absent,
      // getColumnIndexOrThrow throws before any row is read.
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoType");
      final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDuration");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfVideoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCode");
      final int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfMerchandiseIds = CursorUtil.getColumnIndexOrThrow(_cursor, "merchandiseIds");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
      final int _cursorIndexOfImeis = CursorUtil.getColumnIndexOrThrow(_cursor, "imeis");
      final int _cursorIndexOfExpressNo = CursorUtil.getColumnIndexOrThrow(_cursor, "expressNo");
      final int _cursorIndexOfUploadParams = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadParams");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timeMillis");
      final int _cursorIndexOfRecordingMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingMethod");
      final int _cursorIndexOfRecordingPort = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingPort");
      final int _cursorIndexOfCompletionMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "completionMethod");
      // Sizes the list from the cursor row count, so an empty result produces an empty list rather
      // than null.
      final List<UploadVideo> _result = new ArrayList<UploadVideo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        final long _tmpVideoDuration;
        _tmpVideoDuration = _cursor.getLong(_cursorIndexOfVideoDuration);
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        final String _tmpVideoCode;
        if (_cursor.isNull(_cursorIndexOfVideoCode)) {
          _tmpVideoCode = null;
        } else {
          _tmpVideoCode = _cursor.getString(_cursorIndexOfVideoCode);
        }
        final String _tmpVideoPath;
        if (_cursor.isNull(_cursorIndexOfVideoPath)) {
          _tmpVideoPath = null;
        } else {
          _tmpVideoPath = _cursor.getString(_cursorIndexOfVideoPath);
        }
        final String _tmpVideoUrl;
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _tmpVideoUrl = null;
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        final List<String> _tmpMerchandiseIds;
        final String _tmp;
        // A NULL column gives a null string, which is passed on to JsonUtils. How null decodes
        // depends on JsonUtils.
        if (_cursor.isNull(_cursorIndexOfMerchandiseIds)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMerchandiseIds);
        }
        _tmpMerchandiseIds = JsonUtils.decodeStringList(_tmp);
        final List<VideoPoints> _tmpPoints;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPoints)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPoints);
        }
        _tmpPoints = JsonUtils.decodeVideoPoints(_tmp_1);
        final List<String> _tmpImeis;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfImeis)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfImeis);
        }
        _tmpImeis = JsonUtils.decodeStringList(_tmp_2);
        final String _tmpExpressNo;
        if (_cursor.isNull(_cursorIndexOfExpressNo)) {
          _tmpExpressNo = null;
        } else {
          _tmpExpressNo = _cursor.getString(_cursorIndexOfExpressNo);
        }
        final FileUploadParams _tmpUploadParams;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUploadParams)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUploadParams);
        }
        _tmpUploadParams = JsonUtils.decodeUploadParams(_tmp_3);
        final UploadVideo _item;
        // The constructor takes eleven fields. Id, timeMillis and the three recording fields are
        // then set through setters, in the steps that follow.
        _item = new UploadVideo(_tmpVideoType,_tmpVideoDuration,_tmpAccountId,_tmpVideoCode,_tmpVideoPath,_tmpVideoUrl,_tmpMerchandiseIds,_tmpPoints,_tmpImeis,_tmpExpressNo,_tmpUploadParams);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpTimeMillis;
        _tmpTimeMillis = _cursor.getLong(_cursorIndexOfTimeMillis);
        _item.setTimeMillis(_tmpTimeMillis);
        final String _tmpRecordingMethod;
        if (_cursor.isNull(_cursorIndexOfRecordingMethod)) {
          _tmpRecordingMethod = null;
        } else {
          _tmpRecordingMethod = _cursor.getString(_cursorIndexOfRecordingMethod);
        }
        _item.setRecordingMethod(_tmpRecordingMethod);
        final String _tmpRecordingPort;
        if (_cursor.isNull(_cursorIndexOfRecordingPort)) {
          _tmpRecordingPort = null;
        } else {
          _tmpRecordingPort = _cursor.getString(_cursorIndexOfRecordingPort);
        }
        _item.setRecordingPort(_tmpRecordingPort);
        final String _tmpCompletionMethod;
        if (_cursor.isNull(_cursorIndexOfCompletionMethod)) {
          _tmpCompletionMethod = null;
        } else {
          _tmpCompletionMethod = _cursor.getString(_cursorIndexOfCompletionMethod);
        }
        _item.setCompletionMethod(_tmpCompletionMethod);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if reading or decoding throws, so the cursor is always closed and the statement
      // returned to its pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that this class needs no external type converters. JSON conversion here goes through
   * direct JsonUtils calls instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
