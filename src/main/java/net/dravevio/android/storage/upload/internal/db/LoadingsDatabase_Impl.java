/*
 * Room database holding the single uploads table. createOpenHelper gives Room a RoomOpenHelper
 * whose delegate creates and drops the table and its three indices. The delegate also forwards
 * create and open events to the registered callbacks, and after a migration it checks that the
 * table matches the expected schema. The invalidation tracker watches uploads, clearAllTables
 * empties it, and uploadingItemDao builds one DAO on first use and shares it.
 */
package net.dravevio.android.storage.upload.internal.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class LoadingsDatabase_Impl extends LoadingsDatabase {
  /**
   * Volatile, so the unlocked read in uploadingItemDao sees a DAO that another thread has fully
   * published.
   */
  private volatile UploadingItemDao _uploadingItemDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the schema version given to Room. The string after the delegate is the identity
    // that Room compares with the one stored in the database file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `uploads` (`transaction_id` INTEGER PRIMARY KEY AUTOINCREMENT, `file_id` INTEGER, `file_name` TEXT NOT NULL, `loading_state` INTEGER NOT NULL, `dest_folder_patch` INTEGER NOT NULL, `local_file_patch` TEXT NOT NULL, `cache_key` TEXT, `size` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `url` TEXT, `loaded_size` INTEGER NOT NULL)");
        // The three indices are plain, non-unique ones, matching the Index entries that
        // validateMigration expects; renaming one or changing its column here without changing it
        // there makes validation throw.
        _db.execSQL("CREATE  INDEX `index_uploads_transaction_id` ON `uploads` (`transaction_id`)");
        _db.execSQL("CREATE  INDEX `index_uploads_local_file_patch` ON `uploads` (`local_file_patch`)");
        _db.execSQL("CREATE  INDEX `index_uploads_start_time` ON `uploads` (`start_time`)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `uploads`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned first, and the invalidation tracker is then set up on the same
        // database before the user callbacks see it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Builds the expected table description and compares it with what SQLite reports for
      // uploads. Any difference in columns, types, nullability, primary key position, foreign keys
      // or indices throws.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsUploads = new HashMap<String, TableInfo.Column>(11);
        // The third argument says whether the column is NOT NULL. The last gives its position in
        // the primary key: 1 for transaction_id and 0 for columns outside the key.
        _columnsUploads.put("transaction_id", new TableInfo.Column("transaction_id", "INTEGER", false, 1));
        _columnsUploads.put("file_id", new TableInfo.Column("file_id", "INTEGER", false, 0));
        _columnsUploads.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0));
        _columnsUploads.put("loading_state", new TableInfo.Column("loading_state", "INTEGER", true, 0));
        _columnsUploads.put("dest_folder_patch", new TableInfo.Column("dest_folder_patch", "INTEGER", true, 0));
        _columnsUploads.put("local_file_patch", new TableInfo.Column("local_file_patch", "TEXT", true, 0));
        _columnsUploads.put("cache_key", new TableInfo.Column("cache_key", "TEXT", false, 0));
        _columnsUploads.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
        _columnsUploads.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0));
        _columnsUploads.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsUploads.put("loaded_size", new TableInfo.Column("loaded_size", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploads = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploads = new HashSet<TableInfo.Index>(3);
        _indicesUploads.add(new TableInfo.Index("index_uploads_transaction_id", false, Arrays.asList("transaction_id")));
        _indicesUploads.add(new TableInfo.Index("index_uploads_local_file_patch", false, Arrays.asList("local_file_patch")));
        _indicesUploads.add(new TableInfo.Index("index_uploads_start_time", false, Arrays.asList("start_time")));
        final TableInfo _infoUploads = new TableInfo("uploads", _columnsUploads, _foreignKeysUploads, _indicesUploads);
        final TableInfo _existingUploads = TableInfo.read(_db, "uploads");
        if (! _infoUploads.equals(_existingUploads)) {
          throw new IllegalStateException("Migration didn't properly handle uploads(net.dravevio.android.storage.upload.internal.db.UploadingItemEntity).\n"
                  + " Expected:\n" + _infoUploads + "\n"
                  + " Found:\n" + _existingUploads);
        }
      }
    }, "4597cfdc3787cb7d1863c75c499379ed");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "uploads");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `uploads`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even if the delete throws, so the transaction is never left open. It
      // commits only when setTransactionSuccessful was reached.
      super.endTransaction();
      // The full checkpoint writes the WAL contents back into the main file before VACUUM compacts
      // it. The cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when a caller still holds one
      // open around this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UploadingItemDao uploadingItemDao() {
    // Double-checked locking: once the DAO exists it is returned without locking, and the second
    // check inside the lock keeps two threads from each building one.
    if (_uploadingItemDao != null) {
      return _uploadingItemDao;
    } else {
      synchronized(this) {
        if(_uploadingItemDao == null) {
          _uploadingItemDao = new UploadingItemDao_Impl(this);
        }
        return _uploadingItemDao;
      }
    }
  }
}
