/*
 * Pages the local favourites table. Every load queries all Shoucang rows through ORMLite, ordered
 * by id descending, slices out the current page and hands it to onSuccess for
 * toFavoriteViewModels.
 */
package com.evnedor.wxhn.newslist.newslistfragment.model.apimodels;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Shoucang;

import com.evnedor.wxhn.newslist.newslistfragment.model.INewsListModel;
import com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表数据加载：本地收藏表（Shoucang）按 id 倒序，每页 PAGE_SIZE 条
 */
public class ShoucangModel extends INewsListModel<List<Shoucang>, List<BaseViewModel>> {
    private static final int PAGE_SIZE = 10;

    public ShoucangModel() {
        super(true, null, null, 1);
    }

    @Override
    public void onSuccess(List<Shoucang> page, boolean fromCache) {
        notifyResultToListeners(page, NewsListConverterUtil.toFavoriteViewModels(page), page.isEmpty());
    }

    @Override
    public void load() {
        try {
            RuntimeExceptionDao<Shoucang, Integer> dao =
                    NewsDBHelper.getInstance(BaseApplication.INSTANCE).getRuntimeExceptionDao(Shoucang.class);
            List<Shoucang> all = dao.queryBuilder().orderBy("id", false).query();
            // With 25 rows, page 2 gives from 10 and end 20. Page 3 gives from 20 and end 25, so
            // five rows. Page 4 gives from 30 and end 25, so an empty page.
            int from = (pageNumber - 1) * PAGE_SIZE;
            int end = Math.min(pageNumber * PAGE_SIZE, all.size());
            // The slice is copied, so the page does not stay a view backed by the full query
            // result.
            onSuccess(from < end ? new ArrayList<>(all.subList(from, end)) : new ArrayList<>(), false);
        } catch (Exception e) {
            // Any exception, including one from database access, ends in loadFail with its
            // message.
            onFailure(e);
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
