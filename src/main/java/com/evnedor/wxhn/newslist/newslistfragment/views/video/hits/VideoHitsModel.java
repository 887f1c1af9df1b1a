/*
 * Reports one video play or hit to the server and passes the outcome to registered listeners.
 * loadVideoHits stores the video id, source and topic, then calls load. load picks an endpoint by
 * BaseApplication.sIsXinhunan. The CgiApi branch sends all three values with the action
 * "video_play_count", while the ApixhncloudApi branch sends only the video id. A BaseObserver
 * built with this model routes each reply to onSuccess or onFailure.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.video.hits;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import com.evnedor.wxhn.newslist.api.QxrmtApiInterface;
import com.evnedor.wxhn.newslist.api.XhnapiInterface;

import java.util.Map;

/**
 * 视频播放数和点击数公用接口
 */
public class VideoHitsModel extends MvvmBaseModel<BaseBean, BaseBean> {

    /**
     * Filled by loadVideoHits and read by load; they hold only the values of the latest request.
     */
    private String source;
    private String videoId;
    private String topic;

    public VideoHitsModel() {
        super(false, null, null);
    }

    public void loadVideoHits(String videoId, String source, String topic) {
        this.videoId = videoId;
        this.source = source;
        this.topic = topic;
        // load reads the fields rather than taking arguments, so they must be set before this
        // call.
        load();
    }

    @Override
    public void onSuccess(BaseBean data, boolean isCache) {
        // The response bean is passed unchanged as both the raw and the converted result.
        notifyResultToListeners(data, data, isCache);
    }

    @Override
    public void load() {
        if (BaseApplication.sIsXinhunan) {
            Map<String, String> optionMap = CgiApi.getCommonParams();
            optionMap.put("action", "video_play_count");
            optionMap.put("id", videoId);
            optionMap.put("from", source);
            optionMap.put("zt", topic);
            CgiApi.getService(XhnapiInterface.class).videoPlayCount(
                    optionMap)
                    .subscribe(new BaseObserver<>(this, this));
        } else {
            Map<String, String> optionMap = ApixhncloudApi.getCommonParams();
            optionMap.put("video_id", videoId);
            ApixhncloudApi.getService(QxrmtApiInterface.class).videoHits(optionMap)
                    .subscribe(new BaseObserver<>(this, this));
        }
    }


    @Override
    public void onFailure(ResponseThrowable responseThrowable) {
        loadFail(responseThrowable.getMessage());
    }
}
