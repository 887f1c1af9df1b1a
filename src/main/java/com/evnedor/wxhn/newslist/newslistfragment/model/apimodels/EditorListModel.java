/*
 * Loads the editor-picked channel list. load requests the page at pageNumber from the
 * get_channel_news API with the fixed channel "editor". onSuccess parses the returned items
 * without a column id and hands the resulting view models to the listeners.
 */
package com.evnedor.wxhn.newslist.newslistfragment.model.apimodels;

import android.annotation.SuppressLint;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;

import com.evnedor.wxhn.newslist.api.CgiNewsListApiInterface;
import com.evnedor.wxhn.newslist.newslistfragment.model.INewsListModel;
import com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil;

import java.util.List;

/**
 * 推荐列表数据加载
 */
public class EditorListModel extends INewsListModel<NewsListBean, List<BaseViewModel>> {

    public EditorListModel() {
        super(true, null, null, 0);
    }

    @Override
    public void onSuccess(NewsListBean newsListBean, boolean fromCache) {
        // Stays null when the bean or its data is missing, and is then passed on to parseNewsList
        // unchanged.
        List<NewsListBean.NewsItem> items = null;
        if (newsListBean != null && newsListBean.data != null) {
            items = newsListBean.data.value;
        }
        notifyResultToListeners(newsListBean, NewsListConverterUtil.toViewModels(News_list.parseNewsList(items, null, false)), fromCache);
    }

    @SuppressLint("CheckResult")
    @Override
    public void load() {
        CgiApi.createService(CgiNewsListApiInterface.class)
                .getChannelNewsList(CgiApi.appVersion, /*api_name*/"get_channel_news", "editor",
                        String.valueOf(pageNumber))
                .subscribe(new BaseObserver(this, this));
    }

    @Override
    public void onFailure(Throwable e) {
        loadFail(e.getMessage());
    }

    /**
     * Dispatched items need no handling for this list, so nothing is done with them.
     */
    @Override
    public void handleViewModel(BaseViewModel viewModel) {

    }
}
