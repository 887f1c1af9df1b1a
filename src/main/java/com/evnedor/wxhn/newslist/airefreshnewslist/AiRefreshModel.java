/*
 * Fetches pages of a robot-picked news or video feed and turns each response into view models for
 * listeners. load() builds the request from the page number, the city id and a list of dids from
 * the read-did store. It uses the video endpoint and the video store when isVideo is set, and the
 * news endpoint and store otherwise. onSuccess clears the stored read dids on a fresh first page,
 * converts the items, saves the page's dids for non-append loads and notifies listeners. It also
 * remembers whether the last non-append page ended on an atlas item, and if the next page does too
 * it sends an empty list instead; refresh() resets that flag.
 */
package com.evnedor.wxhn.newslist.airefreshnewslist;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;

import com.evnedor.wxhn.newslist.api.CgiNewsListApiInterface;
import com.evnedor.wxhn.newslist.newslistfragment.model.INewsListModel;
import com.evnedor.wxhn.newslist.newslistfragment.utils.AiRefreshReadDidUtil;
import com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil;
import com.evnedor.wxhn.newslist.newslistfragment.utils.VideoAiRefreshReadDidUtil;

import java.util.ArrayList;
import java.util.List;

public class AiRefreshModel extends INewsListModel<NewsListBean, List<BaseViewModel>> {

    /**
     * Compared case-insensitively with an item's isAtlas field to decide whether that item counts
     * as an atlas.
     */
    private final String atlasCode = "98";
    /**
     * isVideo is set only when the column id equals this code, and it picks both the endpoint and
     * the did store.
     */
    private final String videoTypeCode = "5";

    //上一页最后一项是否图集
    private boolean lastItemAtlas = false;
    private String columnId;
    private boolean isVideo = false;

    @Override
    public void handleViewModel(BaseViewModel model) {

    }

    public AiRefreshModel(String columnId) {
        // The base model key is built per column, so column "12" gives "AI_REFRESH_12".
        super(true, "AI_REFRESH_" + columnId, null, 0);
        this.columnId = columnId;
        if (videoTypeCode.equals(columnId)) {
            this.isVideo = true;
        }
    }

    @Override
    public void onSuccess(NewsListBean response, boolean isAppendDataToList) {
        // Only a first-page, non-append response clears the read dids, so the store starts again
        // from this response.
        if (pageNumber == 0 && !isAppendDataToList) {
            if (isVideo) {
                VideoAiRefreshReadDidUtil.clearReadDids();
            } else {
                AiRefreshReadDidUtil.clearReadDids();
            }
        }
        if (response != null && response.data != null && response.data.value != null && response.data.value.size() != 0) {
            //上一页与本页最后一项都是图集时返回空列表
            if (lastItemAtlas && atlasCode.equalsIgnoreCase(response.data.value.get(response.data.value.size() - 1).isAtlas)) {
                notifyResultToListeners(response, new ArrayList<BaseViewModel>(), isAppendDataToList);
                return;
            }
            List<News_list> tempList = News_list.parseNewsList(response.data.value, columnId, false);
            ArrayList<BaseViewModel> viewModels = NewsListConverterUtil.toViewModels(tempList, columnId);
            // Load-more pages are never saved, so the last-page dids come only from non-append
            // loads.
            if (isAppendDataToList == false) {
                //只存非加载更多
                if (isVideo) {
                    VideoAiRefreshReadDidUtil.saveLastPageDids(viewModels);
                } else {
                    AiRefreshReadDidUtil.saveLastPageDids(viewModels);
                }
            }
            notifyResultToListeners(response, viewModels, isAppendDataToList);
            if (!isAppendDataToList) {
                //非加载更多时记录最后一个元素是否图集
                lastItemAtlas = atlasCode.equalsIgnoreCase(response.data.value.get(response.data.value.size() - 1).isAtlas);
            }
        } else {
            //内容为空时也通知监听者
            notifyResultToListeners(response, new ArrayList<BaseViewModel>(), isAppendDataToList);
        }
    }

    @Override
    public void load() {
        String cityId = ChangeCityColumnLiveData.findClassIdByCity();
        if (isVideo) {
            CgiApi.createApi(CgiNewsListApiInterface.class)
                    .postNewsListRobot(CgiApi.appVersion, "get_video_robot",
                            null, String.valueOf(pageNumber), cityId, "1", pageNumber == 0 ? VideoAiRefreshReadDidUtil.getReadDids() : VideoAiRefreshReadDidUtil.getLastPageDids())
                    .subscribe(new BaseObserver(this, this));

        } else {
            CgiApi.createApi(CgiNewsListApiInterface.class)
                    .postNewsListRobot(CgiApi.appVersion, "get_news_robot",
                            columnId, String.valueOf(pageNumber), cityId, "1", pageNumber == 0 ? AiRefreshReadDidUtil.getReadDids() : AiRefreshReadDidUtil.getLastPageDids())
                    .subscribe(new BaseObserver(this, this));
        }

    }


    @Override
    public void onFailure(Throwable responseThrowable) {
        loadFail(responseThrowable.getMessage());
    }

    @Override
    public void refresh() {
        // Cleared before the base refresh so the atlas check in onSuccess does not compare against
        // a page from before the refresh.
        lastItemAtlas = false;
        super.refresh();
    }
}
