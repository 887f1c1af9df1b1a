/*
 * Shows the robot-refreshed news list, records the dids of rows the user has seen and keeps the
 * bottom news button and the refresh header in step with the list. updateReadDid collects the dids
 * of visible rows and saves them to the video or news did store, chosen by the isVideoAiRefresh
 * argument read in onAttach. It runs on resume, when scrolling stops, and 1200 ms after a network
 * response that updated data. After such a response the fragment also posts the button state,
 * turns load-more on or off by whether the last row is a title label, and passes the result count
 * to the header. A repeat tap on the news button scrolls to the top and starts autoRefresh unless
 * a refresh is already running.
 */
package com.evnedor.wxhn.newslist.airefreshnewslist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.util.MyCircleHeader;
import cn.com.elrotor.mobile.base.util.ViewPagerUtil;
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance;
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData;
import cn.com.elrotor.mobile.common.rxbusevent.MainActivityBottomItemNewsButtonRefreshEvent;
import cn.com.elrotor.mobile.common.rxbusevent.MainActivityBottomItemNewsButtonUpdateEvent;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.basenewslist.BaseNewsListFragment;
import com.evnedor.wxhn.newslist.newslistfragment.utils.AiRefreshReadDidUtil;
import com.evnedor.wxhn.newslist.newslistfragment.utils.VideoAiRefreshReadDidUtil;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;

public class AiRefreshNewsListFragment extends BaseNewsListFragment<AiRefreshNewsListViewModel> {

    /**
     * Read once in onAttach, default false; it chooses which did store updateReadDid writes to.
     */
    private boolean isVideoAiRefresh;

    /**
     * 网络加载完成后修改did
     */
    @Override
    public void onNetworkResponded(ArrayList list, boolean isDataUpdated) {
        super.onNetworkResponded(list, isDataUpdated);
        // Responses that did not update the data skip all did, button and header work.
        if (!isDataUpdated) {
            return;
        }
        updateDidAfterRefresh();
    }

