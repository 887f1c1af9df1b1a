/*
 * Loads the push list one page at a time from getPushList, keyed by the app id string resource and
 * pageNumber. Each response is parsed into News_list rows under columnId and turned into view
 * models by NewsListConverterUtil. Every NewsNormalViewModel among them is wrapped in a
 * ReWenViewModel that carries the same router and a date tag; view models of any other type are
 * dropped.
 */
package com.evnedor.wxhn.newslist.newslistfragment.model.apimodels;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.utils.DateUtil;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.api.QxrmtApiInterface;
import com.evnedor.wxhn.newslist.newslistfragment.model.INewsListModel;
import com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil;
import com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal.NewsNormalViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.rewen.ReWenViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送列表数据加载：每条推送是一条 ReWenViewModel，tag 为推送日期（PushListFragment 按 tag 分组吸顶）
 */
public class PushModel extends INewsListModel<NewsListBean, List<BaseViewModel>> {

    /**
     * Used only to tag the parsed rows; the request itself does not send it.
     */
    private final String columnId;

    public PushModel(String columnId) {
        super(true, null, null, 1);
        this.columnId = columnId;
    }

    @Override
    public void onSuccess(NewsListBean newsListBean, boolean fromCache) {
        List<NewsListBean.NewsItem> items = null;
        if (newsListBean != null && newsListBean.data != null) {
            // Push responses carry their items in data.value; a null bean or null data leaves
            // items null.
            items = newsListBean.data.value;
        }
        List<BaseViewModel> result = new ArrayList<>();
        for (BaseViewModel item : NewsListConverterUtil.toViewModels(News_list.parseNewsList(items, columnId, false))) {
            if (item instanceof NewsNormalViewModel) {
                ReWenViewModel reWen = new ReWenViewModel();
                reWen.newsViewModel = (NewsNormalViewModel) item;
                reWen.router = item.router;
                // tag and mDate both get the relative-day text of the wrapped news's publish time.
                reWen.tag = DateUtil.formatDateWithRelativeDay(reWen.newsViewModel.bottomViewModel.publishTime);
                reWen.mDate = reWen.tag;
                result.add(reWen);
            }
        }
        // Passes an empty list when nothing matched, and forwards fromCache unchanged.
        notifyResultToListeners(newsListBean, result, fromCache);
    }

    @Override
    public void load() {
        ApixhncloudApi.createService(QxrmtApiInterface.class)
                .getPushList(BaseApplication.INSTANCE.getString(R.string.appid), String.valueOf(pageNumber))
                .subscribe(new BaseObserver(this, this));
    }

    @Override
    public void onFailure(Throwable e) {
        // Only the exception's message reaches loadFail.
        loadFail(e.getMessage());
    }

    @Override
    public void handleViewModel(BaseViewModel viewModel) {

    }
}
