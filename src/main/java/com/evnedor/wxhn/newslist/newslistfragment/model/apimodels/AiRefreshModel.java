/*
 * Loads the robot column's list page by page and filters what it delivers. load sends the column,
 * the page, an optional city code and a list of read ids to the robot endpoint. onSuccess converts
 * the reply to view models and records this page's ids for the next request. It also tracks
 * whether the page ended on an atlas item, so that two such endings in a row deliver an empty
 * list. refresh clears that tracking.
 */
package com.evnedor.wxhn.newslist.newslistfragment.model.apimodels;

import android.text.TextUtils;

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

import java.util.ArrayList;
import java.util.List;

/**
 * AI刷新列表数据加载
 */
public class AiRefreshModel extends INewsListModel<NewsListBean, List<BaseViewModel>> {

    private String columnId;
    private final String atlasTypeId = "98";
    /**
     * True when the last delivered page ended with an item whose isAtlas matches atlasTypeId. Only
     * refresh or a later delivered page changes it.
     */
    private boolean lastItemIsAtlas = false;

    public AiRefreshModel(String columnId) {
        super(true, null, null, 0);
        this.columnId = columnId;
    }

    @Override
    public void onSuccess(NewsListBean newsListBean, boolean fromCache) {
        // Page 0 starts a new round, so the read ids are cleared even if the reply then turns out
        // to be empty.
        if (pageNumber == 0) {
            // 新一轮刷新, 清空已读缓存
            AiRefreshReadDidUtil.clearReadDids();
        }

        if (newsListBean == null || newsListBean.data == null || newsListBean.data.value == null || newsListBean.data.value.size() == 0) {
            // 服务端返回空, 直接通知空列表
            notifyResultToListeners(newsListBean, new ArrayList<>(), fromCache);
            return;
        }

        // 上次与本次末尾均为图集时返回空列表
        if (lastItemIsAtlas) {
            List<NewsListBean.NewsItem> items = newsListBean.data.value;
            NewsListBean.NewsItem lastNewsItem = items.get(items.size() - 1);
            if (atlasTypeId.equalsIgnoreCase(lastNewsItem.isAtlas)) {
                notifyResultToListeners(newsListBean, new ArrayList<>(), fromCache);
                return;
            }
        }

        ArrayList<BaseViewModel> list = NewsListConverterUtil.toViewModels(News_list.parseNewsList(newsListBean.data.value, columnId, false), columnId);

        // 记录本页已读ID
        AiRefreshReadDidUtil.saveLastPageDids(list);

        notifyResultToListeners(newsListBean, list, fromCache);

        // Updated only after notifying, so the check above always compares against the previous
        // page's ending.
        List<NewsListBean.NewsItem> items = newsListBean.data.value;
        NewsListBean.NewsItem lastNewsItem = items.get(items.size() - 1);
        lastItemIsAtlas = atlasTypeId.equalsIgnoreCase(lastNewsItem.isAtlas);
    }

    @Override
    public void load() {

        // 城市Code
        String cityCode = null;
        String localCode = ChangeCityColumnLiveData.findClassIdByCity();
        if (!TextUtils.isEmpty(localCode)) {
            cityCode = ChangeCityColumnLiveData.findClassIdByCity();
        }

        // Page 0 sends the accumulated ids from getReadDids, while later pages send only the ids
        // saved from the previous page. cityCode stays null when no city class id is found.
        CgiApi.createService(CgiNewsListApiInterface.class)
                .postNewsListRobot(
                        CgiApi.appVersion,
                        "get_news_robot",
                        columnId,
                        String.valueOf(pageNumber),
                        cityCode,
                        "1", pageNumber == 0 ? AiRefreshReadDidUtil.getReadDids() : AiRefreshReadDidUtil.getLastPageDids())
                .subscribe(new BaseObserver(this, this));
    }

    @Override
    public void onFailure(Throwable e) {
        loadFail(e.getMessage());
    }

    @Override
    public void refresh() {
        // Without this reset, a refresh that follows an atlas-ending page would blank a new first
        // page that also ends on an atlas item.
        lastItemIsAtlas = false;
        super.refresh();
    }

    @Override
    public void handleViewModel(BaseViewModel viewModel) {

    }
}
