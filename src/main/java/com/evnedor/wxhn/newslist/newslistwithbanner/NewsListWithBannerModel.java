/*
 * Loads pages of a news column and turns them into list view models. load calls CgiApi or
 * ApixhncloudApi depending on BaseApplication.sIsXinhunan. onSuccess parses whichever reply
 * arrives, saves the column menu through NewsMenu, and notifies listeners. lastTime is state
 * shared between the two: a refresh stores the server's lasttime, and later non-refresh loads send
 * it back as a paging cursor.
 */
package com.evnedor.wxhn.newslist.newslistwithbanner;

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

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.api.CgiNewsListApiInterface;
import com.evnedor.wxhn.newslist.api.QxrmtApiInterface;
import com.evnedor.wxhn.newslist.newslistfragment.model.INewsListModel;
import com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil;

import java.util.List;

public class NewsListWithBannerModel extends INewsListModel<NewsListBean, List<BaseViewModel>> {

    private String classIds;
    private String columnId;
    private String from;
    /**
     * Empty until the first refreshed reply; while it is empty, no time is sent.
     */
    private String lastTime = "";


    private static final String PREF_KEY_PREFIX = "news90_pref_key_";

    public NewsListWithBannerModel(String classIds, String columnId, String from) {
        // 缓存key由栏目、classIds和来源组成
        super(true, PREF_KEY_PREFIX + columnId + "_classIds:" + classIds + "_from:" + from, null, BaseApplication.sIsXinhunan ? 0 : 1);
        this.classIds = classIds;
        this.columnId = columnId;
        this.from = from;
    }

    @Override
    public void onSuccess(NewsListBean data, boolean isFromCache) {
        if (isRefresh()) {
            // Only refreshes reset the cursor, so later pages keep using the time from the newest
            // first page.
            lastTime = data.data.lasttime;
        }
        // The two backends put the items under different fields: value for sIsXinhunan, data
        // otherwise.
        List<News_list> news_lists = News_list.parseNewsList(BaseApplication.sIsXinhunan ? data.data.value : data.data.data, columnId, false);
        if (BaseApplication.INSTANCE.getResources().getBoolean(R.bool.isBenShiPin)) {
            List<News_list> topLists = News_list.parseNewsList(BaseApplication.sIsXinhunan ? data.data.value : data.data.top_data, columnId, false);
            if (topLists != null && !topLists.isEmpty()) {
                //标记置顶数据
                for (News_list top : topLists) {
                    top.benType = 1;
                }
                // Marked items are inserted at index 0, ahead of the regular items, and keep their
                // own order.
                news_lists.addAll(0, topLists);
            }
        }
        NewsMenu.saveNewsMenu(data.data.menu, columnId);
        notifyResultToListeners(data, NewsListConverterUtil.toViewModels(news_lists, columnId), isFromCache);
    }

    @Override
    public void handleViewModel(BaseViewModel header) {
    }

    /**
     * Sets the inherited page counter that load sends as the page parameter.
     */
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Override
    public void load() {
        if (BaseApplication.sIsXinhunan) {
            String cityCode = ChangeCityColumnLiveData.findClassIdByCity();
            // lastTime is sent only on a non-refresh load that has a stored value, and an empty
            // from is sent as null.
            CgiApi.getService(CgiNewsListApiInterface.class).getNewsListByAdvice(
                    CgiApi.appKey,
                    "get_news_list",
                    columnId,
                    String.valueOf(pageNumber),
                    (!TextUtils.isEmpty(lastTime) && !isRefresh()) ? lastTime : null,
                    cityCode,
                    !TextUtils.isEmpty(from) ? from : null
            ).subscribe(new BaseObserver<>(this, this));
        } else {
            String cId = BaseNetworkApi.appId;

            Dingyue_list dingyue_list = null;
            if (!TextUtils.isEmpty(columnId)) {
                // When columnId is not empty it must be numeric, or Integer.valueOf throws
                // NumberFormatException.
                dingyue_list = NewsDBHelper.getColumnById(Integer.valueOf(columnId));
            }
            // Example: a stored column whose getFrom is 5 gives "5". With no stored column, from
            // "abc" gives "abc", and an empty from gives "".
            String cityCode = (dingyue_list != null) ? String.valueOf(dingyue_list.getFrom()) :
                    (!TextUtils.isEmpty(from) ? from : "");

            // Each request sends exactly one of classIds and columnId, with the other as null:
            // classIds when it is non-empty, otherwise columnId.
            if (BaseApplication.INSTANCE.getResources().getBoolean(R.bool.isBenShiPin)) {
                ApixhncloudApi.getService(QxrmtApiInterface.class).getClassNewsList(
                        cId,
                        (TextUtils.isEmpty(classIds) ? null : classIds),
                        (TextUtils.isEmpty(classIds) ? columnId : null),
                        String.valueOf(pageNumber),
                        ((!TextUtils.isEmpty(lastTime) && !isRefresh())) ? lastTime : null,
                        cityCode
                ).subscribe(new BaseObserver<>(this, this));
            } else {
                ApixhncloudApi.getService(QxrmtApiInterface.class).getClassNewsList(
                        cId,
                        (TextUtils.isEmpty(classIds) ? null : classIds),
                        (TextUtils.isEmpty(classIds) ? columnId : null),
                        String.valueOf(pageNumber),
                        ((!TextUtils.isEmpty(lastTime) && !isRefresh())) ? lastTime : null,
                        cityCode
                ).subscribe(new BaseObserver<>(this, this));
            }
        }
    }


    @Override
    public void onFailure(Throwable responseThrowable) {
        // Only the message of the failure reaches listeners.
        loadFail(responseThrowable.getMessage());
    }
}
