/*
 * Loads a topic's news list. load signs the request with XhnapiApi.buildSignedParams and asks for
 * the page at pageNumber for topicId. onSuccess turns the returned items into view models and
 * notifies the listeners.
 */
package com.evnedor.wxhn.newslist.newslistfragment.model.apimodels;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.XhnapiApi;

import com.evnedor.wxhn.newslist.api.XhnapiInterface;
import com.evnedor.wxhn.newslist.newslistfragment.model.INewsListModel;
import com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil;

import java.util.List;
import java.util.Map;

public class HuatiModel extends INewsListModel<NewsListBean, List<BaseViewModel>> {

    /**
     * Used both as the request's topic id and as the column id when parsing the items.
     */
    private String topicId;

    public HuatiModel(String topicId) {
        super(true,
                null,
                null, 1);
        this.topicId = topicId;
    }

    @Override
    public void onSuccess(NewsListBean newsListBean, boolean fromCache) {
        // Stays null when the bean or its data is missing, and is passed on unchanged.
        List<NewsListBean.NewsItem> items = null;
        if (newsListBean != null && newsListBean.data != null) {
            items = newsListBean.data.value;
        }
        notifyResultToListeners(newsListBean, NewsListConverterUtil.toViewModels(News_list.parseNewsList(items, topicId, false)), fromCache);
    }

    @Override
    public void load() {
        // The signed map is expected to hold deviceid, time and hash. Each is read by key, so a
        // missing key puts null into the request.
        Map<String, String> map = XhnapiApi.buildSignedParams("huati");
        XhnapiApi.createService(XhnapiInterface.class)
                .getHuatiNews(topicId, String.valueOf(pageNumber), map.get("deviceid"), map.get("time"), map.get("hash"))
                .subscribe(new BaseObserver(this, this));
    }

    @Override
    public void onFailure(Throwable e) {
        loadFail(e.getMessage());
    }

    @Override
    public void handleViewModel(BaseViewModel viewModel) {

    }
}
