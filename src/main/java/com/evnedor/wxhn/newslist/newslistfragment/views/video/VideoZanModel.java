/*
 * Sends a signed request through XhnapiInterface.updateNews for one news id and passes the
 * response to registered listeners. Setting the id with setNewsId starts the request at once, so
 * each call to it produces one request.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.video;

import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.XhnapiApi;

import com.evnedor.wxhn.newslist.api.XhnapiInterface;

import java.util.Map;

public class VideoZanModel extends MvvmBaseModel<BaseBean, BaseBean> {
    private String newsId;
    public VideoZanModel() {
        super(false, null, null);
    }

    @Override
    public void onSuccess(BaseBean bean, boolean isRefresh) {
        // Both type parameters are BaseBean, so the same response object is passed as both the raw
        // and the converted result.
        notifyResultToListeners(bean, bean, isRefresh);
    }

    @Override
    public void load() {
        Map<String, String> map = XhnapiApi.buildSignedParams("news");
        // The id is sent twice: as the path argument of updateNews and inside the signed parameter
        // map.
        map.put("newsid", newsId);
        XhnapiApi.createService(XhnapiInterface.class).updateNews(newsId, map)
                .subscribe(new BaseObserver(this, this));
    }

    @Override
    public void onFailure(Throwable throwable) {
        loadFail(throwable.getMessage());
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
        // There is no check for a repeated id, so setting the same id twice sends two requests.
        load();
    }
}
