/*
 * Loads the user's own comments for one page and merges that page into the local table by row
 * position. loadMypl returns every cached row at once and requests the given page. On success
 * saveMypl drops null entries and then maps entry i of the page to stored row 10 * page + i, so
 * page 0 covers rows 0–9. The page is inserted, overwritten or trimmed in place, and the package
 * is then passed to the callback.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.model;

import android.content.Context;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnnews.xiangwen.api.XWApi;
import cn.com.elrotor.mobile.xhnnews.xiangwen.bean.XWMyplPackage;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XWDBHelper;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_my_pinglun;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

public class XWMyplModel extends BaseModel {
	/**
	 *  Constructor of XWMyplModel.
	 * <p/>
	 *
	 * @param context
	 */
	public XWMyplModel(Context context) {
		this.context = context;
	}

	/**
	 * 加载评论
	 * 
	 * @param page
	 * @param callback
	 * @return
	 */
	public List<XW_my_pinglun> loadMypl(final int page, final BaseCallbackInterface<XWMyplPackage> callback) {
		// Returns the whole table, not just the requested page.
		List<XW_my_pinglun> items = XWDBHelper.getInstance().getDBDao(XW_my_pinglun.class).queryForAll();

		XWApi.getMyComments(page, new NetworkObserver<XWMyplPackage>(this) {
			@Override
			public void onSuccess(XWMyplPackage myplPackage) {
				if (callback != null) {
					// Merging happens only when a callback is supplied.
					saveMypl(myplPackage, page);
					callback.onSuccess(myplPackage);
				}
			}

			@Override
			public void onFailure(BaseBean netDataBean) {
				if (callback != null) {
					callback.onFailure(new XWMyplPackage(netDataBean));
				}
			}

			@Override
			public void onFinish() {
				if (callback != null) {
					callback.onFinish();
				}
			}
		});
		return items;
	}

	private void saveMypl(XWMyplPackage myplPackage, int page) {
		RuntimeExceptionDao<XW_my_pinglun, Integer> dao = XWDBHelper.getInstance().getDBDao(XW_my_pinglun.class);
		List<XW_my_pinglun> items = new ArrayList<XW_my_pinglun>();
		for (int i = 0; i < myplPackage.data.data.size(); i++) {
			XW_my_pinglun item = myplPackage.data.data.get(i);
			// Null entries from the response are skipped so they never reach the database.
			if (item != null) {
				items.add(item);
			}
		}

		List<XW_my_pinglun> itemsDb = dao.queryForAll();
		// 每页 10 条
		for (int i = 0; i < myplPackage.data.data.size(); i++) {
			XW_my_pinglun shoucang = items.get(i);
			// Example: page 2, entry 3 maps to stored row 23. If the table has 23 rows or fewer,
			// the entry is inserted; otherwise row 23 is compared with it and replaced when it
			// differs.
			if (itemsDb.size() <= 10 * page + i) {
				dao.create(shoucang);
			} else {
				if (!itemsDb.get(10 * page + i).equals(shoucang)) {
					// Takes over the stored row's key so that update overwrites that row instead
					// of missing it.
					shoucang.setId(itemsDb.get(10 * page + i).getId());
					dao.update(shoucang);
				}
			}
		}
		// Example: page 1 returns 4 entries while 20 rows are stored. Rows 14 to 19 lie past the
		// end of the list and are deleted.
		if (itemsDb.size() > 10 * page + myplPackage.data.data.size()) {
			// Trimming happens only for a short page; a full page of 10 leaves later rows in
			// place.
			if (myplPackage.data.data.size() < 10) {
				dao.delete(itemsDb.subList(10 * page + myplPackage.data.data.size(), itemsDb.size()));
			}
		}
	}
}
