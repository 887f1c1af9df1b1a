/*
 * Fetches one article's detail from the network and caches it in the database by its id. The
 * request is made only when both mid and pushTitle are non-empty. On success, saveDetail first
 * flattens the comment, "offical" and image lists into the detail's JSON columns, and then inserts
 * or updates the row. The data reaches the caller only through the callback; loadDetail itself
 * returns null.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.model;

import android.content.Context;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnnews.xiangwen.api.XWApi;
import cn.com.elrotor.mobile.xhnnews.xiangwen.bean.XWDetailPackage;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XWDBHelper;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_detail;

import com.j256.ormlite.dao.RuntimeExceptionDao;

public class XWDetailModel extends BaseModel {
	/**
	 *  Constructor of XWDetailModel.
	 * <p/>
	 *
	 * @param context
	 */
	public XWDetailModel(Context context) {
		this.context = context;
	}

	/**
	 * 加载详情
	 * 
	 * @param mid
	 * @param pushTitle
	 * @param callback
	 * @return
	 */
	public XW_detail loadDetail(String mid, String pushTitle, final BaseCallbackInterface<XWDetailPackage> callback) {
		// If either argument is empty, no request is made and the callback receives nothing, not
		// even onFinish.
		if (!TextUtils.isEmpty(mid) && !TextUtils.isEmpty(pushTitle)) {
			XWApi.getDetail(mid, pushTitle, new NetworkObserver<XWDetailPackage>(this) {
				@Override
				public void onSuccess(XWDetailPackage detailPackage) {
					if (callback != null) {
						// The row is written before the callback runs, and only when a callback is
						// present.
						saveDetail(detailPackage);
						callback.onSuccess(detailPackage);
					}
				}

				@Override
				public void onFailure(BaseBean netDataBean) {
					if (callback != null) {
						callback.onFailure(new XWDetailPackage(netDataBean));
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
		return null;
	}

	private void saveDetail(XWDetailPackage detailPackage) {
		// These lists are not stored directly, so their JSON columns must be filled before create
		// or update, or the saved row loses them.
		detailPackage.data.setCmts_json(detailPackage.data.cmtsList);
		detailPackage.data.setOffical_json(detailPackage.data.offical);
		detailPackage.data.setImgs_json(detailPackage.data.imgs);

		RuntimeExceptionDao<XW_detail, Integer> dao = XWDBHelper.getInstance().getDBDao(XW_detail.class);
		XW_detail item = dao.queryForId(detailPackage.data.getId());
		// A missing row is inserted. An existing row is overwritten only when XW_detail.equals
		// reports a difference, which avoids a needless write.
		if (item == null || item != null && item.getId() != detailPackage.data.getId()) {
			dao.create(detailPackage.data);
		} else {
			if (!detailPackage.data.equals(item)) {
				dao.update(detailPackage.data);
			}
		}

	}
}
