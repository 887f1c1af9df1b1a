package com.evnedor.wxhn.newslist.basenewslist;

import android.util.Log;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.common.views.banner.BannerViewModel;

public abstract class BaseNewsListViewModel<M extends MvvmBaseModel> extends MvvmBaseViewModel<M, BaseViewModel> {
    /**
     * Pauses auto scroll on every banner model whose view exists. Models whose view has not been
     * created yet are skipped, and no state is kept for them. The list from dataList must be
     * non-null, or iteration throws.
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
     * Mirrors stopBannerAutoScroll and has the same null and unbound-view handling.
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

    /**
     * Returns null for an index outside the list or an item with no router. For example, with 3
     * items, index 3 or -1 returns null.
     */
    public BaseRouter getRouterByIndex(int postion) {
        if (postion >= 0 && postion < dataList.getValue().size() && dataList.getValue().get(postion).router != null) {
            Log.d("getRouterByIndex", "" + dataList.getValue().get(postion).router.title);
            return dataList.getValue().get(postion).router;
        }
        return null;
    }
}
