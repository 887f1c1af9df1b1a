/*
 * Serves read history from SharedPreferences. load parses the stored JSON into News_list rows with
 * Gson and hands them to onSuccess, which converts them with toHistoryViewModels. Nothing is
 * fetched over the network.
 */
package com.evnedor.wxhn.newslist.newslistfragment.model.apimodels;

import android.text.TextUtils;

import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.db.tables.News_list;

import com.evnedor.wxhn.newslist.newslistfragment.model.INewsListModel;
import com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读历史列表数据加载：历史记录（ReadHistoryImpl 所存）只有一页
 */
public class ReadHistoryModel extends INewsListModel<List<News_list>, List<BaseViewModel>> {

    public ReadHistoryModel() {
        super(true, null, null, 1);
    }

    @Override
    public void onSuccess(List<News_list> list, boolean fromCache) {
        // The third argument is whether the list is empty, not the incoming fromCache flag.
        notifyResultToListeners(list, NewsListConverterUtil.toHistoryViewModels(list), list.isEmpty());
    }

    @Override
    public void load() {
        List<News_list> list = new ArrayList<>();
        String json = SharedPreferencesTools.getReadHistory();
        // Only the first page reads storage; later pages, and missing or empty JSON, give an empty
        // list.
        if (isFirstPage() && !TextUtils.isEmpty(json)) {
            List<News_list> stored = GsonUtils.fromLocalJson(json, new TypeToken<List<News_list>>() {
            }.getType());
            if (stored != null) {
                list.addAll(stored);
            }
        }
        // list is never null here, so onSuccess can call isEmpty on it.
        onSuccess(list, false);
    }

    @Override
    public void onFailure(Throwable e) {
        loadFail(e.getMessage());
    }

    @Override
    public void handleViewModel(BaseViewModel viewModel) {

    }
}
