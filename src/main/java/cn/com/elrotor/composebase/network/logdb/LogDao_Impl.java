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
    // INSERT OR ABORT: a row whose id already exists fails the whole insert.
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<Log>(__db) {
      @Override
      @NonNull
      public String e() {
        return "INSERT OR ABORT INTO `Log` (`id`,`tag`,`message`) VALUES (?,?,?)";
      }

      @Override
      public void i(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Log entity) {
        // A null id binds SQL NULL, so the autoincrement column assigns the next id.
        if (entity.id == null) {
          statement.s4(1);
        } else {
          statement.H3(1, entity.id);
        }
        // Both tag and message are bound without a null check; the columns are NOT NULL.
        statement.Y2(2, entity.tag);
        statement.Y2(3, entity.message);
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<Log>(__db) {
      @Override
      @NonNull
      public String e() {
        return "DELETE FROM `Log` WHERE `id` = ?";
      }

      @Override
      public void i(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Log entity) {
        // When the entity has a null id, the delete matches no row.
        if (entity.id == null) {
          statement.s4(1);
        } else {
          statement.H3(1, entity.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String e() {
        final String _query = "DELETE FROM Log";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Log... users) {
    // The first call checks the thread before the write; the transaction that follows ensures all
    // of the entities are written or none.
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfUser.l(users);
      // Without this success mark, the end of the transaction in the finally block rolls it back.
      __db.Q();
    } finally {
      __db.k();
    }
  }

  @Override
  public void delete(final Log user) {
    __db.d();
    __db.e();
    try {
      __deletionAdapterOfUser.j(user);
      __db.Q();
    } finally {
      __db.k();
    }
  }

  @Override
  public void deleteAll() {
    __db.d();
    // The shared statement is acquired, then always released in the outer finally, even if the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.b();
    try {
      __db.e();
      try {
        _stmt.E0();
        __db.Q();
      } finally {
        __db.k();
      }
    } finally {
      __preparedStmtOfDeleteAll.h(_stmt);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
