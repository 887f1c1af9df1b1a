/*
 * Loads a topic's article list page by page. load requests getTopicList with the app id, columnId,
 * an optional fromSource and pageNumber. onSuccess turns the reply's data.data items into
 * News_list rows and then view models for the listeners.
 */
package com.evnedor.wxhn.newslist.newslistfragment.model.apimodels;

import android.text.TextUtils;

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
 * 专题列表数据加载
 */
public class ZhuantiModel extends INewsListModel<NewsListBean, List<BaseViewModel>> {

    private final String columnId;
    /**
     * May be null or empty; both are treated alike when the request is built.
     */
    private final String fromSource;

    public ZhuantiModel(String columnId, String fromSource) {
        super(true, null, null, 1);
        this.columnId = columnId;
        this.fromSource = fromSource;
    }

    @Override
    public void onSuccess(NewsListBean newsListBean, boolean fromCache) {
        List<NewsListBean.NewsItem> items = null;
        if (newsListBean != null && newsListBean.data != null) {
            // A null bean or null data leaves items null.
            items = newsListBean.data.data;
        }
        // columnId doubles as the column of the parsed rows; fromCache is forwarded unchanged.
        notifyResultToListeners(newsListBean, NewsListConverterUtil.toViewModels(News_list.parseNewsList(items, columnId, false)), fromCache);
    }

    @Override
    public void load() {
        // An empty or null fromSource is sent as null, so "" and null make the same request.
        ApixhncloudApi.createService(QxrmtApiInterface.class)
                .getTopicList(BaseApplication.INSTANCE.getString(R.string.appid), columnId,
                        TextUtils.isEmpty(fromSource) ? null : fromSource, String.valueOf(pageNumber))
                .subscribe(new BaseObserver(this, this));
    }

    @Override
    public void onFailure(Throwable e) {
        // Only the message reaches loadFail.
        loadFail(e.getMessage());
    }

    @Override
    public void handleViewModel(BaseViewModel viewModel) {

    }
}
