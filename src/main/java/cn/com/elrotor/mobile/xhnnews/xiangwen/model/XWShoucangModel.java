/*
 * Keeps favorites in the local XW_shoucang table through the shared XWDBHelper DAO, keyed by the
 * detail id stored in the DID column. The methods are static and keep no state, and none of them
 * reads its Context argument.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.model;

import android.content.Context;

import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XWDBHelper;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_detail;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_shoucang;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.sql.SQLException;
import java.util.List;

/**
 * 收藏模块
 */
public class XWShoucangModel{

	public static boolean addFavorite(Context context, XW_detail detail){
		boolean result = false;

		// A null detail writes nothing and returns false.
		if(null != detail){

			RuntimeExceptionDao<XW_shoucang, Integer> dbDao = XWDBHelper.getInstance().getDBDao(XW_shoucang.class);
			XW_shoucang entity = new XW_shoucang();
			entity.copy(detail);

			List<XW_shoucang> list = dbDao.queryForEq("DID", detail.getId());
			if(null != list && list.size() > 0){
				// Taking the existing row's id turns createOrUpdate into an update, so adding the
				// same detail twice keeps one row.
				entity.setId(list.get(0).getId());
			}
			dbDao.createOrUpdate(entity);
			result = true;
		}

		return result;
	}

	public static boolean isFavorite(Context context, int id){
		boolean result = false;
		RuntimeExceptionDao<XW_shoucang, Integer> dbDao = XWDBHelper.getInstance().getDBDao(XW_shoucang.class);

		List<XW_shoucang> list = dbDao.queryForEq("DID", id);
		if(null != list && list.size()>0)
			result = true;

		return result;
	}
	
	public static List<XW_shoucang> getFavorites(Context context){
		List<XW_shoucang> list = null;
		try {
			// Rows come back sorted by id descending; on SQLException the trace is printed and
			// null is returned, so callers must check for null.
			list =  XWDBHelper.getInstance().getDBDao(XW_shoucang.class).queryBuilder().orderBy("id",false).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	public static boolean removeFavorite(Context context, int likeid){
		boolean result = true;
		RuntimeExceptionDao<XW_shoucang, Integer> dbDao = XWDBHelper.getInstance().getDBDao(XW_shoucang.class);

		// Every row with this DID is deleted, and the method returns true whether or not any row
		// matched.
		List<XW_shoucang> list = dbDao.queryForEq("DID",likeid);
		if(null != list && list.size()>0)
			dbDao.delete(list);

		return result;
	}
	
}
