/*
 * Serves the area list from the local database and refreshes it from the network at most once per
 * day stamp. loadAreas returns the cached rows at once and calls requestAreas when a refresh is
 * due. A successful response replaces the whole table through saveAreas, stamps each row with the
 * current Tools.getYMD value, and is then handed to the callback. getDIDByName looks an area up by
 * name in the stored rows.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.model;

import android.content.Context;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnnews.xiangwen.api.XWApi;
import cn.com.elrotor.mobile.xhnnews.xiangwen.bean.XWAreaPackage;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XWDBHelper;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_area;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.List;

public class XWAreaModel extends BaseModel {
	/**
	 *  Constructor of XWAreaModel.
	 * <p/>
	 *
	 * @param context
	 */
	public XWAreaModel(Context context) {
		this.context = context;
	}

	/**
	 * 加载地区
	 * 
	 * @param callback
	 * @return
	 */
	public List<XW_area> loadAreas(final BaseCallbackInterface<XWAreaPackage> callback) {
		List<XW_area> items = XWDBHelper.getInstance().getDBDao(XW_area.class).queryForAll();
		// 判断是更新
		if (items.size() == 0 || items.size() > 0 && Tools.getYMD() - items.get(0).getDay() >= 1)
			requestAreas(callback);
		return items;
	}

	/**
	 * 远程加载地区
	 * 
	 * @param callback
	 */
	public void requestAreas(final BaseCallbackInterface<XWAreaPackage> callback) {
		XWApi.getAreas(new NetworkObserver<XWAreaPackage>(this) {

			@Override
			public void onSuccess(XWAreaPackage areaPackage) {
				// Saving happens only inside this check, so with a null callback a successful
				// response is neither stored nor delivered.
				if (callback != null) {
					saveAreas(areaPackage);
					callback.onSuccess(areaPackage);
				}
			}

			@Override
			public void onFailure(BaseBean netDataBean) {
				if (callback != null) {
					callback.onFailure(new XWAreaPackage(netDataBean));

				}
			}

			@Override
			public void onFinish() {
				if (callback != null) {
					callback.onFinish();
				}
			}
		});
	}

	private void saveAreas(XWAreaPackage areaPackage) {
		// 从服务器获取 area 删除所有原有数据
		RuntimeExceptionDao<XW_area, Integer> dao = XWDBHelper.getInstance().getDBDao(XW_area.class);
		// Every old row is deleted before the insert, so an empty response leaves the table empty,
		// and the next loadAreas then requests again.
		dao.delete(dao.queryForAll());
		// All rows share one day stamp, and loadAreas reads it back from the first row.
		int time = Tools.getYMD();
		for (int i = 0; i < areaPackage.datas.size(); i++) {
			areaPackage.datas.get(i).setDay(time);
			dao.create(areaPackage.datas.get(i));
		}
	}

	/**
	 * 获取地区id
	 * 
	 * @param areaName
	 * @return
	 */
	public String getDIDByName(String areaName) {
		// 判断areaName不为空
		if (!TextUtils.isEmpty(areaName)) {
			// 按名称查询
			List<XW_area> areas = XWDBHelper.getInstance().getDBDao(XW_area.class)
					.queryForEq("name", areaName);

			if (areas != null && areas.size() > 0) {
				return areas.get(0).getDID();
			}

		}
		// "0" is returned both for an empty name and for a name with no matching row.
		return "0";
	}
}
