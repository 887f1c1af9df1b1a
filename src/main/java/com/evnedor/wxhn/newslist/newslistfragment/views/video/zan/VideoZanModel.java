/*
 * Submits a like for one news item and passes the server reply to registered listeners. submitZan
 * records the id and calls load, which picks a backend by BaseApplication.sIsXinhunan. XhnapiApi
 * gets the action "newszan" and the id both as a separate argument and in the query map.
 * ApixhncloudApi gets the id and a fixed type "8". Replies reach onSuccess or onFailure through a
 * BaseObserver.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.video.zan;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.XhnapiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import com.evnedor.wxhn.newslist.api.QxrmtApiInterface;
import com.evnedor.wxhn.newslist.api.XhnapiInterface;

import java.util.Map;

public class VideoZanModel extends MvvmBaseModel<BaseBean, BaseBean> {

    /**
     * Holds only the id of the latest submission; load reads it from here.
     */
    private String newsId;

    public VideoZanModel() {
        super(false, null, null);
    }

    public void submitZan(String newsId) {
        this.newsId = newsId;
        load();
    }

    @Override
    public void onSuccess(BaseBean data, boolean isCache) {
        // The reply is handed on unchanged as both result values.
        notifyResultToListeners(data, data, isCache);
    }

    @Override
    public void load() {
        if (BaseApplication.sIsXinhunan) {
            Map<String, String> optionMap = XhnapiApi.getCommonParams("newszan");
            optionMap.put("newsid", newsId);
            XhnapiApi.getService(XhnapiInterface.class).newsZan(
                    newsId,
                    optionMap
            ).subscribe(new BaseObserver<>(this, this));
        } else {
            Map<String, String> optionMap = ApixhncloudApi.getCommonParams();
            optionMap.put("id", newsId);
            optionMap.put("type", "8");
            ApixhncloudApi.getService(QxrmtApiInterface.class).zan(optionMap)
                    .subscribe(new BaseObserver<>(this, this));
        }
    }


    @Override
    public void onFailure(ResponseThrowable responseThrowable) {
        // Only the message of the failure is forwarded to listeners.
        loadFail(responseThrowable.getMessage());
    }
}
