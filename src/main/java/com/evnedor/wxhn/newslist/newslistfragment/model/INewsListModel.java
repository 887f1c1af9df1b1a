/*
 * Abstract base for the news list models: it passes its cache settings and flags straight to
 * MvvmBaseModel and adds handleViewModel, which each concrete list model implements.
 */
package com.evnedor.wxhn.newslist.newslistfragment.model;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;

public abstract class INewsListModel<FROM, TO> extends MvvmBaseModel<FROM, TO> {

    public INewsListModel(boolean cache, String cacheKey, String localDBKey, int... flags) {
        super(cache, cacheKey, localDBKey, flags);
    }

    public abstract void handleViewModel(BaseViewModel viewModel);
}
