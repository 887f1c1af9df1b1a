/*
 * Abstract view model that turns the fragment arguments into a NewsListParams object once, at
 * construction, and exposes it as a public field to subclasses and the page.
 */
package com.evnedor.wxhn.newslist.willremove.basenewslist;

import android.os.Bundle;

import cn.com.elrotor.composebase.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * View model of the older list page (this package's BaseNewsListFragment), written from its callers: the page's
 * parameters are the fragment arguments' "NewsListFragmentParams" JSON, as the page reads them; its data comes from
 * composebase models (MvvmBaseViewModel).
 */
@Deprecated
public abstract class BaseNewsListViewModel extends MvvmBaseViewModel<BaseViewModel> {
    public NewsListParams params;

    public BaseNewsListViewModel(Bundle arguments) {
        // The arguments Bundle must be non-null, since getString is called on it directly.
        params = GsonUtils.fromJson(arguments.getString("NewsListFragmentParams"), NewsListParams.class);
    }
}
