/*
 * Issues the same two-backend news list request as BannerModel.load, but delivers the response to
 * a caller-supplied NetworkObserver instead of a model. BaseApplication.sIsXinhunan selects the
 * backend. The CGI call sends from only when it is non-empty and sends the class-id flag as "1" or
 * null. The other call sends the appid resource, classId and its sign.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.banner.models;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import com.evnedor.wxhn.newslist.api.CgiNewsListApiInterface;
import com.evnedor.wxhn.newslist.home.api.XhnCloudNewsListApiInterface;

public class CommonApi {

    public final static String LOG_TAG = "RetrofiNewsListApi";
    public static final String KEY_CLASS_ID = "classid";
    public static final String KEY_FROM = "from";
    public static final String KEY_ID = "ID";

    /**
     * Nothing is returned; the request starts when the observer subscribes, and the response goes
     * to that observer.
     */
    public static void fetchNewsList(String classId, String from, NetworkObserver<NewsListBean> observer, boolean hasClassIds) {
        if (BaseApplication.sIsXinhunan) {
            String apiKey = CgiApi.API_KEY;

            CgiApi.create(CgiNewsListApiInterface.class)
                    .getNewsList(apiKey, "get_news_list",
                            classId,
                            TextUtils.isEmpty(from) ? null : from,
                            hasClassIds ? "1" : null)
                    .subscribe(observer);
        } else {
            String appid = BaseApplication.INSTANCE.getResources().getString(R.string.appid);
            // The sign is derived from classId by NewsDBHelper, so from and hasClassIds have no
            // effect on this backend.
            String sign = NewsDBHelper.getSign(classId);
            ApixhncloudApi.create(XhnCloudNewsListApiInterface.class)
                    .getNewsList(
                            appid,
                            classId,
                            sign)
                    .subscribe(observer);


        }
    }

}
