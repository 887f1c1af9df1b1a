/*
 * Owns the app's single SQLite database through ORMLite. It creates twenty entity tables on first
 * open, drops and recreates all of them on any version change, and hands out cached DAOs. Callers
 * go through getInstance, which lazily builds one helper from the application context, and then
 * through getDBDao, which creates each DAO once and reuses it, keyed by the entity's simple class
 * name. The static lookup helpers combine both calls with ComposeBaseApplication.instance to query
 * the subscription tables. A failed create or upgrade is logged and rethrown as a
 * RuntimeException, so opening the database fails.
 */
package cn.com.elrotor.mobile.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.common.db.tables.Comment;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list_base;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list_xhn;
import cn.com.elrotor.mobile.common.db.tables.IMG;
import cn.com.elrotor.mobile.common.db.tables.NewsMenu;
import cn.com.elrotor.mobile.common.db.tables.News_ad;
import cn.com.elrotor.mobile.common.db.tables.News_detail;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Related_news;
import cn.com.elrotor.mobile.common.db.tables.Shoucang;
import cn.com.elrotor.mobile.common.db.tables.SubColumn;
import cn.com.elrotor.mobile.common.db.tables.Tuji;
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad;
import cn.com.elrotor.mobile.common.db.tables.XY_home;
import cn.com.elrotor.mobile.common.db.tables.XY_list;
import cn.com.elrotor.mobile.common.db.tables.XY_zan;
import cn.com.elrotor.mobile.common.db.tables.XZ_leader;
import cn.com.elrotor.mobile.common.db.tables.XhnCloud_XZ_leader;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_data;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsDBHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "news.db";
    /**
     * Raising this number makes the next open call onUpgrade, which discards every stored row,
     * including the Shoucang rows.
     */
    public static final int DATABASE_VERSION = 875;

    /**
     * Set when an upgrade dropped the tables: the channel sync then restores the user's subscribed
     * channels from the saved-columns cache and clears the flag.
     */
    public static boolean needsRefreshLogin = false;

    /**
     * Process-wide instance; it stays null until the first getInstance call.
     */
    private static NewsDBHelper dbHelper;
    /**
     * DAO cache keyed by simple class name, so two entity classes with the same simple name in
     * different packages would share one entry. getDBDao reads and writes it under the helper's
     * lock.
     */
    private Map<String, RuntimeExceptionDao<?, ?>> daos = new HashMap<String, RuntimeExceptionDao<?, ?>>();

    public NewsDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    /**
     * Looks up a Dingyue_list row by primary key; ORMLite's queryForId returns null when no row
     * has that id.
     */
    public static Dingyue_list getColumnById(int id) {
        Dingyue_list temp = getInstance(ComposeBaseApplication.instance).<RuntimeExceptionDao<Dingyue_list, Integer>, Dingyue_list>getDBDao(
                Dingyue_list.class).queryForId(id);
        return temp;
    }

    /**
     * 按栏目 id（displayName）找新湖南订阅表里的栏目，没有时返回 null。
     */
    public static Dingyue_list_base findById(String classid) {
        List<Dingyue_list_xhn> list = getInstance(ComposeBaseApplication.instance).<RuntimeExceptionDao<Dingyue_list_xhn, String>, Dingyue_list_xhn>getDBDao(
                Dingyue_list_xhn.class).queryForEq("displayName", classid);
        // When several rows share the value, the first one returned is used.
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /**
     * Finds the first Dingyue_list row whose lbo column equals the argument and returns its from
     * value as text. With no match it returns the string 0 instead of null.
     */
    public static String getFromByLboClassId(String lboClassId) {
        List<?> list = getInstance(ComposeBaseApplication.instance).getDBDao(
                Dingyue_list.class).queryForEq("lbo", lboClassId);
        if (null != list && list.size() > 0) {
            Dingyue_list obj = (Dingyue_list) list.get(0);
            return String.valueOf(obj.getFrom());
        }
        return "0";
    }

    /**
     * Only the application context of the argument is kept, so no activity is held. The check is
     * unsynchronized, so concurrent first calls can create two helpers.
     */
    public static NewsDBHelper getInstance(Context context) {

        if (null == dbHelper) {
            dbHelper = new NewsDBHelper(context.getApplicationContext());
        }

        return dbHelper;
    }

    @Override
    public void close() {
        super.close();

        for (String key : daos.keySet()) {
            RuntimeExceptionDao<?, ?> dao = daos.get(key);
            dao = null;
        }
    }

    /**
     * Synchronized so that two threads asking for the same class cannot both create and store a
     * DAO. The first call for a class asks ORMLite for a RuntimeExceptionDao and caches it, and
     * later calls return the cached one. The cast to D is unchecked, so the caller's declared DAO
     * type must match the entity and id types.
     */
    @SuppressWarnings("unchecked")
    public synchronized <D extends RuntimeExceptionDao<T, ?>, T> D getDBDao(
            Class<T> clazz) {
        RuntimeExceptionDao<?, ?> dao = null;
        String className = clazz.getSimpleName();

        if (daos.containsKey(className)) {
            dao = daos.get(className);
        }
        if (dao == null) {
            dao = getRuntimeExceptionDao(clazz);
            daos.put(className, dao);
        }
        return (D) dao;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // Tables are created in this fixed order; the first SQLException stops the rest, and the
        // rethrow aborts the open.
        try {
            TableUtils.createTable(connectionSource, Welcome_ad.class);
            TableUtils.createTable(connectionSource, NewsMenu.class);
            TableUtils.createTable(connectionSource, Dingyue_list.class);
            TableUtils.createTable(connectionSource, Dingyue_list_xhn.class);
            TableUtils.createTable(connectionSource, News_ad.class);
            TableUtils.createTable(connectionSource, Shoucang.class);
            TableUtils.createTable(connectionSource, News_list.class);
            TableUtils.createTable(connectionSource, News_detail.class);
            TableUtils.createTable(connectionSource, Tuji.class);
            TableUtils.createTable(connectionSource, Comment.class);
            TableUtils.createTable(connectionSource, Related_news.class);
            TableUtils.createTable(connectionSource, IMG.class);
            TableUtils.createTable(connectionSource, Zhuanti.class);
            TableUtils.createTable(connectionSource, Zhuanti_data.class);
            TableUtils.createTable(connectionSource, XY_list.class);
            TableUtils.createTable(connectionSource, XY_zan.class);
            TableUtils.createTable(connectionSource, XY_home.class);
            TableUtils.createTable(connectionSource, XZ_leader.class);
            TableUtils.createTable(connectionSource, XhnCloud_XZ_leader.class);
            TableUtils.createTable(connectionSource, SubColumn.class);
        } catch (SQLException e) {
            Log.e(NewsDBHelper.class.getName(), "创建数据库失败", e);
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // oldVersion and newVersion are not consulted: every upgrade, of any size, drops the same
        // twenty tables and rebuilds them empty.
        try {
            // The true flag makes ORMLite ignore drop errors, so a table that does not exist yet
            // does not abort the upgrade.
            TableUtils.dropTable(connectionSource, Welcome_ad.class, true);
            TableUtils.dropTable(connectionSource, NewsMenu.class, true);
            TableUtils.dropTable(connectionSource, Dingyue_list.class, true);
            TableUtils.dropTable(connectionSource, Dingyue_list_xhn.class, true);
            TableUtils.dropTable(connectionSource, News_ad.class, true);
            TableUtils.dropTable(connectionSource, Shoucang.class, true);
            TableUtils.dropTable(connectionSource, News_list.class, true);
            TableUtils.dropTable(connectionSource, News_detail.class, true);
            TableUtils.dropTable(connectionSource, Tuji.class, true);
            TableUtils.dropTable(connectionSource, Comment.class, true);
            TableUtils.dropTable(connectionSource, Related_news.class, true);
            TableUtils.dropTable(connectionSource, IMG.class, true);
            TableUtils.dropTable(connectionSource, Zhuanti.class, true);
            TableUtils.dropTable(connectionSource, Zhuanti_data.class, true);
            TableUtils.dropTable(connectionSource, XY_list.class, true);
            TableUtils.dropTable(connectionSource, XY_zan.class, true);
            TableUtils.dropTable(connectionSource, XY_home.class, true);
            TableUtils.dropTable(connectionSource, XZ_leader.class, true);
            TableUtils.dropTable(connectionSource, XhnCloud_XZ_leader.class, true);
            TableUtils.dropTable(connectionSource, SubColumn.class, true);
            // Rebuilds the schema through onCreate so both paths share one table list. A table
            // added to onCreate must also be dropped here, or the upgrade would fail when creating
            // a table that still exists.
            onCreate(sqLiteDatabase, connectionSource);
            // Set only after the rebuild succeeds; an exception above leaves it unchanged.
            needsRefreshLogin = true;
        } catch (SQLException e) {
            Log.e(NewsDBHelper.class.getName(), "更新数据库失败", e);
            throw new RuntimeException(e);
        }
    }
}
