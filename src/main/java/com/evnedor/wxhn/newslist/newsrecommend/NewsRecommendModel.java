/*
 * Loads pages of the recommended list for one column. load requests "get_tui_list" with the column
 * id and the current page number through CgiApi, and BaseObserver routes the reply back to
 * onSuccess or onFailure. onSuccess parses the items, saves the reply's menu for the column,
 * converts the items to card view models and passes them to listeners together with the raw bean.
 * onFailure hands the error message to loadFail.
 */
package com.evnedor.wxhn.newslist.newsrecommend;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.tables.NewsMenu;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;

import com.evnedor.wxhn.newslist.api.CgiNewsListApiInterface;
import com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil;

import java.util.List;

public class NewsRecommendModel extends MvvmBaseModel<NewsListBean, List<BaseViewModel>> {
    private String columnId;
    /**
     * Set only on refresh loads, so later page loads keep the lasttime from the most recent
     * refresh; empty before the first one.
     */
    private String lastTime = "";


    public NewsRecommendModel(String columnId) {
        super(true, null, null, new int[]{0});
        this.columnId = columnId;
    }

    @Override
    public void onSuccess(NewsListBean newsListBean, boolean hasNext) {
        if (isRefresh()) {
            lastTime = newsListBean.data.lasttime;
        }
        // The items are read from data.value when sIsXinhunan is set and from data.data otherwise.
        List<News_list> results = News_list.parseNewsList(BaseApplication.sIsXinhunan ? newsListBean.data.value : newsListBean.data.data, columnId, false);
        NewsMenu.saveNewsMenu(newsListBean.data.menu, columnId);

        notifyResultToListeners(newsListBean, NewsListConverterUtil.toViewModels(results, columnId), hasNext);
    }

    @Override
    public void load() {
        CgiNewsListApiInterface cgiRetrofit = CgiApi.create(CgiNewsListApiInterface.class);
        cgiRetrofit.getNewsList(CgiApi.commonParam,"get_tui_list", columnId, String.valueOf(pageNumber))
                .subscribe(new BaseObserver(this, this));
    }

    @Override
    public void onFailure(Throwable e) {
        loadFail(e.getMessage());
    }
}
