/*
 * Stores and reads upload records in the `uploads` SQLite table through a RoomDatabase. The
 * constructor builds three statement adapters that turn an UploadingItemEntity into INSERT OR
 * REPLACE, DELETE and UPDATE statements. Each write method runs its adapter inside its own
 * database transaction. Each read method builds a SELECT, binds its arguments and maps every
 * cursor row back into an UploadingItemEntity, converting the stored status integer through
 * UploadingItemTypeConverters. One read returns LiveData that runs its query again whenever the
 * uploads table is invalidated.
 */
package net.dravevio.android.storage.upload.internal.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.dravevio.android.upload.UploadItem;

/**
 * The adapter fields are raw types, so passing typed entity lists to them is an unchecked call;
 * the annotation silences those warnings for the whole class.
 */
@SuppressWarnings("unchecked")
public final class UploadingItemDao_Impl implements UploadingItemDao {
  /**
   * Database that every statement, transaction and invalidation observer in this class goes
   * through; it is the only state the methods share.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by insert, so the INSERT text and its column-to-getter binding live in
   * one place.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUploadingItemEntity;

  /**
   * Used by delete and deleteItems; it binds only the transaction id, so no other entity field
   * affects which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUploadingItemEntity;

  /**
   * Used by update and updateItems; it rewrites every column of the row whose transaction_id
   * equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUploadingItemEntity;

  /**
   * The adapters are only configured here; no SQL runs until a write method hands them an entity.
   */
  public UploadingItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadingItemEntity = new EntityInsertionAdapter<UploadingItemEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes on a unique constraint is deleted and the new one is
        // inserted, so inserting an existing item overwrites it rather than failing. The column
        // order fixes placeholder positions 1 to 11, which bind below must follow.
        return "INSERT OR REPLACE INTO `uploads`(`transaction_id`,`file_id`,`file_name`,`loading_state`,`dest_folder_patch`,`local_file_patch`,`cache_key`,`size`,`start_time`,`url`,`loaded_size`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadingItemEntity value) {
        // The null check comes first because bindLong takes a primitive long, and unboxing a null
        // Long would throw NullPointerException; a missing id is stored as SQL NULL instead.
        if (value.getTransactionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTransactionId());
        }
        if (value.getFileId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getFileId());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileName());
        }
        // Status is stored as the integer from toLoadingStateOrdinal, and the readers turn it back
        // with toLoadingState. The two converter methods must stay inverse, or a row reads back
        // with a different status than it was written with.
        stmt.bindLong(4, UploadingItemTypeConverters.toLoadingStateOrdinal(value.getStatus()));
        stmt.bindLong(5, value.getTargetFolderId());
        if (value.getLocalUri() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocalUri());
        }
        if (value.getLocalCacheKey() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocalCacheKey());
        }
        stmt.bindLong(8, value.getSize());
        stmt.bindLong(9, value.getCreatedAt());
        if (value.getUploadingUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUploadingUrl());
        }
        stmt.bindLong(11, value.getUploadedSize());
      }
    };
    this.__deletionAdapterOfUploadingItemEntity = new EntityDeletionOrUpdateAdapter<UploadingItemEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by transaction_id alone. An entity whose id is null binds NULL, and `=
        // NULL` is never true in SQL, so such an entity deletes nothing and raises no error.
        return "DELETE FROM `uploads` WHERE `transaction_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadingItemEntity value) {
        if (value.getTransactionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTransactionId());
        }
      }
    };
    this.__updateAdapterOfUploadingItemEntity = new EntityDeletionOrUpdateAdapter<UploadingItemEntity>(__db) {
      @Override
      public String createQuery() {
        // All eleven columns are written, and placeholder 12 is the WHERE key. With OR ABORT, a
        // constraint violation stops the statement with an exception, which makes the calling
        // method skip setTransactionSuccessful so the transaction rolls back.
        return "UPDATE OR ABORT `uploads` SET `transaction_id` = ?,`file_id` = ?,`file_name` = ?,`loading_state` = ?,`dest_folder_patch` = ?,`local_file_patch` = ?,`cache_key` = ?,`size` = ?,`start_time` = ?,`url` = ?,`loaded_size` = ? WHERE `transaction_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadingItemEntity value) {
        if (value.getTransactionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTransactionId());
        }
        if (value.getFileId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getFileId());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileName());
        }
        stmt.bindLong(4, UploadingItemTypeConverters.toLoadingStateOrdinal(value.getStatus()));
        stmt.bindLong(5, value.getTargetFolderId());
        if (value.getLocalUri() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocalUri());
        }
        if (value.getLocalCacheKey() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocalCacheKey());
        }
        stmt.bindLong(8, value.getSize());
        stmt.bindLong(9, value.getCreatedAt());
        if (value.getUploadingUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUploadingUrl());
        }
        stmt.bindLong(11, value.getUploadedSize());
        // The twelfth parameter repeats the entity's own transaction id. The row is therefore
        // found by that id, and because SET writes the same value back, update cannot move a row
        // to a new id. An entity with no matching row changes nothing.
        if (value.getTransactionId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getTransactionId());
        }
      }
    };
  }

  @Override
  public List<Long> insert(final List<UploadingItemEntity> items) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfUploadingItemEntity.insertAndReturnIdsList(items);
      // The transaction commits only if this mark is reached; an exception before it leaves the
      // transaction unmarked, and endTransaction then undoes every row written so far.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction sits in finally so the transaction is closed on every path, committing or
      // rolling back, instead of staying open on the database after an exception.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UploadingItemEntity item) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfUploadingItemEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItems(final List<UploadingItemEntity> items) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfUploadingItemEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UploadingItemEntity item) {
    __db.beginTransaction();
    try {
      __updateAdapterOfUploadingItemEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItems(final List<UploadingItemEntity> items) {
    __db.beginTransaction();
    try {
      __updateAdapterOfUploadingItemEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UploadingItemEntity> getLoadingsforFolder(final long folderId) {
    final String _sql = "SELECT * from uploads WHERE dest_folder_patch = ?";
    // acquire takes a pooled query object sized for one argument; the finally block must release
    // it, or it never returns to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, folderId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is absent, so renaming a column in the table breaks
      // every reader here.
      final int _cursorIndexOfTransactionId = _cursor.getColumnIndexOrThrow("transaction_id");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("file_id");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("file_name");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("loading_state");
      final int _cursorIndexOfTargetFolderId = _cursor.getColumnIndexOrThrow("dest_folder_patch");
      final int _cursorIndexOfLocalUri = _cursor.getColumnIndexOrThrow("local_file_patch");
      final int _cursorIndexOfLocalCacheKey = _cursor.getColumnIndexOrThrow("cache_key");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("start_time");
      final int _cursorIndexOfUploadingUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfUploadedSize = _cursor.getColumnIndexOrThrow("loaded_size");
      // The list is presized to the cursor's row count, so it never grows while rows are added.
      final List<UploadingItemEntity> _result = new ArrayList<UploadingItemEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UploadingItemEntity _item;
        final Long _tmpTransactionId;
        // transaction_id and file_id are checked with isNull so that a stored NULL comes back as a
        // null Long. The other numeric columns go straight through getLong, which gives 0 for NULL
        // on Android's SQLite cursors.
        if (_cursor.isNull(_cursorIndexOfTransactionId)) {
          _tmpTransactionId = null;
        } else {
          _tmpTransactionId = _cursor.getLong(_cursorIndexOfTransactionId);
        }
        final Long _tmpFileId;
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _tmpFileId = null;
        } else {
          _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
        }
        final String _tmpFileName;
        // getString returns null for a NULL column, so the string fields need no isNull check.
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final UploadItem.LoadingStatus _tmpStatus;
        final int _tmp;
        // The stored integer goes back through the same converter pair used when binding,
        // restoring the LoadingStatus enum.
        _tmp = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = UploadingItemTypeConverters.toLoadingState(_tmp);
        final long _tmpTargetFolderId;
        _tmpTargetFolderId = _cursor.getLong(_cursorIndexOfTargetFolderId);
        final String _tmpLocalUri;
        _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
        final String _tmpLocalCacheKey;
        _tmpLocalCacheKey = _cursor.getString(_cursorIndexOfLocalCacheKey);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final String _tmpUploadingUrl;
        _tmpUploadingUrl = _cursor.getString(_cursorIndexOfUploadingUrl);
        final long _tmpUploadedSize;
        _tmpUploadedSize = _cursor.getLong(_cursorIndexOfUploadedSize);
        // Arguments follow the entity constructor's parameter order. Several are plain longs, such
        // as size and created-at, so swapping two would still compile but would quietly exchange
        // their values.
        _item = new UploadingItemEntity(_tmpTransactionId,_tmpFileId,_tmpFileName,_tmpStatus,_tmpTargetFolderId,_tmpLocalUri,_tmpLocalCacheKey,_tmpSize,_tmpCreatedAt,_tmpUploadingUrl,_tmpUploadedSize);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen even if mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UploadingItemEntity> getAllLoadings() {
    final String _sql = "SELECT * from uploads";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTransactionId = _cursor.getColumnIndexOrThrow("transaction_id");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("file_id");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("file_name");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("loading_state");
      final int _cursorIndexOfTargetFolderId = _cursor.getColumnIndexOrThrow("dest_folder_patch");
      final int _cursorIndexOfLocalUri = _cursor.getColumnIndexOrThrow("local_file_patch");
      final int _cursorIndexOfLocalCacheKey = _cursor.getColumnIndexOrThrow("cache_key");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("start_time");
      final int _cursorIndexOfUploadingUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfUploadedSize = _cursor.getColumnIndexOrThrow("loaded_size");
      final List<UploadingItemEntity> _result = new ArrayList<UploadingItemEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UploadingItemEntity _item;
        final Long _tmpTransactionId;
        if (_cursor.isNull(_cursorIndexOfTransactionId)) {
          _tmpTransactionId = null;
        } else {
          _tmpTransactionId = _cursor.getLong(_cursorIndexOfTransactionId);
        }
        final Long _tmpFileId;
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _tmpFileId = null;
        } else {
          _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
        }
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final UploadItem.LoadingStatus _tmpStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = UploadingItemTypeConverters.toLoadingState(_tmp);
        final long _tmpTargetFolderId;
        _tmpTargetFolderId = _cursor.getLong(_cursorIndexOfTargetFolderId);
        final String _tmpLocalUri;
        _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
        final String _tmpLocalCacheKey;
        _tmpLocalCacheKey = _cursor.getString(_cursorIndexOfLocalCacheKey);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final String _tmpUploadingUrl;
        _tmpUploadingUrl = _cursor.getString(_cursorIndexOfUploadingUrl);
        final long _tmpUploadedSize;
        _tmpUploadedSize = _cursor.getLong(_cursorIndexOfUploadedSize);
        _item = new UploadingItemEntity(_tmpTransactionId,_tmpFileId,_tmpFileName,_tmpStatus,_tmpTargetFolderId,_tmpLocalUri,_tmpLocalCacheKey,_tmpSize,_tmpCreatedAt,_tmpUploadingUrl,_tmpUploadedSize);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<UploadingItemEntity>> getAllLoadingsLiveData() {
    final String _sql = "SELECT * from uploads";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<UploadingItemEntity>>(__db.getQueryExecutor()) {
      // The invalidation tracker holds observers only weakly, so this field keeps the observer
      // alive for as long as the LiveData's backing object is reachable.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<UploadingItemEntity> compute() {
        // The observer is registered on the first compute and kept for later runs, so each object
        // registers at most once.
        if (_observer == null) {
          // The observer watches the "uploads" table, so any write to that table through this
          // database triggers onInvalidated.
          _observer = new InvalidationTracker.Observer("uploads") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate marks the data stale and schedules compute again, which runs the query
              // anew and emits the updated list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each run opens a new cursor on the shared statement and closes it afterwards; the
        // statement is not released here, because the next recompute needs it.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfTransactionId = _cursor.getColumnIndexOrThrow("transaction_id");
          final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("file_id");
          final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("file_name");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("loading_state");
          final int _cursorIndexOfTargetFolderId = _cursor.getColumnIndexOrThrow("dest_folder_patch");
          final int _cursorIndexOfLocalUri = _cursor.getColumnIndexOrThrow("local_file_patch");
          final int _cursorIndexOfLocalCacheKey = _cursor.getColumnIndexOrThrow("cache_key");
          final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("start_time");
          final int _cursorIndexOfUploadingUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfUploadedSize = _cursor.getColumnIndexOrThrow("loaded_size");
          final List<UploadingItemEntity> _result = new ArrayList<UploadingItemEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UploadingItemEntity _item;
            final Long _tmpTransactionId;
            if (_cursor.isNull(_cursorIndexOfTransactionId)) {
              _tmpTransactionId = null;
            } else {
              _tmpTransactionId = _cursor.getLong(_cursorIndexOfTransactionId);
            }
            final Long _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
              _tmpFileId = null;
            } else {
              _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            }
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final UploadItem.LoadingStatus _tmpStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = UploadingItemTypeConverters.toLoadingState(_tmp);
            final long _tmpTargetFolderId;
            _tmpTargetFolderId = _cursor.getLong(_cursorIndexOfTargetFolderId);
            final String _tmpLocalUri;
            _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
            final String _tmpLocalCacheKey;
            _tmpLocalCacheKey = _cursor.getString(_cursorIndexOfLocalCacheKey);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final String _tmpUploadingUrl;
            _tmpUploadingUrl = _cursor.getString(_cursorIndexOfUploadingUrl);
            final long _tmpUploadedSize;
            _tmpUploadedSize = _cursor.getLong(_cursorIndexOfUploadedSize);
            _item = new UploadingItemEntity(_tmpTransactionId,_tmpFileId,_tmpFileName,_tmpStatus,_tmpTargetFolderId,_tmpLocalUri,_tmpLocalCacheKey,_tmpSize,_tmpCreatedAt,_tmpUploadingUrl,_tmpUploadedSize);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<UploadingItemEntity> getLoadingsByIds(final List<Long> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from uploads WHERE transaction_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY start_time");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders appended above, or binding
    // positions would not line up with the SQL.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null id is bound as NULL, which never equals any value under IN, so it matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTransactionId = _cursor.getColumnIndexOrThrow("transaction_id");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("file_id");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("file_name");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("loading_state");
      final int _cursorIndexOfTargetFolderId = _cursor.getColumnIndexOrThrow("dest_folder_patch");
      final int _cursorIndexOfLocalUri = _cursor.getColumnIndexOrThrow("local_file_patch");
      final int _cursorIndexOfLocalCacheKey = _cursor.getColumnIndexOrThrow("cache_key");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("start_time");
      final int _cursorIndexOfUploadingUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfUploadedSize = _cursor.getColumnIndexOrThrow("loaded_size");
      final List<UploadingItemEntity> _result = new ArrayList<UploadingItemEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UploadingItemEntity _item_1;
        final Long _tmpTransactionId;
        if (_cursor.isNull(_cursorIndexOfTransactionId)) {
          _tmpTransactionId = null;
        } else {
          _tmpTransactionId = _cursor.getLong(_cursorIndexOfTransactionId);
        }
        final Long _tmpFileId;
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _tmpFileId = null;
        } else {
          _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
        }
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final UploadItem.LoadingStatus _tmpStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = UploadingItemTypeConverters.toLoadingState(_tmp);
        final long _tmpTargetFolderId;
        _tmpTargetFolderId = _cursor.getLong(_cursorIndexOfTargetFolderId);
        final String _tmpLocalUri;
        _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
        final String _tmpLocalCacheKey;
        _tmpLocalCacheKey = _cursor.getString(_cursorIndexOfLocalCacheKey);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final String _tmpUploadingUrl;
        _tmpUploadingUrl = _cursor.getString(_cursorIndexOfUploadingUrl);
        final long _tmpUploadedSize;
        _tmpUploadedSize = _cursor.getLong(_cursorIndexOfUploadedSize);
        _item_1 = new UploadingItemEntity(_tmpTransactionId,_tmpFileId,_tmpFileName,_tmpStatus,_tmpTargetFolderId,_tmpLocalUri,_tmpLocalCacheKey,_tmpSize,_tmpCreatedAt,_tmpUploadingUrl,_tmpUploadedSize);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UploadingItemEntity> getLoadingItemsByStatus(final UploadItem.LoadingStatus... status) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from uploads WHERE loading_state IN (");
    final int _inputSize = status.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY start_time");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (UploadItem.LoadingStatus _item : status) {
      // Each status is converted with the same ordinal function used on write, so the IN list
      // compares the same integers that the table stores.
      _statement.bindLong(_argIndex, UploadingItemTypeConverters.toLoadingStateOrdinal(_item));
      _argIndex++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTransactionId = _cursor.getColumnIndexOrThrow("transaction_id");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("file_id");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("file_name");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("loading_state");
      final int _cursorIndexOfTargetFolderId = _cursor.getColumnIndexOrThrow("dest_folder_patch");
      final int _cursorIndexOfLocalUri = _cursor.getColumnIndexOrThrow("local_file_patch");
      final int _cursorIndexOfLocalCacheKey = _cursor.getColumnIndexOrThrow("cache_key");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("start_time");
      final int _cursorIndexOfUploadingUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfUploadedSize = _cursor.getColumnIndexOrThrow("loaded_size");
      final List<UploadingItemEntity> _result = new ArrayList<UploadingItemEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UploadingItemEntity _item_1;
        final Long _tmpTransactionId;
        if (_cursor.isNull(_cursorIndexOfTransactionId)) {
          _tmpTransactionId = null;
        } else {
          _tmpTransactionId = _cursor.getLong(_cursorIndexOfTransactionId);
        }
        final Long _tmpFileId;
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _tmpFileId = null;
        } else {
          _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
        }
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final UploadItem.LoadingStatus _tmpStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = UploadingItemTypeConverters.toLoadingState(_tmp);
        final long _tmpTargetFolderId;
        _tmpTargetFolderId = _cursor.getLong(_cursorIndexOfTargetFolderId);
        final String _tmpLocalUri;
        _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
        final String _tmpLocalCacheKey;
        _tmpLocalCacheKey = _cursor.getString(_cursorIndexOfLocalCacheKey);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final String _tmpUploadingUrl;
        _tmpUploadingUrl = _cursor.getString(_cursorIndexOfUploadingUrl);
        final long _tmpUploadedSize;
        _tmpUploadedSize = _cursor.getLong(_cursorIndexOfUploadedSize);
        _item_1 = new UploadingItemEntity(_tmpTransactionId,_tmpFileId,_tmpFileName,_tmpStatus,_tmpTargetFolderId,_tmpLocalUri,_tmpLocalCacheKey,_tmpSize,_tmpCreatedAt,_tmpUploadingUrl,_tmpUploadedSize);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
