/*
 * Loads an ordinary column news list from one of two back ends, chosen by
 * BaseApplication.sIsXinhunan. Each request carries pageNumber and, on pages after a refresh, the
 * lasttime value saved by that refresh. onSuccess reads items from data.value or data.data to
 * match the back end, saves the reply's menu for the column and delivers the converted view
 * models. The cache key ties cached data to the column, the class ids and the source.
 */
package com.evnedor.wxhn.newslist.newslistfragment.model.apimodels;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.db.tables.NewsMenu;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import com.evnedor.wxhn.newslist.api.CgiNewsListApiInterface;
import com.evnedor.wxhn.newslist.api.QxrmtApiInterface;
import com.evnedor.wxhn.newslist.newslistfragment.model.INewsListModel;
import com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil;

import java.util.List;

/**
 * 新闻列表数据加载
 */
public class NewsModel extends INewsListModel<NewsListBean, List<BaseViewModel>> {
    private static final String PREF_KEY_PREFIX = "news90_pref_key_";

    private String classIds, columnId, fromSource;
    private String lastTime = "";

    public NewsModel(String classIds, String columnId, String fromSource) {
        // Example: columnId "12", classIds "3" and fromSource "app" give
        // "news90_pref_key_12_classIds:3_from:app". A null part appears in the key as the text
        // "null".
        super(true,
                PREF_KEY_PREFIX + columnId + "_classIds:" + classIds + "_from:" + fromSource,
                null,
                BaseApplication.sIsXinhunan ? 0 : 1
        );
        this.classIds = classIds;
        this.columnId = columnId;
        this.fromSource = fromSource;
    }

    @Override
    public void onSuccess(NewsListBean newsListBean, boolean fromCache) {
        if (newsListBean == null || newsListBean.data == null) {
            loadFail("");
            return;
        }
        if (isRefresh()) {
            // lastTime is taken only on a refresh and then kept for paging. A null bean or
            // null data is reported as a failed load.
            lastTime = newsListBean.data.lasttime;
        }
        // Matches the branch taken in load: the sIsXinhunan back end is read from value, the other
        // from data.
        List<NewsListBean.NewsItem> items = BaseApplication.sIsXinhunan ? newsListBean.data.value : newsListBean.data.data;
        List<News_list> list = News_list.parseNewsList(items, columnId, false);
        NewsMenu.saveNewsMenu(newsListBean.data.menu, columnId);
        notifyResultToListeners(newsListBean, NewsListConverterUtil.toViewModels(list, columnId), fromCache);
    }

    @Override
    public void load() {
        if (BaseApplication.sIsXinhunan) {
            String cityCode = null;
            String localCode = ChangeCityColumnLiveData.findClassIdByCity();

            if (!TextUtils.isEmpty(localCode)) {
                cityCode = ChangeCityColumnLiveData.findClassIdByCity();
            }
            // lasttime is sent only when it is non-empty and the request is not a refresh, so a
            // refresh request never carries it.
            CgiApi.createService(CgiNewsListApiInterface.class)
                    .getNewsListByAdvice(CgiApi.appVersion, "get_news_list", columnId,
                            String.valueOf(pageNumber),
                            !TextUtils.isEmpty(lastTime) && !isRefresh() ? lastTime : null,
                            cityCode,
                            !TextUtils.isEmpty(fromSource) ? fromSource : null)
                    .subscribe(new BaseObserver(this, this));
        } else {
            Dingyue_list columnItem = null;
            if (!TextUtils.isEmpty(columnId)) {
                // columnId must be numeric text here, because Integer.valueOf throws
                // NumberFormatException otherwise.
                columnItem = NewsDBHelper.getColumnById(Integer.valueOf(columnId));
            }
            // The source id falls back from the stored column's getFrom, to fromSource, to an
            // empty string.
            String newFromId = (columnItem != null) ? String.valueOf(columnItem.getFrom()) : (!TextUtils.isEmpty(fromSource) ? fromSource : "");
            // Exactly one of classIds and columnId is sent: classIds when it is non-empty,
            // otherwise columnId.
            ApixhncloudApi.createService(QxrmtApiInterface.class)
                    .getClassNewsList(
                            BaseNetworkApi.appId,
                            TextUtils.isEmpty(classIds) ? null : classIds,
                            TextUtils.isEmpty(classIds) ? columnId : null,
                            String.valueOf(pageNumber),
                            !TextUtils.isEmpty(lastTime) && !isRefresh() ? lastTime : null,
                            newFromId)
                    .subscribe(new BaseObserver(this, this));
        }
    }

    @Override
    public void onFailure(Throwable e) {
        loadFail(e.getMessage());
    }

    @Override
    public void handleViewModel(BaseViewModel viewModel) {

    }
}
