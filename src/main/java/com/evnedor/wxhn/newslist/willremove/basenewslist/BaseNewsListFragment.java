/*
 * Base news-list screen that parses list parameters from its arguments, hosts a RecyclerView
 * inside a refresh layout, and relays refresh, paging and lifecycle events to the view model and
 * adapter. onAttach must run before any refresh or load-more callback, since those read params.
 * onViewCreated chooses a two-column grid or a single column from the isBenShiPin resource, then
 * installs the adapter and wires refresh, pull-up paging and scroll prefetch. Subclasses supply
 * the view model, tag and data loading.
 */
package com.evnedor.wxhn.newslist.willremove.basenewslist;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams;
import cn.com.elrotor.composebase.newslist.basenewslist.events.send.ListScrollEvent;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmFragment;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.services.MonitorParams;
import cn.com.elrotor.mobile.common.services.MonitorService;
import cn.com.elrotor.mobile.common.services.SPIInstance;
import cn.com.elrotor.mobile.videoplayer.VideoPlayer;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.FragmentBaseMvvmNewsListBinding;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

//自定义列表需要继承
@Deprecated
public abstract class BaseNewsListFragment<VM extends BaseNewsListViewModel> extends MvvmFragment<FragmentBaseMvvmNewsListBinding, VM, BaseViewModel> {
    /**
     * Parsed in onAttach; its title and classId tag every refresh and load-more tracking event.
     */
    public NewsListParams params;
    public BaseNewsListRecyclerViewAdapter adapter;
    /**
     * Only one of these two managers is created, chosen by isBenShiPin; the other stays null.
     */
    public LinearLayoutManager linearLayoutManager;
    public GridLayoutManager gridLayoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_mvvm_news_list;
    }

    public boolean isRefreshEnabled() {
        return true;
    }

    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments() must be non-null or this throws; the JSON is read from the
        // NewsListFragmentParams key.
        params = GsonUtils.fromJson(getArguments().getString("NewsListFragmentParams"), NewsListParams.class);
    }

    /**
     * Returns true only when this fragment and every ancestor up to the root are visible and
     * resumed. For example, a resumed child inside a paused parent gives false.
     */
    public boolean isOutermostVisible() {
        Fragment fragment = this;
        while (fragment.isVisible() && fragment.isResumed()) {
            Fragment parent = fragment.getParentFragment();
            if (parent == null) {
                return true;
            }
            fragment = parent;
        }
        return false;
    }

    @Override
    public void onViewCreated() {
        viewDataBinding.newslistSmartLayout.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));
        viewDataBinding.newslistRecyclerview.setItemViewCacheSize(20);
        viewDataBinding.newslistRecyclerview.setDrawingCacheEnabled(true);
        viewDataBinding.newslistRecyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        boolean isBenShiPin = getResources().getBoolean(R.bool.isBenShiPin);
        if (isBenShiPin) {
            gridLayoutManager = new GridLayoutManager(getContext(), 2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Positions outside the current items get one span instead of throwing; this
                    // includes any position when the list is null or empty.
                    if (adapter.mItems == null || adapter.mItems.isEmpty() || adapter.mItems.size() <= position) {
                        return 1;
                    }

                    // Video items with benType 1 fill the row, other videos take half, and
                    // non-video items fill the row. Example: [header, video 0, video 0] gives a
                    // header row, then one row of two videos.
                    if (adapter.mItems.get(position) instanceof VideoViewModel) {
                        if (((VideoViewModel) adapter.mItems.get(position)).benType == 1) {
                            return 2;
                        }
                        return 1;
                    }
                    return 2;
                }
            });
            viewDataBinding.newslistRecyclerview.setLayoutManager(gridLayoutManager);
        } else {
            linearLayoutManager = new LinearLayoutManager(getContext());
            viewDataBinding.newslistRecyclerview.setLayoutManager(linearLayoutManager);
        }

        adapter = createAdapter();
        viewDataBinding.newslistRecyclerview.setAdapter(adapter);

        // Runs on a user refresh. Load-more is switched back on so the refreshed list can page
        // again.
        initTips(viewDataBinding.newslistSmartLayout, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                viewModel.refresh();
                viewDataBinding.newslistSmartLayout.setEnableLoadMore(true);
                //主动调用刷新，释放播放器
                VideoPlayer.getInstance().release();
                MonitorService monitorService=SPIInstance.getMonitor();
                MonitorParams monitorParams=MonitorParams.create();
                monitorParams.addParam("title", params.title);
                monitorParams.addParam("class_id",params.classId);
                monitorService.trackEvent("news_list_refresh",monitorParams);
            }
        }, new boolean[]{true});
        viewDataBinding.newslistRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // In grid mode, scroll-state changes are ignored. In list mode, only the start of
                // a drag posts a ListScrollEvent, and settling to idle does nothing.
                if (getResources().getBoolean(R.bool.isBenShiPin)) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    RxBus.getInstance().post(new ListScrollEvent());
                }
            }

            //pull up scroll
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!getResources().getBoolean(R.bool.isBenShiPin)) {
                    // Prefetch: the next page is requested once the last visible index is within 7
                    // of the end. Example: with 30 items, index 23 qualifies since 23 >= 30 - 7.
                    // Only downward content scrolls count, and only while load-more is enabled.
                    int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                    if (lastPosition >= linearLayoutManager.getItemCount() - 7) {
                        if (dy > 0) {//pull up
                            if (viewDataBinding.newslistSmartLayout.isEnableLoadMore()) {
                                viewModel.loadNextPage();
                            }
                        }
                    }
                }
            }
        });
        viewDataBinding.newslistSmartLayout.setEnableLoadMore(true);
    }

    /**
     * Subclasses override this to supply their own adapter; the default starts empty.
     */
    public BaseNewsListRecyclerViewAdapter createAdapter() {
        return new BaseNewsListRecyclerViewAdapter(new ArrayList());
    }

    @Override
    public void onNetworkResponded(ArrayList lishData, boolean needScrollTop) {
        // Items are replaced only when needScrollTop is true. Both the refresh and the load-more
        // indicators are stopped either way, the latter with no delay.
        if (needScrollTop) {
            adapter.setItems(lishData);
        }
        viewDataBinding.newslistSmartLayout.finishRefresh();
        viewDataBinding.newslistSmartLayout.finishLoadMore(0);
    }

    /**
     * 上拉加载更多
     */
    private void loadMore(RefreshLayout refresh) {
        // While load-more is disabled, neither the page request nor the news_list_loadmore event
        // is sent.
        if (viewDataBinding.newslistSmartLayout.isEnableLoadMore()) {
            this.viewModel.loadNextPage();
            MonitorService monitorService = SPIInstance.getMonitor();
            MonitorParams monitorParams = MonitorParams.create();
            monitorParams.addParam("title", params.title);
            monitorParams.addParam("class_id", params.classId);
            monitorService.trackEvent("news_list_loadmore", monitorParams);
        }
    }

    public abstract void loadData();

    @Override
    public abstract String getFragmentTag();

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.onDestroy();
        }
        if (tips != null) {
            tips.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        // Listeners are cleared before super, so the layout no longer holds callbacks that reach
        // this fragment's view model and binding.
        viewDataBinding.newslistSmartLayout.setOnLoadMoreListener(null);
        viewDataBinding.newslistSmartLayout.setOnRefreshListener(null);
        super.onDestroyView();
    }

    @Override
    public abstract VM createViewModel();
}
