/*
 * Gives screens one static call to like a news item. The shared VideoZanModel sends the request, a
 * fixed listener only logs its result, and the id is stored through SharedPreferencesTools.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.video.zan;

import android.util.Log;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.beans.BaseBean;

public class VideoZanUtil {

    private static VideoZanModel model = new VideoZanModel();

    private static IBaseModelListener<BaseBean> listener = new IBaseModelListener<BaseBean>() {
        @Override
        public void onLoadFinish(MvvmBaseModel m, BaseBean data, PagingResult... pagingResult) {
            Log.e("VideoZan ","Successfully.");
        }

        @Override
        public void onLoadFail(MvvmBaseModel m, String statusMsg, PagingResult... pagingResult) {
            Log.e("VideoZan ","Status:" + statusMsg);
        }
    };

    static {
        // The static fields above are initialized first in source order, so both are non-null when
        // the listener is registered.
        model.register(listener);
    }

    public static void zanNews(String newsId) {
        model.submitZan(newsId);
        // This runs right after the request is started, without waiting for a reply, so the id is
        // stored whether or not the request succeeds.
        SharedPreferencesTools.setNewsZan(BaseApplication.INSTANCE,newsId);
    }

}
