/*
 * Keeps one app-wide OrmLite helper for the Login.db SQLite database, whose only table is built
 * from Main_left. getInstance creates the helper on its first call, from the application context.
 * getDBDao hands out RuntimeExceptionDao objects cached by entity simple name, so repeated calls
 * for one class reuse one DAO. When the schema version changes, onUpgrade drops the Main_left
 * table and rebuilds it through onCreate, so stored rows are discarded.
 */
package cn.com.elrotor.loginutil.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class LoginDBHelper extends OrmLiteSqliteOpenHelper {

    /**
     * This value is passed to the open helper; raising it makes SQLite call onUpgrade, which here
     * wipes and rebuilds the table.
     */
    public static final int databaseVersion = 229;
    private final static String databaseName = "Login.db";

    private static LoginDBHelper instance;


    public LoginDBHelper(Context context) {
        super(context, databaseName, null, databaseVersion);
    }

    @Override
    public void close() {
        super.close();
        for (String key : daoMap.keySet()) {
            RuntimeExceptionDao dao = daoMap.get(key);
        }
    }

    /* ----------------------------------- single -------------------------------------------------*/

    public static synchronized LoginDBHelper getInstance(Context context) {

        // Using the application context means the shared instance holds no reference to the
        // caller's activity or service.
        context = context.getApplicationContext();
        if (instance == null) {
            synchronized (LoginDBHelper.class) {
                if (instance == null) {
                    instance = new LoginDBHelper(context);
                }
            }
        }
        return instance;
    }


    private Map<String, RuntimeExceptionDao> daoMap = new HashMap<>();

    public synchronized <D extends RuntimeExceptionDao<T, ?>, T> D getDBDao(Class<T> clazz) {
        D dao = null;

        String className = clazz.getSimpleName();
        // The cache key is the simple name, so two entity classes with the same simple name in
        // different packages resolve to one entry.
        if (daoMap.containsKey(className)) {
            dao = (D) daoMap.get(className);
        }

        if (dao == null) {
            dao = getRuntimeExceptionDao(clazz);
            daoMap.put(className, dao);
        }
        return dao;
    }


    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Main_left.class);
        } catch (SQLException e) {
            Log.e(LoginDBHelper.class.getName(), "创建数据库失败", e);
            // Rethrown unchecked because the onCreate override cannot declare SQLException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVer, int newVer) {
        try {
            // The true argument ignores errors if the table is absent, so the drop also succeeds
            // on a fresh database before onCreate rebuilds it.
            TableUtils.dropTable(connectionSource, Main_left.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            Log.e(LoginDBHelper.class.getName(), "更新数据库失败", e);
            throw new RuntimeException(e);
        }
    }
}
