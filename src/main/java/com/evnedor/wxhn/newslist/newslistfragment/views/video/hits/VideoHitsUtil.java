/*
 * Lets callers record a video hit with one static call, through a single shared VideoHitsModel
 * whose results are only logged.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.video.hits;

import android.util.Log;

import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.network.beans.BaseBean;

public class VideoHitsUtil {


    /**
     * There is one model for the whole process, so each call overwrites the request fields left by
     * the previous one.
     */
    private static VideoHitsModel model = new VideoHitsModel();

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
        // Static initializers run in source order, so model and listener both exist when this
        // registration runs.
        model.register(listener);
    }

    public static void addVideoHit(String videoId, String source, String topic) {
        model.loadVideoHits(videoId, source, topic);
    }

}
