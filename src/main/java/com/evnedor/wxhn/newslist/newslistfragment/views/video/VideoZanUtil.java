/*
 * Keeps one VideoZanModel for the whole process and registers a logging listener on it when the
 * class first loads. submitZan starts the request for a news id through that model and records the
 * id in shared preferences.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.video;

import android.util.Log;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.beans.BaseBean;

public class VideoZanUtil {
    private static VideoZanModel model = new VideoZanModel();
    // 回调
    private static IBaseModelListener<BaseBean> listener = new IBaseModelListener<BaseBean>() {

        @Override
        public void onLoadFinish(MvvmBaseModel model, BaseBean bean, PagingResult... results) {
            Log.e("VideoZan ", "Successfully.");
        }

        @Override
        public void onLoadFail(MvvmBaseModel model, String status, PagingResult... results) {
            Log.e("VideoZan ", "Status:" + status);
        }
    };

    static {
        // Static initialisers run in source order, so both fields are already set here; moving
        // this block above them would register a null listener.
        model.register(listener);
    }

    public static void submitZan(String newsId) {
        model.setNewsId(newsId);
        // The preference is written as soon as the request is started, before any response, so it
        // is recorded whatever the outcome of the request.
        SharedPreferencesTools.setNewsZan(BaseApplication.INSTANCE,newsId);
    }
}
