/*
 * Shows a news list page with banners, built on BaseNewsListFragment. It gets its
 * NewsListWithBannerViewModel from the activity's ViewModel store. When the page sits in a tab, it
 * posts a MainActivityBottomItemNewsButtonUpdateEvent telling the bottom news button whether the
 * list is scrolled past its first item, both on request and on resume.
 */
package com.evnedor.wxhn.newslist.newslistwithbanner;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.util.ViewPagerUtil;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData;
import cn.com.elrotor.mobile.common.rxbusevent.MainActivityBottomItemNewsButtonUpdateEvent;

import com.evnedor.wxhn.newslist.basenewslist.BaseNewsListFragment;

public class NewsListWithBannerFragment extends BaseNewsListFragment<NewsListWithBannerViewModel> {
    @Override
    protected void updateBottomNewsButton() {
        // Nothing is posted for pages that are not shown in a tab.
        if (params.inTab) {
            RxBus.getDefault().post(new MainActivityBottomItemNewsButtonUpdateEvent(viewModel.getFirstVisiblePosition() != 0, false, "NewsListWithBanner"));
        }
    }

    @Override
    public NewsListWithBannerViewModel createViewModel() {
        ViewModelProvider viewModelProvider = new ViewModelProvider(getActivity(), new SavedStateViewModelFactory(BaseApplication.INSTANCE, getActivity(), getArguments()));
        // The key joins the params argument with the current city class id. Each column and city
        // pair therefore gets its own ViewModel, shared by fragments of the same activity.
        return viewModelProvider.get(getArguments().getString("NewsListFragmentParams") + ChangeCityColumnLiveData.findClassIdByCity(), NewsListWithBannerViewModel.class);
    }

    @Override
    protected String getFragmentTag() {
        // Uses the bare prefix when params has not been set yet.
        return "\u65b0\u6e56\u5357\u65b0\u95fb\u9875\u9762" + (params != null ? params.title : "");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (params == null) {
            return;
        }
        // Only a page visible through its whole view tree updates the shared button, so hidden
        // sibling pages do not overwrite its state.
        boolean isVisible = ViewPagerUtil.isVisibleInWholeViewTree(viewDataBinding.getRoot());
        if (isVisible && params.inTab) {
            RxBus.getDefault().post(new MainActivityBottomItemNewsButtonUpdateEvent(viewModel.getFirstVisiblePosition() > 0, false, "NewsListWithBanner"));
        }
    }
}
