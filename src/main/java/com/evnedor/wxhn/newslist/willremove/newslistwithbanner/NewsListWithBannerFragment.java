/*
 * Fragment for the deprecated banner news list. It builds its view model through a factory that
 * passes in the fragment arguments, and its tag joins a fixed Chinese label with the params title.
 * loadData does nothing here.
 */
package com.evnedor.wxhn.newslist.willremove.newslistwithbanner;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData;

import com.evnedor.wxhn.newslist.willremove.basenewslist.BaseNewsListFragment;

/**
 * 带轮播图、功能按钮的新闻列表页的碎片
 */
@Deprecated
public class NewsListWithBannerFragment extends BaseNewsListFragment<NewsListWithBannerViewModel> {
    @Override
    public String getFragmentTag() {
        // Falls back to an empty suffix while params is still null.
        return "样例新闻页面" + (params != null ? params.title : "");
    }

    @Override
    public void loadData() {

    }

    @Override
    public NewsListWithBannerViewModel createViewModel() {
        // The provider key joins the NewsListFragmentParams argument string with the current
        // city's class id, so a different city gives a different key and a new view model instead
        // of the cached one; getArguments() must not be null here.
        return new ViewModelProvider(this,new ViewModelProvider.Factory(){
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new NewsListWithBannerViewModel(getArguments());
            }
        }).get( getArguments().getString("NewsListFragmentParams")+ ChangeCityColumnLiveData.findClassIdByCity(),NewsListWithBannerViewModel.class);
    }

}