    private void updateDidAfterRefresh() {
        // Only the did update and the scroll wait 1200 ms; the rest of this method runs at once,
        // before them.
        viewDataBinding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("readdid", "updateDidAfterRefresh" + getArguments().getString("TITLE", ""));
                updateReadDid();
                if (!viewModel.hasData()) {
                    //没有新闻数据时滚动到最后一项
                    ((LinearLayoutManager) viewDataBinding.newslistRecyclerview.getLayoutManager())
                            .scrollToPositionWithOffset(viewModel.dataList.getValue().size() - 1, 0);
                }
            }
        }, 1200);

        // The button is updated only for a visible fragment whose class id is a news-button
        // channel. The second argument is false when the last row is a title label, so in that
        // case the button is not made usable.
        if (ViewPagerUtil.isVisibleInWholeViewTree(viewDataBinding.getRoot()) && WelcomeInstance.isNewsButtonChannel(params.classId)) {
            //刷新完成恢复可用状态 如果是最后一项的提示文本 就不要改为可用状态
            RxBus.getDefault().post(new MainActivityBottomItemNewsButtonUpdateEvent(WelcomeInstance.isNewsButtonChannel(params.classId), !viewModel.isLastItemTitle(), "AiRefreshNewsList"));
        }
        if (viewDataBinding.newslistSmartLayout.getRefreshHeader() instanceof MyCircleHeader) {
            ((MyCircleHeader) viewDataBinding.newslistSmartLayout.getRefreshHeader()).setShowResult(true);
        }

        // A trailing TitleLabelViewModel turns load-more off; any other last row turns it back on.
        if (viewModel.isLastItemTitle()) {
            //底部为提示文本时传 false
            viewDataBinding.newslistSmartLayout.setEnableLoadMore(false);
        } else {
            viewDataBinding.newslistSmartLayout.setEnableLoadMore(true);
        }
        // showResultSize comes from the view model's count of the latest AiRefreshModel result.
        if (viewDataBinding.newslistSmartLayout.getRefreshHeader() instanceof MyCircleHeader) {
            ((MyCircleHeader) viewDataBinding.newslistSmartLayout.getRefreshHeader()).setShowResultSize(viewModel.getShowResultSize());
        }
    }

    @SuppressLint("CheckResult")
    private void updateReadDid() {
        //可见状态才更新did
        if (ViewPagerUtil.isVisibleInWholeViewTree(viewDataBinding.getRoot())) {
            Log.d("readdid", "updateReaddid" + getArguments().getString("TITLE", ""));
            ArrayList<String> showedDids = new ArrayList<>();
            // The range is inclusive. When nothing is laid out both positions are -1, so the loop
            // runs once with i = -1; getDidByIndex returns "" for that, and the empty string is
            // skipped.
            for (int i = layoutManager.findFirstVisibleItemPosition(); i <= layoutManager.findLastVisibleItemPosition(); i++) {
                // If hasRobots() is false no dids are collected, but an empty list is still saved
                // below.
                if (WelcomeInstance.getInstance(getContext()).hasRobots() && !TextUtils.isEmpty(viewModel.getDidByIndex(i))) {
                    showedDids.add(viewModel.getDidByIndex(i));
                }
            }
            if (isVideoAiRefresh) {
                VideoAiRefreshReadDidUtil.saveReadDids(showedDids, true);
            } else {
                AiRefreshReadDidUtil.saveReadDids(showedDids, true);
            }
        }
    }

    @Override
    @Subscribe
    public void onNewsButtonRefresh(MainActivityBottomItemNewsButtonRefreshEvent event) {
        // 接受底部切换button 已经再次点击，的消息。 需要滚动到首页并刷新数据。
        if (!ViewPagerUtil.isVisibleInWholeViewTree(viewDataBinding.getRoot()) || !WelcomeInstance.isNewsButtonChannel(params.classId)) {
            return;
        }
        ((LinearLayoutManager) viewDataBinding.newslistRecyclerview.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        // 刷新中，就默认不重复刷新
        if (viewDataBinding.newslistSmartLayout.getState() != RefreshState.None) {
            Toast.makeText(getContext(), R.string.refreshing_please_wait, Toast.LENGTH_SHORT).show();
            RxBus.getDefault().post(new MainActivityBottomItemNewsButtonUpdateEvent(true));
        } else {
            viewDataBinding.newslistSmartLayout.autoRefresh();
        }

    }

    @Override
    public AiRefreshNewsListViewModel createViewModel() {

        // The view model is scoped to the activity and keyed by the params argument plus the city
        // id, so a different city gets its own instance.
        return new ViewModelProvider(getActivity(), new SavedStateViewModelFactory(BaseApplication.INSTANCE, this.getActivity(), this.getArguments()))
                .get(getArguments().getString("NewsListFragmentParams") + ChangeCityColumnLiveData.findClassIdByCity(), AiRefreshNewsListViewModel.class);
    }

    @Override
    protected String getFragmentTag() {
        return "新湖南智能刷新页面" + (params != null ? params.title : "");
    }

    @Override
    protected void onPrepareLoad() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // Read before the view exists, so updateReadDid sees the right store from the first
            // resume.
            isVideoAiRefresh = getArguments().getBoolean("isVideoAiRefresh", false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume; updateReadDid saves nothing unless the root view is visible.
        updateReadDid();

        if (params != null && ViewPagerUtil.isVisibleInWholeViewTree(viewDataBinding.getRoot())) {
            if (params.inTab) {
                //重置 工具栏 刷新按钮的可用状态
                if (viewModel != null) {
                    // Re-enables the tab's button and passes whether the list holds news rather
                    // than only a trailing title.
                    RxBus.getDefault().post(new MainActivityBottomItemNewsButtonUpdateEvent(true, viewModel != null && viewModel.hasData(), "AiRefreshNewsList"));
                    Log.d(getFragmentTag(), "onResume:::" + params.title);
                }
            }
        }
    }


    @Override
    protected boolean isAutoLoadMoreEnabled() {
        // Load-more is not automatic; onDidAfterRefresh toggles it by hand instead.
        return false;
    }

    @Override
    protected boolean isCacheEnabled() {
        // No cache is used, so each start goes to the network.
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewDataBinding.newslistRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // dids are recorded only after a scroll stops, not while it moves.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.d("readdid", "scroll stopped.");
                    updateReadDid();
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page is hidden the superclass onPause is called directly; when it is shown,
        // nothing extra runs here.
        if (!isVisibleToUser) {
            super.onPause();
        }
    }
}
