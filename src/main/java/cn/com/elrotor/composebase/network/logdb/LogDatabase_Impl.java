/*
 * Database class for a single Log table at schema version 1. createOpenHelper builds the SQLite
 * helper, whose callbacks create, drop, open and validate the schema. onOpen records the opened
 * database and starts the invalidation tracker, which watches only Log. logDao lazily creates one
 * shared LogDao_Impl, and clearAllTables empties Log and then compacts the file.
 */
package cn.com.elrotor.composebase.network.logdb;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogDatabase_Impl extends LogDatabase {
  // Volatile so that the unsynchronized read in logDao sees a fully published instance.
  public volatile LogDao _logDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // id is the nullable AUTOINCREMENT primary key, and tag and message are required;
        // onValidateSchema expects exactly these columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tag` TEXT NOT NULL, `message` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // RoomOpenHelper checks this stored value against the hashes passed to it below each time
        // the database is opened.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a75c57eba18bf7ed9e0caef2af74cf9c')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // After the table is dropped, each registered callback is told of the destructive
        // migration.
        db.execSQL("DROP TABLE IF EXISTS `Log`");
        if (LogDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LogDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LogDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (LogDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LogDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LogDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set before the user callbacks run, so those
        // callbacks can already query through this database.
        LogDatabase_Impl.this.mDatabase = db;
        LogDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (LogDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LogDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LogDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsLog = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, type, notNull, primary-key position, default value and
        // creation source; only id has position 1 and is nullable.
        _columnsLog.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsLog.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
        _columnsLog.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLog = new TableInfo("Log", _columnsLog, _foreignKeysLog, _indicesLog);
        final TableInfo _existingLog = TableInfo.read(db, "Log");
        // Any difference between the expected and the on-disk table info gives a failed result
        // whose message lists both forms.
        if (!_infoLog.equals(_existingLog)) {
          return new RoomOpenHelper.ValidationResult(false, "Log(cn.com.elrotor.composebase.network.logdb.Log).\n"
                  + " Expected:\n" + _infoLog + "\n"
                  + " Found:\n" + _existingLog);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a75c57eba18bf7ed9e0caef2af74cf9c", "30cdf7245ec3caec1af81df68cf3b844");
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _builder.name(config.name);
    _builder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
    // The helper comes from the configured factory, so the DatabaseConfiguration chooses the
    // SQLite backend, not this method.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow or view tables; only Log is tracked for change notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Log");
  }

  @Override
  public void clearAllTables() {
    // Rows are deleted inside a transaction. Afterwards the WAL is checkpointed, and VACUUM runs
    // only when no outer transaction is still open, because SQLite refuses VACUUM inside a
    // transaction.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Log`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LogDao logDao() {
    // Double-checked locking: the first check avoids taking the lock once the DAO exists, and the
    // second, inside the lock, stops two threads from each building one.
    if (_logDao != null) {
      return _logDao;
    } else {
      synchronized(this) {
        if(_logDao == null) {
          _logDao = new LogDao_Impl(this);
        }
        return _logDao;
      }
    }
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations, and no specs for them, are needed for this schema.
    return new ArrayList<Migration>();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps LogDao to its empty converter list.
    _typeConvertersMap.put(LogDao.class, LogDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
