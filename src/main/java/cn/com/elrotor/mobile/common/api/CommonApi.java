/*
 * Sends one news-list request for a channel to whichever service BaseApplication.sIsXinhunan
 * selects and delivers the response to the caller's NetworkObserver.
 */
package cn.com.elrotor.mobile.common.api;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

/**
 * 通用新闻列表api
 */
public class CommonApi {
	public static final String TAG = "RetrofiNewsListApi";
	public static final String CLASSID_KEY = "classid";
	public static final String ID_KEY = "ID";
	public static final String FROM_KEY = "from";

	/**
	 * On the sIsXinhunan path an empty from is sent as null, which Retrofit omits from the query,
	 * and isFirstPage true becomes robot=1. The other path ignores both from and isFirstPage; it
	 * takes from from NewsDBHelper by classid and appid from the app's string resources.
	 */
	public static void fetchNewsList(String classid, String from, NetworkObserver<NewsListBean> networkObserver,boolean isFirstPage) {
		if (BaseApplication.sIsXinhunan) {
			String appVersion = CgiApi.apiVersion;
			String from_param = TextUtils.isEmpty(from) ? null : from;
			String isFirstPage_param = isFirstPage ? "1" : null;
			CgiApi.createService(XhnNewsListApiInterface.class)
					.getNewsList(appVersion, "get_news_list", classid, from_param, isFirstPage_param).subscribe
					(networkObserver);
		} else {
			String appid = BaseApplication.INSTANCE.getResources().getString(R.string.appid);
			String from_param = NewsDBHelper.getFromByLboClassId(classid);
			ApixhncloudApi.createService(XhnCloudNewsListApiInterface.class)
					.getNewsList(appid, classid, from_param).subscribe(networkObserver);
		}
	}
}
