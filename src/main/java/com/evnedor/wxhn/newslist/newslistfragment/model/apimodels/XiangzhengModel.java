/*
 * Loads the news list for a leader page one page at a time, through the same getLeaderNews request
 * as XiangxiangLeaderNewsModel. Replies go through News_list.parseNewsList and
 * NewsListConverterUtil.toViewModels before reaching listeners.
 */
package com.evnedor.wxhn.newslist.newslistfragment.model.apimodels;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.api.QxrmtApiInterface;
import com.evnedor.wxhn.newslist.newslistfragment.model.INewsListModel;
import com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil;

import java.util.List;

/**
 * 湘政领导页的新闻列表数据加载（leaderId 为领导 id，与 XiangxiangLeaderNewsModel 同一接口）
 */
public class XiangzhengModel extends INewsListModel<NewsListBean, List<BaseViewModel>> {

    /**
     * Serves both as the request's leader parameter and as the column id given to parsed rows.
     */
    private final String leaderId;

    public XiangzhengModel(String leaderId) {
        super(true, null, null, 1);
        this.leaderId = leaderId;
    }

    @Override
    public void onSuccess(NewsListBean newsListBean, boolean fromCache) {
        List<NewsListBean.NewsItem> items = null;
        if (newsListBean != null && newsListBean.data != null) {
            // Takes data.data; items stays null when the bean or its data is null.
            items = newsListBean.data.data;
        }
        notifyResultToListeners(newsListBean, NewsListConverterUtil.toViewModels(News_list.parseNewsList(items, leaderId, false)), fromCache);
    }

    @Override
    public void load() {
        // The app id comes from the string resource, and the page comes from pageNumber sent as a
        // string.
        ApixhncloudApi.createService(QxrmtApiInterface.class)
                .getLeaderNews(BaseApplication.INSTANCE.getString(R.string.appid), leaderId, String.valueOf(pageNumber))
                .subscribe(new BaseObserver(this, this));
    }

    @Override
    public void onFailure(Throwable e) {
        // Passes only the message to loadFail.
        loadFail(e.getMessage());
    }

    @Override
    public void handleViewModel(BaseViewModel viewModel) {

    }
}
