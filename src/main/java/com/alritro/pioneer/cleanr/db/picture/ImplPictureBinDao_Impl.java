package com.alritro.pioneer.cleanr.db.picture;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImplPictureBinDao_Impl implements ImplPictureBinDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PictureBinDaoEntity> __insertionAdapterOfPictureBinDaoEntity;

  private final EntityDeletionOrUpdateAdapter<PictureBinDaoEntity> __deletionAdapterOfPictureBinDaoEntity;

  public ImplPictureBinDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPictureBinDaoEntity = new EntityInsertionAdapter<PictureBinDaoEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new key. Any other id is
        // inserted as given, and a duplicate id makes the insert fail under ABORT.
        return "INSERT OR ABORT INTO `picture_bin` (`id`,`fileName`,`filePath`,`bytes`,`fileSize`,`time`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PictureBinDaoEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getFileName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileName());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilePath());
        }
        if (value.getBytes() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getBytes());
        }
        stmt.bindLong(5, value.getFileSize());
        stmt.bindLong(6, value.getTime());
      }
    };
    this.__deletionAdapterOfPictureBinDaoEntity = new EntityDeletionOrUpdateAdapter<PictureBinDaoEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `picture_bin` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PictureBinDaoEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertPicture(final PictureBinDaoEntity entity) {
    // The insert runs in its own transaction. If it throws, setTransactionSuccessful is skipped
    // and endTransaction rolls the insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPictureBinDaoEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePicture(final PictureBinDaoEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All given rows are deleted in one transaction, so a failure part way rolls back the
      // earlier deletes too.
      __deletionAdapterOfPictureBinDaoEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PictureBinDaoEntity> queryPicture() {
    final String _sql = "SELECT * FROM picture_bin";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the table's column order does not matter; a missing column
      // throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // The list is sized from the row count up front. An empty table gives an empty list, never
      // null.
      final List<PictureBinDaoEntity> _result = new ArrayList<PictureBinDaoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PictureBinDaoEntity _item;
        _item = new PictureBinDaoEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final byte[] _tmpBytes;
        // A NULL bytes column leaves the entity's bytes null rather than an empty array.
        if (_cursor.isNull(_cursorIndexOfBytes)) {
          _tmpBytes = null;
        } else {
          _tmpBytes = _cursor.getBlob(_cursorIndexOfBytes);
        }
        _item.setBytes(_tmpBytes);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
