/*
 * Loads recommended videos for one news item page by page. load requests get_video_list, and
 * onSuccess turns the returned items into list view models through News_list.parseNewsList and
 * NewsListConverterUtil before notifying listeners. The lasttime cursor from a refresh response is
 * kept and sent on later page requests. Requests are made only when BaseApplication.sIsXinhunan is
 * set; otherwise load does nothing.
 */
package com.evnedor.wxhn.newslist.recommendedVideos;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;

import com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil;

import java.util.List;

public class RecommendedVideoModel extends MvvmBaseModel<NewsListBean, List<BaseViewModel>> {
    private String lastTime = "";//上拉加载更多时翻页标识
    private String classId = "";//栏目id
    private String newsId = "";

    public RecommendedVideoModel() {
        super(true, null, null, 0);
    }

    public RecommendedVideoModel(String classId, String newsId) {
        super(true, null, null, 0);
        this.classId = classId;
        this.newsId = newsId;
    }

    @Override
    public void onSuccess(NewsListBean newsListBean, boolean isRefresh) {
        // The cursor is taken only from refresh responses, so every later page sends the cursor
        // from the most recent refresh.
        if (isRefresh()) {
            this.lastTime = newsListBean.data.lasttime;
        }
        List<NewsListBean.NewsItem> value = newsListBean.data.data;
        if (BaseApplication.sIsXinhunan) {
            // The response field holding the items depends on the same flag that load checks.
            value = newsListBean.data.value;
        }
        List<News_list> dataList = News_list.parseNewsList(value,classId,false);
        // classId is passed as a one-element array.
        List viewModels = NewsListConverterUtil.toViewModels(dataList, new String[]{classId});
        notifyResultToListeners(newsListBean, viewModels, isRefresh);
    }

    @Override
    public void load() {
        if (BaseApplication.sIsXinhunan) {
            String siteid = null;//分站id
            String lastTimeReq = null;//第一页传空
            String from = "0";
            // An empty site id stays null, so the adviceid parameter is left out of the request.
            if (!TextUtils.isEmpty(ChangeCityColumnLiveData.findClassIdByCity())) {
                siteid = ChangeCityColumnLiveData.findClassIdByCity();//分站id
            }
            // Example: on a refresh, rtime is null and is left out; if that response returns
            // lasttime "T", the next non-refresh page sends rtime=T along with the current
            // pageNumber.
            CgiApi.createService(CgiVideosApiInterface.class)
                    .getVideoList(CgiApi.appVersion, "get_video_list", newsId, String.valueOf(pageNumber), TextUtils.isEmpty(lastTime) || isRefresh() ? lastTimeReq : lastTime, siteid, from)
                    .subscribe(new BaseObserver(this, this));
        }
    }

    @Override
    public void onFailure(Throwable e) {
        // Only the exception's message reaches loadFail, and it may be null.
        loadFail(e.getMessage());
    }
}
