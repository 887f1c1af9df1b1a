/*
 * Data access for the Log table. The constructor builds an insertion adapter, a delete-by-id
 * adapter and a shared delete-all statement once from the given database. Each public operation
 * first checks that it is not called inside a suspending transaction, then runs one of these
 * inside its own transaction.
 */
package cn.com.elrotor.composebase.network.logdb;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogDao_Impl implements LogDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Log> __insertionAdapterOfUser;

  public final EntityDeletionOrUpdateAdapter<Log> __deletionAdapterOfUser;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LogDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<Log>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes an id clash throw. Because insert wraps the whole batch in one
        // transaction, the throw skips setTransactionSuccessful and no row from that call is kept.
        return "INSERT OR ABORT INTO `Log` (`id`,`tag`,`message`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Log entity) {
        // A null id is bound as NULL, so the AUTOINCREMENT key assigns a fresh id.
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.id);
        }
        statement.bindString(2, entity.tag);
        statement.bindString(3, entity.message);
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<Log>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `Log` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Log entity) {
        // With a null id the WHERE clause compares against NULL, which matches no row, so nothing
        // is deleted.
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Log";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Log... users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Log user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired outside the transaction and released in the outer finally,
    // so it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Empty because this DAO needs no type converters; LogDatabase_Impl reports this list for
  // LogDao.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
