/*
 * Opens one SQLite database through ORMLite that holds only the WZType table, and hands out DAOs
 * for its entity classes. Callers take the process-wide helper from getInstance, then call
 * getDBDao with an entity class. The DAO is created once per class name and reused after that.
 * onCreate builds the table on first open, and onUpgrade drops it and rebuilds it, so any version
 * change empties the cache.
 */
package cn.com.elrotor.mobile.zhengwu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.com.elrotor.mobile.zhengwu.db.table.WZType;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 政务模块的本地库（问政类型缓存）
 */
public class ZhengwuDBHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "zhengwu.db";
    /**
     * Raising this makes the next open run onUpgrade, which throws away every cached row.
     */
    private static final int DATABASE_VERSION = 1;

    private static ZhengwuDBHelper dbHelper;
    private final Map<String, RuntimeExceptionDao<?, ?>> daos = new HashMap<>();

    public ZhengwuDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized ZhengwuDBHelper getInstance(Context context) {
        if (dbHelper == null) {
            // Only the application context is kept, so the shared helper does not hold on to
            // whichever activity asked first.
            dbHelper = new ZhengwuDBHelper(context.getApplicationContext());
        }
        return dbHelper;
    }

    @SuppressWarnings("unchecked")
    public synchronized <D extends RuntimeExceptionDao<T, ?>, T> D getDBDao(Class<T> clazz) {
        // The map is keyed by class name, so a second call for the same entity returns the same
        // DAO. The unchecked cast relies on the caller's D matching what ORMLite created.
        RuntimeExceptionDao<?, ?> dao = daos.get(clazz.getName());
        if (dao == null) {
            dao = getRuntimeExceptionDao(clazz);
            daos.put(clazz.getName(), dao);
        }
        return (D) dao;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, WZType.class);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            TableUtils.dropTable(connectionSource, WZType.class, true);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        onCreate(database, connectionSource);
    }
}
