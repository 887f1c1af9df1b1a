/*
 * Shows the main news list tab and keeps the bottom news button in step with it through RxBus
 * events. A news-button tap scrolls to the 24-hour card when the view model reports new changes;
 * otherwise it scrolls to the top and starts a refresh unless one is already under way.
 * updateBottomItemState and onResume post the button state. Resuming more than ten minutes after
 * the last pause scrolls to the top and refreshes. The view model is activity-scoped and keyed by
 * the params and the city.
 */
package com.evnedor.wxhn.newslist.toutiaonewslist;

import android.widget.Toast;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.util.ViewPagerUtil;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData;
import cn.com.elrotor.mobile.common.rxbusevent.MainActivityBottomItemNewsButtonRefreshEvent;
import cn.com.elrotor.mobile.common.rxbusevent.MainActivityBottomItemNewsButtonUpdateEvent;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.basenewslist.BaseNewsListFragment;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class ToutiaoNewsListFragment extends BaseNewsListFragment<ToutiaoNewsListViewModel> {
    /**
     * Ten minutes in milliseconds: 600000 / 60000 = 10.
     */
    private static final int REFRESH_INTERVAL = 600000;
    /**
     * Static, so a pause in any instance resets the timer for all of them. It starts at 0, so the
     * first resume in the process sees a gap far above REFRESH_INTERVAL and refreshes.
     */
    private static long lastPauseTime;

    @Override
    @Subscribe
    public void onNewsButtonRefresh(MainActivityBottomItemNewsButtonRefreshEvent event) {
        // Every subscribed instance receives the event, so instances that are not visible in the
        // view tree ignore the tap.
        if (!ViewPagerUtil.isVisibleInWholeViewTree(viewDataBinding.getRoot())) {
            return;
        }

        // While the model is loading, the tap only shows a toast and does not scroll or refresh.
        if (viewModel.isModelLoading()) {
            Toast.makeText(getContext(), R.string.refreshing_please_wait, Toast.LENGTH_SHORT).show();
            return;
        }

        if (viewModel.hasNewChanges) {
            //底部按钮提示有更新时，先滑到头条模块所在位置
            ((LinearLayoutManager) viewDataBinding.newslistRecyclerview.getLayoutManager()).scrollToPositionWithOffset(viewModel.topNewsIndex, 0);
            viewModel.hasNewChanges = false;//复位
            RxBus.getDefault().post(new MainActivityBottomItemNewsButtonUpdateEvent(true, false, "ToutiaoNewsList"));//复位底部按钮
        } else {
            ((LinearLayoutManager) viewDataBinding.newslistRecyclerview.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            // A state other than None means the refresh layout is already busy. In that case a
            // button update event is posted instead of starting a second refresh.
            if (viewDataBinding.newslistSmartLayout.getState() != RefreshState.None) {
                Toast.makeText(getContext(), R.string.refreshing_please_wait, Toast.LENGTH_SHORT).show();
                RxBus.getDefault().post(new MainActivityBottomItemNewsButtonUpdateEvent(true));
            } else {
                viewDataBinding.newslistSmartLayout.autoRefresh();
            }
        }
    }

    @Override
    protected void updateBottomItemState() {
        // Only lists shown as a tab drive the bottom button.
        if (params.inTab) {
            //头条模块处于可见范围内时，复位更新状态
            if (viewModel.topNewsIndex >= viewModel.getFirstVisiblePosition()
                    && viewModel.topNewsIndex <= viewModel.getLastVisiblePosition()) {
                viewModel.hasNewChanges = false;
            }
            // The first flag is true when the list is scrolled past its first item or changes are
            // pending. For example, first visible position 3 with no changes posts (true, false).
            RxBus.getDefault().post(new MainActivityBottomItemNewsButtonUpdateEvent((viewModel.getFirstVisiblePosition()>0 || viewModel.hasNewChanges), viewModel.hasNewChanges, "ToutiaoNewsList"));
        }
    }

    @Override
    public ToutiaoNewsListViewModel createViewModel() {
        return new ViewModelProvider(getActivity(),  new SavedStateViewModelFactory(BaseApplication.INSTANCE, getActivity(), getArguments()))
                .get(getArguments().getString("NewsListFragmentParams")+ChangeCityColumnLiveData.findClassIdByCity(), ToutiaoNewsListViewModel.class);
    }

    @Override
    protected String getFragmentTag() {
        return "新湖南新闻页面" + (params!=null?params.title:"");
    }

    @Override
    public void onPause() {
        super.onPause();
        lastPauseTime = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        // params can be null here, so the method returns before reading params.inTab or
        // params.title.
        if (params == null) {
            return;
        }
        if (ViewPagerUtil.isVisibleInWholeViewTree(viewDataBinding.getRoot())) {
            // viewModel may not exist yet at this point, so the button state and auto-refresh are
            // skipped until it does.
            if (params.inTab && viewModel!=null) {
                RxBus.getDefault().post(new MainActivityBottomItemNewsButtonUpdateEvent((viewModel.getFirstVisiblePosition()>0 || viewModel.hasNewChanges), viewModel.hasNewChanges, "ToutiaoNewsList"));
                long now = System.currentTimeMillis();
                // For example, a pause at time t and a resume at t + 700000 gives a gap of 700000,
                // which is greater than 600000, so the list scrolls to the top and refreshes.
                if ((now - lastPauseTime) > REFRESH_INTERVAL) {
                    ((LinearLayoutManager) viewDataBinding.newslistRecyclerview.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                    viewDataBinding.newslistSmartLayout.autoRefresh();
                }
            }
        }
    }
}
