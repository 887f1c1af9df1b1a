/*
 * Implements the dingyue_list data access over one RoomDatabase passed to the constructor. insert
 * binds an entity's seventeen fields into a prepared INSERT OR IGNORE through an
 * EntityInsertionAdapter and runs it inside a transaction. loadAll returns LiveData whose Callable
 * queries the table and maps each row back to a Dingyue by column name. Room's invalidation
 * tracker reruns that Callable when dingyue_list changes while the LiveData is observed.
 */
package cn.com.elrotor.mobile.common.db.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class DingyueDao_Impl implements DingyueDao {
  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and the mapping of entity fields to statement parameters; it is created
   * once and reused for every insert.
   */
  private final EntityInsertionAdapter<Dingyue> __insertionAdapterOfDingyue;

  public DingyueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDingyue = new EntityInsertionAdapter<Dingyue>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity built with id 0 leaves the id to
        // the table's own key rule. OR IGNORE skips a row that breaks a key or uniqueness
        // constraint without raising an error. The column order here fixes the parameter index
        // used in bind; for example, title is the third column, so it is bound at index 3.
        return "INSERT OR IGNORE INTO `dingyue_list` (`id`,`classid`,`title`,`noLogin`,`defult`,`dingyue_orders`,`orders`,`flag`,`lbo`,`isNew`,`type`,`isArea`,`Image`,`parent_title`,`from`,`class_type`,`url`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Dingyue value) {
        // The id is a primitive, so it is always bound as a number, even 0; the SQL's nullif
        // handles that case.
        stmt.bindLong(1, value.getId());
        // Each nullable field is tested first, and a null one is written as SQL NULL through
        // bindNull rather than being passed to bindString or bindLong.
        if (value.getClassid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClassid());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getNoLogin() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getNoLogin());
        }
        if (value.getDefult() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDefult());
        }
        if (value.getDingyue_orders() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDingyue_orders());
        }
        if (value.getOrders() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getOrders());
        }
        if (value.getFlag() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getFlag());
        }
        if (value.getLbo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLbo());
        }
        // isNew and isArea return Integer values rather than booleans, so they are stored with
        // bindLong like the other numeric fields.
        if (value.isNew() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.isNew());
        }
        if (value.getType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getType());
        }
        if (value.isArea() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.isArea());
        }
        if (value.getImage() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getImage());
        }
        if (value.getParent_title() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getParent_title());
        }
        if (value.getFrom() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getFrom());
        }
        if (value.getClass_type() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getClass_type());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUrl());
        }
      }
    };
  }

  /**
   * No type converters are needed because every column maps to int, Integer or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final Dingyue word) {
    // Fails fast if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped, and endTransaction in finally then
      // rolls the transaction back.
      __insertionAdapterOfDingyue.insert(word);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Dingyue>> loadAll() {
    final String _sql = "SELECT * from dingyue_list ORDER BY classid DESC";
    // Acquires a pooled statement with zero arguments. It is kept for the life of the LiveData and
    // released only in finalize below, because every rerun of the Callable reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells the invalidation tracker which writes should rerun the query; false
    // means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"dingyue_list"},false,new Callable<List<Dingyue>>() {
      @Override
      public List<Dingyue> call() throws Exception {
        // false skips copying the cursor into memory, and null supplies no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run, so the mapping does not depend on
          // the order SELECT * returns; a missing column throws instead of reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNoLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "noLogin");
          final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "defult");
          final int _cursorIndexOfDingyueOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "dingyue_orders");
          final int _cursorIndexOfOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "orders");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfLbo = CursorUtil.getColumnIndexOrThrow(_cursor, "lbo");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsArea = CursorUtil.getColumnIndexOrThrow(_cursor, "isArea");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Image");
          final int _cursorIndexOfParentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_title");
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
          final int _cursorIndexOfClassType = CursorUtil.getColumnIndexOrThrow(_cursor, "class_type");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          // Presized to the row count; an empty table yields an empty list, never null.
          final List<Dingyue> _result = new ArrayList<Dingyue>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Dingyue _item;
            final int _tmpId;
            // id is read with no null check because the entity field is a primitive int.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpClassId;
            // Each nullable column is tested with isNull before reading, so a SQL NULL becomes a
            // null field rather than a value read from the cursor.
            if (_cursor.isNull(_cursorIndexOfClassId)) {
              _tmpClassId = null;
            } else {
              _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final Integer _tmpNoLogin;
            if (_cursor.isNull(_cursorIndexOfNoLogin)) {
              _tmpNoLogin = null;
            } else {
              _tmpNoLogin = _cursor.getInt(_cursorIndexOfNoLogin);
            }
            final Integer _tmpDefaultValue;
            if (_cursor.isNull(_cursorIndexOfDefaultValue)) {
              _tmpDefaultValue = null;
            } else {
              _tmpDefaultValue = _cursor.getInt(_cursorIndexOfDefaultValue);
            }
            final Integer _tmpDingyueOrders;
            if (_cursor.isNull(_cursorIndexOfDingyueOrders)) {
              _tmpDingyueOrders = null;
            } else {
              _tmpDingyueOrders = _cursor.getInt(_cursorIndexOfDingyueOrders);
            }
            final Integer _tmpOrders;
            if (_cursor.isNull(_cursorIndexOfOrders)) {
              _tmpOrders = null;
            } else {
              _tmpOrders = _cursor.getInt(_cursorIndexOfOrders);
            }
            final Integer _tmpFlag;
            if (_cursor.isNull(_cursorIndexOfFlag)) {
              _tmpFlag = null;
            } else {
              _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
            }
            final String _tmpLbo;
            if (_cursor.isNull(_cursorIndexOfLbo)) {
              _tmpLbo = null;
            } else {
              _tmpLbo = _cursor.getString(_cursorIndexOfLbo);
            }
            final Integer _tmpIsNew;
            if (_cursor.isNull(_cursorIndexOfIsNew)) {
              _tmpIsNew = null;
            } else {
              _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Integer _tmpIsArea;
            if (_cursor.isNull(_cursorIndexOfIsArea)) {
              _tmpIsArea = null;
            } else {
              _tmpIsArea = _cursor.getInt(_cursorIndexOfIsArea);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpParentTitle;
            if (_cursor.isNull(_cursorIndexOfParentTitle)) {
              _tmpParentTitle = null;
            } else {
              _tmpParentTitle = _cursor.getString(_cursorIndexOfParentTitle);
            }
            final Integer _tmpFrom;
            if (_cursor.isNull(_cursorIndexOfFrom)) {
              _tmpFrom = null;
            } else {
              _tmpFrom = _cursor.getInt(_cursorIndexOfFrom);
            }
            final Integer _tmpClassType;
            if (_cursor.isNull(_cursorIndexOfClassType)) {
              _tmpClassType = null;
            } else {
              _tmpClassType = _cursor.getInt(_cursorIndexOfClassType);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            // Arguments must follow the entity constructor's order; _tmpDefaultValue, read from
            // the defult column, is the fifth.
            _item = new Dingyue(_tmpId,_tmpClassId,_tmpTitle,_tmpNoLogin,_tmpDefaultValue,_tmpDingyueOrders,_tmpOrders,_tmpFlag,_tmpLbo,_tmpIsNew,_tmpType,_tmpIsArea,_tmpImage,_tmpParentTitle,_tmpFrom,_tmpClassType,_tmpUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup throws partway through.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared statement to Room's pool once the Callable is garbage-collected.
        _statement.release();
      }
    });
  }
}
