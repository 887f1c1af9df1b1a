/*
 * Opens the SQLite file xiangwen.db through OrmLite and hands out one process-wide helper plus
 * cached per-entity DAOs. getInstance builds the helper lazily and getDBDao reuses the daos map,
 * so each entity class gets one DAO per helper. The platform calls onCreate on a new database and
 * onUpgrade when the stored version is below DATABASE_VERSION. Both paths cover the same ten
 * entity classes and onUpgrade rebuilds through onCreate, so a table added to one list must be
 * added to the other.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.db;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.beans.xiangwen.XW_list;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class XWDBHelper extends OrmLiteSqliteOpenHelper {

	private final static String DATABASE_NAME = "xiangwen.db";

	// any time you make changes to your database objects, you may have to
	// increase the database version

	public final static int DATABASE_VERSION = 10;

	/**
	 * Keyed by Class.getSimpleName, so entities are told apart by simple name only.
	 */
	private Map<String, RuntimeExceptionDao<?, ?>> daos = new HashMap<String, RuntimeExceptionDao<?, ?>>();

	private static XWDBHelper dbHelper;

	public XWDBHelper() {
		super(BaseApplication.INSTANCE, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * The first call creates the helper with the application context; later calls return that same
	 * object.
	 */
	public static XWDBHelper getInstance() {
		if (dbHelper == null) {
			dbHelper = new XWDBHelper();
		}
		return dbHelper;
	}


	@Override
	public void close() {
		super.close();

		for (String key : daos.keySet()) {
			RuntimeExceptionDao<?, ?> dao = daos.get(key);
		}
	}

	/**
	 * Returns the cached DAO for clazz, or creates one with getRuntimeExceptionDao and caches it;
	 * synchronized so two threads on this helper do not both create and store one.
	 */
	@SuppressWarnings("unchecked")
	public synchronized <D extends RuntimeExceptionDao<T, ?>, T> D getDBDao(
			Class<T> clazz) {
		String className = clazz.getSimpleName();

		D dao = null;

		if (daos.containsKey(className)) {
			dao = (D) daos.get(className);
		}

		if (dao == null) {
			dao = (D) getRuntimeExceptionDao(clazz);
			daos.put(className, dao);
		}
		return dao;
	}

	@Override
	public void onCreate(SQLiteDatabase database,
			ConnectionSource connectionSource) {

		try {
			TableUtils.createTable(connectionSource, XW_main.class);
			TableUtils.createTable(connectionSource, XW_jzxd.class);
			TableUtils.createTable(connectionSource, XW_area.class);

			TableUtils.createTable(connectionSource, XW_mzjb.class);

			TableUtils.createTable(connectionSource, XW_my_zhuti.class);

			TableUtils.createTable(connectionSource, XW_my_pinglun.class);

			TableUtils.createTable(connectionSource, XW_list.class);

			TableUtils.createTable(connectionSource, XW_detail.class);

			TableUtils.createTable(connectionSource, XW_zan.class);
			
			TableUtils.createTable(connectionSource, XW_shoucang.class);
		} catch (SQLException e) {
			Log.e(XWDBHelper.class.getName(), "创建数据库失败", e);
			// onCreate cannot throw SQLException, so the failure is rethrown unchecked and the
			// database open fails.
			throw new RuntimeException(e);
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase database,
			ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {

			// oldVersion and newVersion are not consulted: every upgrade drops all ten tables, and
			// the true flag ignores errors such as a table that does not exist yet.
			TableUtils.dropTable(connectionSource, XW_main.class, true);

			TableUtils.dropTable(connectionSource, XW_jzxd.class, true);
			TableUtils.dropTable(connectionSource, XW_area.class, true);

			TableUtils.dropTable(connectionSource, XW_mzjb.class, true);

			TableUtils.dropTable(connectionSource, XW_my_zhuti.class, true);

			TableUtils.dropTable(connectionSource, XW_my_pinglun.class, true);

			TableUtils.dropTable(connectionSource, XW_list.class, true);

			TableUtils.dropTable(connectionSource, XW_detail.class, true);

			TableUtils.dropTable(connectionSource, XW_zan.class, true);

			TableUtils.dropTable(connectionSource, XW_shoucang.class, true);

			// 删除旧表后重新创建所有表
			onCreate(database, connectionSource);
		} catch (SQLException e) {
			Log.e(XWDBHelper.class.getName(), "更新数据库失败", e);
			throw new RuntimeException(e);
		}

	}
}
