/*
 * Implements the Room database for one table, dingyue_list, and the single DAO over it. Room calls
 * createOpenHelper with its configuration. The returned helper's callback creates the table, index
 * and master row on a new file, checks the existing table against the expected columns on open,
 * and passes create, open and destructive-migration events to registered callbacks.
 * createInvalidationTracker lets observers of dingyue_list learn when it changes, and
 * clearAllTables empties it inside a transaction.
 */
package cn.com.elrotor.mobile.common.db.room;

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

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class VocRoomDatabase_Impl extends VocRoomDatabase {
  /**
   * Written once under the lock in dingyueDao; volatile makes the lock-free read there see a fully
   * built DAO.
   */
  private volatile DingyueDao _dingyueDao;

  @Override
  public DingyueDao dingyueDao() {
    // Double-checked locking: the lock is taken only while the DAO is still null, and the re-check
    // inside it stops two racing threads from each building one, so all callers share a single
    // instance.
    if (_dingyueDao != null) {
      return _dingyueDao;
    } else {
      synchronized(this) {
        if(_dingyueDao == null) {
          _dingyueDao = new DingyueDao_Impl(this);
        }
        return _dingyueDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Room's check that this runs off the main thread, since the delete and VACUUM below are
    // blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Every entity table must be deleted here; a table added to the schema but not listed would
      // keep its rows.
      _db.execSQL("DELETE FROM `dingyue_list`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction has ended. The full checkpoint moves write-ahead log pages into
      // the main file so VACUUM can shrink it. VACUUM cannot run inside a transaction, so it is
      // skipped while a caller still holds an outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and only dingyue_list is
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "dingyue_list");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 895 is the schema version handed to the delegate. The identity hash after the delegate is
    // compared with the one stored in room_master_table, so a schema change without a version bump
    // is caught.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(895) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and nullability here must match the expected TableInfo in
        // onValidateSchema, or validation fails on the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dingyue_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `classid` TEXT NOT NULL, `title` TEXT, `noLogin` INTEGER, `defult` INTEGER, `dingyue_orders` INTEGER, `orders` INTEGER, `flag` INTEGER, `lbo` TEXT, `isNew` INTEGER, `type` TEXT, `isArea` INTEGER, `Image` TEXT, `parent_title` TEXT, `from` INTEGER, `class_type` INTEGER, `url` TEXT)");
        // The index is unique on classid: a second row with the same classid is refused unless the
        // insert's conflict strategy replaces the existing row.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_dingyue_list_classid` ON `dingyue_list` (`classid`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same identity hash that is passed to RoomOpenHelper; the fixed id 42 with
        // INSERT OR REPLACE keeps exactly one row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ab86c6a2690e51ebfd88f250699c3232')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration: the table is dropped first, then the callbacks are told,
        // and Room then recreates the tables.
        _db.execSQL("DROP TABLE IF EXISTS `dingyue_list`");
        if (VocRoomDatabase_Impl.this.mCallbacks != null) {
          int _size = VocRoomDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            VocRoomDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (VocRoomDatabase_Impl.this.mCallbacks != null) {
          int _size = VocRoomDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            VocRoomDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the invalidation tracker is initialised and the callbacks
        // run, so both see the opened database.
        VocRoomDatabase_Impl.this.mDatabase = _db;
        VocRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (VocRoomDatabase_Impl.this.mCallbacks != null) {
          int _size = VocRoomDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            VocRoomDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any FTS content-sync triggers before migrations alter tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected schema. Each Column takes a name, type, not-null flag, primary-key position,
        // default and origin; id alone has position 1, and only id and classid are not-null,
        // matching the CREATE TABLE above.
        final HashMap<String, TableInfo.Column> _columnsDingyueList = new HashMap<String, TableInfo.Column>(17);
        _columnsDingyueList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDingyueList.put("classid", new TableInfo.Column("classid", "TEXT", true, 0, null, 1));
        _columnsDingyueList.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsDingyueList.put("noLogin", new TableInfo.Column("noLogin", "INTEGER", false, 0, null, 1));
        _columnsDingyueList.put("defult", new TableInfo.Column("defult", "INTEGER", false, 0, null, 1));
        _columnsDingyueList.put("dingyue_orders", new TableInfo.Column("dingyue_orders", "INTEGER", false, 0, null, 1));
        _columnsDingyueList.put("orders", new TableInfo.Column("orders", "INTEGER", false, 0, null, 1));
        _columnsDingyueList.put("flag", new TableInfo.Column("flag", "INTEGER", false, 0, null, 1));
        _columnsDingyueList.put("lbo", new TableInfo.Column("lbo", "TEXT", false, 0, null, 1));
        _columnsDingyueList.put("isNew", new TableInfo.Column("isNew", "INTEGER", false, 0, null, 1));
        _columnsDingyueList.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsDingyueList.put("isArea", new TableInfo.Column("isArea", "INTEGER", false, 0, null, 1));
        _columnsDingyueList.put("Image", new TableInfo.Column("Image", "TEXT", false, 0, null, 1));
        _columnsDingyueList.put("parent_title", new TableInfo.Column("parent_title", "TEXT", false, 0, null, 1));
        _columnsDingyueList.put("from", new TableInfo.Column("from", "INTEGER", false, 0, null, 1));
        _columnsDingyueList.put("class_type", new TableInfo.Column("class_type", "INTEGER", false, 0, null, 1));
        _columnsDingyueList.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDingyueList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDingyueList = new HashSet<TableInfo.Index>(1);
        _indicesDingyueList.add(new TableInfo.Index("index_dingyue_list_classid", true, Arrays.asList("classid"), Arrays.asList("ASC")));
        final TableInfo _infoDingyueList = new TableInfo("dingyue_list", _columnsDingyueList, _foreignKeysDingyueList, _indicesDingyueList);
        // Reads the table as it exists in the file. Any difference in columns, foreign keys or
        // indices gives an invalid result whose message lists the expected and found schemas, and
        // RoomOpenHelper turns that into an exception.
        final TableInfo _existingDingyueList = TableInfo.read(_db, "dingyue_list");
        if (! _infoDingyueList.equals(_existingDingyueList)) {
          return new RoomOpenHelper.ValidationResult(false, "dingyue_list(cn.com.elrotor.mobile.common.db.room.Dingyue).\n"
                  + " Expected:\n" + _infoDingyueList + "\n"
                  + " Found:\n" + _existingDingyueList);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ab86c6a2690e51ebfd88f250699c3232", "002ab9ea92fa93c69cb9341cdafd1a1a");
    // The helper is opened under the configured name with the callback above; the factory from the
    // configuration supplies the concrete SQLite implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // There are no auto-migrations, so no AutoMigrationSpec classes are required either.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converter classes the DAO needs, so Room can check they were supplied when the
    // database was built.
    _typeConvertersMap.put(DingyueDao.class, DingyueDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
