/*
 * Serves as the base for news list view models, holding the list parameters, the visible range of
 * the list, and helpers that act on the rows in dataList. The SavedStateHandle constructor parses
 * the list parameters from a JSON string. The banner methods switch auto scrolling on or off for
 * banner rows that have a view, and getRouterByIndex returns a row's router by index.
 */
package com.evnedor.wxhn.newslist.basenewslist;

import android.util.Log;

import androidx.lifecycle.SavedStateHandle;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.common.views.banner.BannerViewModel;

public abstract class BaseNewsListViewModel<M extends MvvmBaseModel> extends MvvmBaseViewModel<M, BaseViewModel> {
    /**
     * 列表页的参数：fragment 的 arguments 里 "NewsListFragmentParams" 的 JSON（SavedStateViewModelFactory 以
     * arguments 为默认值交给 SavedStateHandle）
     */
    protected NewsListParams newsListParams;
    /** 列表可见的首末位置，由 BaseNewsListFragment 在滚动时记下 */
    int firstVisiblePosition;
    int lastVisiblePosition;

    public BaseNewsListViewModel() {
    }

    public BaseNewsListViewModel(SavedStateHandle savedStateHandle) {
        // Reads the String stored under "NewsListFragmentParams" and parses it with
        // GsonUtils.fromLocalJson. The no-argument constructor leaves newsListParams null.
        newsListParams = GsonUtils.fromLocalJson(savedStateHandle.<String>get("NewsListFragmentParams"), NewsListParams.class);
    }

    public int getFirstVisiblePosition() {
        return firstVisiblePosition;
    }

    public int getLastVisiblePosition() {
        return lastVisiblePosition;
    }

    /**
     * 加载更多是否显示，由需要的子类处理
     */
    protected void setLoadMoreVisible(boolean visible) {
    }

    /**
     * Walks dataList's current value and turns auto scrolling off on each banner row whose
     * BannerView is set. Banner models with no view are skipped, and dataList must already hold a
     * list because getValue() is iterated directly.
     */
    public void stopBannerAutoScroll() {
        for (BaseViewModel baseViewModel : dataList.getValue()) {
            if (baseViewModel instanceof BannerViewModel) {
                if (((BannerViewModel) baseViewModel).getBannerView() != null) {
                    ((BannerViewModel) baseViewModel).getBannerView().setAutoScrollStatus(false);
                }
            }
        }
    }

    /**
     * Mirrors stopBannerAutoScroll but switches auto scrolling back on, skipping banners that have
     * no view in the same way.
     */
    public void startBannerAutoScroll() {
        for (BaseViewModel baseViewModel : dataList.getValue()) {
            if (baseViewModel instanceof BannerViewModel) {
                if (((BannerViewModel) baseViewModel).getBannerView() != null) {
                    ((BannerViewModel) baseViewModel).getBannerView().setAutoScrollStatus(true);
                }
            }
        }
    }

    public BaseRouter getRouterByIndex(int postion) {
        // Returns null for a negative index, an index at or past the list size, or a row without a
        // router. For a valid row, the router's title is logged before the router is returned.
        if (postion >= 0 && postion < dataList.getValue().size() && dataList.getValue().get(postion).router != null) {
            Log.d("getRouterByIndex", "" + dataList.getValue().get(postion).router.title);
            return dataList.getValue().get(postion).router;
        }
        return null;
    }
}
