/*
 * Hosts a pull-to-refresh news list driven by a NewsListPresenter. The presenter comes from an
 * activity-scoped ViewModelProvider keyed by the JSON of the list parameters. The parameters are
 * parsed in onAttach. onViewCreated wires the refresh layout, adapter, tips helper and scroll
 * listener. User gestures and scrolling call into the presenter, which reports back through
 * notifyDataChanged, showEndView and the error callbacks. Scroll stops, resumes and finished
 * refreshes all funnel into reportReadDid and playFirstVisibleVideo. RxBus subscriptions are bound
 * in onResume and released in onDestroyView. Subclasses adjust the list through createAdapter,
 * init and showEmptyView.
 */
package com.evnedor.wxhn.newslist.newslistfragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.RemoveRecyclerviewItemEvent;
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.util.MyCircleHeader;
import cn.com.elrotor.mobile.base.util.ViewPagerUtil;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.common.router.newslist.NewsListType;
import cn.com.elrotor.mobile.common.rxbusevent.AiRefreshButtonUpdateEvent;
import cn.com.elrotor.mobile.common.rxbusevent.AiRefreshEvent;
import cn.com.elrotor.mobile.common.rxbusevent.NoAiRefreshEvent;
import cn.com.elrotor.mobile.common.rxbusevent.VideoPlayEvent;
import cn.com.elrotor.mobile.common.views.banner.BannerView;
import cn.com.elrotor.mobile.common.views.fab.IAutoHideCallback;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.basenewslist.BaseNewsListFragment;
import com.evnedor.wxhn.newslist.databinding.FragmentMvpNewsListBinding;
import com.evnedor.wxhn.newslist.newslistfragment.adapter.NewsListRecyclerViewAdapter;
import com.evnedor.wxhn.newslist.newslistfragment.presenter.NewsListPresenter;
import com.evnedor.wxhn.newslist.newslistfragment.utils.AiRefreshReadDidUtil;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoView;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class NewsListFragment
        extends BaseMvpFragment<NewsListPresenter>
        implements NewsListPresenter.INewsListView, IAutoHideCallback {
    private final String tag = "NewsListFragment";
    /**
     * Inflated in getDataBindingView, and null until then.
     */
    protected FragmentMvpNewsListBinding binding;

    /**
     * Created in onViewCreated; playFirstVisibleVideo checks it for null, but reportReadDid
     * assumes it already exists.
     */
    private LinearLayoutManager layoutManager;
    protected NewsListRecyclerViewAdapter adapter;
    protected DefaultTipsHelper tipsHelper;
    /**
     * Parsed in onAttach from the "NewsListFragmentParams" argument; later methods dereference it
     * without a null check.
     */
    private NewsListParams params;
    //记录当前列表页面已上报已阅的新闻id
    //仅作统计使用，不影响业务功能
    private ArrayList<String> reportedNewsIds = new ArrayList<>();

    /**
     * 播放第一个可见视频
     */
    private void playFirstVisibleVideo() {
        if (!SharedPreferencesTools.getAutoPlayVideo()) {
            return;
        }
        if (layoutManager == null) {
            return;
        }
        // Walks the visible rows top to bottom and starts at most one video per call. It picks the
        // first one that is fully visible and not already playing. Video rows are skipped entirely
        // while a banner is being touched.
        for (int position = layoutManager.findFirstVisibleItemPosition(); position <= layoutManager.findLastVisibleItemPosition(); position++) {
            View itemView = layoutManager.findViewByPosition(position);
            if (itemView instanceof VideoView) {
                if (BannerView.touchState.isTouched()){
                    //banner is touched, we should not autoPlay video
                    continue;
                }
                VideoView videoView = (VideoView) itemView;
                if (!videoView.isVideoPlaying() && videoView.isVideoFullyVisible()) {
                    videoView.playVideo();
                    return;
                }
            }
        }
    }

    /**
     * 当前Fragment是否在界面中
     */
    private boolean isFragmentActive() {
        // Returns true only if this fragment and every ancestor up the parent chain are both
        // visible and resumed. A hidden tab inside a resumed parent therefore counts as inactive.
        Fragment curFragment = this;
        do {
            if (!curFragment.isVisible() || !curFragment.isResumed()) {
                return false;
            }
            curFragment = curFragment.getParentFragment();
        } while (curFragment != null);
        return true;
    }


    /**
     * 下拉刷新完成
     */
    private void onRefreshFinished() {

        // The 1200 ms delay lets the refreshed list lay out before visible positions are read for
        // reporting. After an AI refresh with nothing more to load, the list then jumps to its
        // last item.
        binding.getRoot().postDelayed(new Runnable() {

            @Override
            public void run() {
                Log.d("readdid", "updateDidAfterRefresh" + NewsListFragment.this.getArguments().getString("TITLE", ""));
                reportReadDid();
                if (presenter.isAiRefreshing() && !presenter.canLoadMore()) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) binding.newslistRecyclerview.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(presenter.getViewModels().size() - 1, 0);
                }
            }
        }, 1200);

        // Only the topmost robot channel updates the shared AI button. It is marked active while
        // an AI refresh is running and the list does not end with a title label.
        if (isFragmentActive() && WelcomeInstance.getInstance(getContext()).isRobot(params.classId)) {
            //当前处于UI栈的顶端, 更新AI频道UI状态
            RxBus.getDefault().post(new AiRefreshButtonUpdateEvent(
                    WelcomeInstance.getInstance(getContext()).isRobot(params.classId),
                    presenter.isAiRefreshing() && !presenter.endsWithTitleLabel()
            ));
        }
        if (binding.newslistSmartLayout.getRefreshHeader() instanceof MyCircleHeader) {
            ((MyCircleHeader) binding.newslistSmartLayout.getRefreshHeader()).setShowResult(presenter.isAiRefreshing());
        }

        // When an AI refresh ends on a title label, load-more is closed without a toast, and the
        // header shows how many items the refresh produced.
        if (presenter.isAiRefreshing()) {
            if (presenter.endsWithTitleLabel()) {
                showEndView(false);
            }
            if (binding.newslistSmartLayout.getRefreshHeader() instanceof MyCircleHeader) {
                ((MyCircleHeader) binding.newslistSmartLayout.getRefreshHeader()).setShowResultSize(presenter.getAiRefreshCount());
            }
        }
    }

    /**
     * 上报新闻已阅量
     */
    @SuppressLint("CheckResult")
    private void reportReadDid() {
        // Skipped when the fragment is not on screen, so background tabs report nothing.
        if (!isFragmentActive()) {
            return;
        }
        Log.d("readdid", "updateReaddid" + getArguments().getString("TITLE", ""));
        ArrayList<String> dids = new ArrayList<>();
        //仅上报当前已显示的Item
        for (int position = layoutManager.findFirstVisibleItemPosition(); position <= layoutManager.findLastVisibleItemPosition(); position++) {
            if (WelcomeInstance.getInstance(getContext()).hasRobots()) {
                //AI频道才需要上报机器人新闻
                if (!TextUtils.isEmpty(presenter.getDidByIndex(position))) {
                    dids.add(presenter.getDidByIndex(position));
                }
            }
            //统计新闻远程接口
            BaseRouter router = presenter.getRouterByIndex(position);
            // Each newsId is sent to the "news_view" event at most once per data load, because
            // reportedNewsIds is cleared in notifyDataChanged. The send runs on the io scheduler,
            // off the main thread.
            if (router != null && !TextUtils.isEmpty(router.newsId) && !reportedNewsIds.contains(router.newsId)) {
                //上报过的新闻后面不再上报
                reportedNewsIds.add(router.newsId);
                Observable
                        .just(router)
                        .observeOn(Schedulers.io())
                        .subscribe(selected -> {
                                    Monitor.instance().onEvent("news_view", Monitor.getParamMap(
                                            new Pair<>("title", params.title),
                                            new Pair<>("news_id", selected.newsId),
                                            new Pair<>("class_id", selected.classId))
                                    );
                                }
                        );
            }
        }
        // Called even when the list is empty, that is, when there are no robots or no ids.
        AiRefreshReadDidUtil.saveReadDids(dids, true);
    }

    @Override
    public boolean canAutoHide() {
        // Tied to the presenter's load-more state.
        return presenter.canLoadMore();
    }

    /**
     * Called from onViewCreated; subclasses override it to supply their own adapter type.
     */
    public NewsListRecyclerViewAdapter createAdapter() {
        return new NewsListRecyclerViewAdapter(new ArrayList<>(), params.adapterMode);
    }


    public void resumePresenter() {
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void showEmptyView() {
        // List type 11 and the push list each get their own empty image; any other type uses the
        // helper's default.
        if (this.params.listType == 11) {
            tipsHelper.showEmpty(R.mipmap.no_read_history_bg);
        } else if (this.params.listType == NewsListType.PushList.getValue()) {
            tipsHelper.showEmpty(R.mipmap.bg_no_push_data);
        } else {
            tipsHelper.showEmpty();
        }
    }


    @Override
    public boolean isUserDataBinding() {
        return true;
    }

    @Override
    public View getDataBindingView(ViewGroup container) {
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.fragment_mvp_news_list, container, false);
        return binding.getRoot();
    }

    @Override
    protected int setContentView() {
        // No layout id is given here; the view is inflated in getDataBindingView.
        return 0;
    }

    public boolean interceptBackPressed() {
        // True while the presenter reports a playing video.
        return presenter.isVideoPlaying();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before the view exists, so params is available to onViewCreated and to
        // createPresenter.
        this.params = GsonUtils.fromLocalJson(getArguments().getString("NewsListFragmentParams"), NewsListParams.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the subscriptions bound in onResume, so the Subscribe handlers stop once the
        // view is gone.
        unBindRxBus();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.pauseBanners();
        }
        // Broadcasts that video playback should stop while this list is paused.
        RxBus.getDefault().post(new VideoPlayEvent(false));
        Log.d(tag, "onPause:::" + this.params.title);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binding here enables the Subscribe handlers below from the moment the fragment resumes.
        bindRxBus();
        if (this.presenter != null && isFragmentActive()) {
            this.presenter.resumeBanners();
        }
        reportReadDid();
        // Tells the AI button whether this channel is a robot channel and whether more items can
        // be loaded.
        if (this.params != null && isFragmentActive() && this.params.showAiRefreshButton && this.presenter != null) {
            RxBus.getDefault().post(new AiRefreshButtonUpdateEvent(
                    WelcomeInstance.getInstance(getContext()).isRobot(this.params.classId),
                    this.presenter != null && this.presenter.canLoadMore()
            ));
            Log.d(tag, "onResume:::" + this.params.title);
        }
        if (getView() != null) {
            // Posting first waits for layout; the extra 500 ms delay and the whole-tree visibility
            // check keep a hidden page from starting video.
            this.getView().post(new Runnable() {
                @Override
                public void run() {
                    // 0.5秒后播放首个可见视频
                    if (binding != null && ViewPagerUtil.isVisibleInWholeViewTree(binding.getRoot())) {
                        new Handler().postDelayed(() -> playFirstVisibleVideo(), 500);
                    }
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setup Smart Refresh Layout
        binding.newslistSmartLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            // The load-more event is logged even when the load itself is skipped, that is, while
            // loading or after load-more has been disabled.
            if ((!presenter.isLoading()) && binding.newslistSmartLayout.isEnableLoadMore()) {
                presenter.loadMore();
            }
            Monitor.instance().onEvent("news_list_loadmore", Monitor.getParamMap(
                    new Pair<>("title", params.title),
                    new Pair<>("class_id", params.classId)
            ));
        });
        binding.newslistSmartLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            // Re-enables load-more, since showEndView disables it once the data has run out.
            binding.newslistSmartLayout.setEnableLoadMore(true);
            presenter.refresh();
            Monitor.instance().onEvent("news_list_refresh", Monitor.getParamMap(
                    new Pair<>("title", params.title),
                    new Pair<>("class_id", params.classId)
            ));
        });

        layoutManager = new LinearLayoutManager(getContext());
        adapter = createAdapter();
        binding.newslistRecyclerview.setAdapter(adapter);
        binding.newslistRecyclerview.setLayoutManager(layoutManager);

        // The retry action on the error state simply refreshes again.
        tipsHelper = new DefaultTipsHelper(mContext, binding.linearNewsListContent, () -> {
            presenter.refresh();
        });
        tipsHelper.setForNewsList(true);
        tipsHelper.setPaddingBottom(params.paddingBottom);
        tipsHelper.showLoading(true);
        // 页面滚动时
        binding.newslistRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //列表停止滚动才自动播放视频
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.d("readdid", "scroll stopped.");
                    NewsListFragment.this.reportReadDid();
                    playFirstVisibleVideo();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Vertical scroll distance is forwarded to a parent that listens for it, for
                // example to hide or show chrome.
                if (getParentFragment() instanceof BaseNewsListFragment.INewsListScrollListener) {
                    ((BaseNewsListFragment.INewsListScrollListener) getParentFragment()).onVerticalScroll(dy);
                }

                // 距离末尾不足7个条目时，尝试自动加载新内容
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int itemCount = layoutManager.getItemCount();
                if (!presenter.isAiRefreshing()) {
                    // Prefetches when scrolling down within 7 items of the end, skipped during an
                    // AI refresh. With 30 items, a last visible position of 23 gives 23 >= 30 - 7,
                    // so more items are loaded.
                    if (lastVisibleItemPosition >= itemCount - 7 && dy > 0) {
                        if (!presenter.isLoading() && binding.newslistSmartLayout.isEnableLoadMore()) {
                            presenter.loadMore();
                        }
                    }
                }
            }

        });
        binding.newslistRecyclerview.setItemViewCacheSize(20);
        binding.newslistRecyclerview.setDrawingCacheEnabled(true);
        binding.newslistRecyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        if (BaseApplication.sIsXinhunan) {
            if (binding.newslistSmartLayout.getRefreshHeader() instanceof MyCircleHeader) {
                ((MyCircleHeader) binding.newslistSmartLayout.getRefreshHeader()).setBackgroundColor(getResources().getColor(R.color.red));
            }
        }
        // A finish duration of 0 makes the footer close immediately after load-more completes.
        if (binding.newslistSmartLayout.getRefreshFooter() != null) {
            ((ClassicsFooter) binding.newslistSmartLayout.getRefreshFooter()).setFinishDuration(0);
        }
    }


    @Override
    public void notifyDataChanged() {
        // Pulls the presenter's full model list into the adapter, then closes both the refresh and
        // load-more indicators.
        adapter.refreshItems(presenter.getViewModels());
        tipsHelper.hideLoading();
        binding.newslistSmartLayout.finishRefresh();
        binding.newslistSmartLayout.finishLoadMore(0);
        // Clearing the set lets rows of the new data be reported again by onRefreshFinished.
        reportedNewsIds.clear();
        onRefreshFinished();
    }


    @Override
    public boolean isFragmentVisible() {
        // Returns true when there is no adapter or the adapter has no items.
        return adapter == null || adapter.getItemCount() == 0;
    }

    @Override
    public void showEndView(boolean showToast) {
        binding.newslistSmartLayout.finishLoadMore(true);
        // Load-more stays off until the next pull-to-refresh turns it back on.
        binding.newslistSmartLayout.setEnableLoadMore(false);
        if (showToast) {
            MyToast.show(getContext(), getString(R.string.no_more_data));
        }
    }

    @Override
    public NewsListPresenter createPresenter() {
        // Scoped to the activity and keyed by the JSON of params, so fragments with equal params
        // in one activity share a presenter, and it outlives view recreation.
        return new ViewModelProvider(getActivity(), new NewsListPresenter.NewsListViewModelFactory(params)).get(GsonUtils.toJson(params), NewsListPresenter.class);
    }


    @Override
    public void showRefreshError(String errorMsg) {
        // Clears the result display so a failed refresh shows no count.
        if (binding.newslistSmartLayout.getRefreshHeader() instanceof MyCircleHeader) {
            ((MyCircleHeader) binding.newslistSmartLayout.getRefreshHeader()).setShowResult(false);
        }
        binding.newslistSmartLayout.finishRefresh();
        if (!TextUtils.isEmpty(errorMsg)) {
            MyToast.show(getContext(), errorMsg);
        }
    }

    @Override
    public void showLoadMoreError(String errorMsg) {
        // Passing false marks the load as failed in the footer.
        binding.newslistSmartLayout.finishLoadMore(false);
        if (!TextUtils.isEmpty(errorMsg)) {
            MyToast.show(getContext(), errorMsg);
        }
    }

    @Override
    public void showEmptyError(String errorMsg) {
        // Replaces the list area with the helper's error state, which offers a retry.
        binding.newslistSmartLayout.finishRefresh();
        tipsHelper.showError(true, errorMsg);
    }

    @Subscribe
    public void onAiRefreshEvent(AiRefreshEvent event) {
        // Only the active robot channel reacts. If it is busy, it shows a wait toast and re-posts
        // the button state as active. Otherwise autoRefresh starts the refresh listener set in
        // onViewCreated.
        if (isFragmentActive() && WelcomeInstance.getInstance(getContext()).isRobot(this.params.classId)) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.newslistRecyclerview.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(0, 0);
            if (binding.newslistSmartLayout.isRefreshing() || binding.newslistSmartLayout.isLoading()) {
                Toast.makeText(getContext(), R.string.refreshing_please_wait, Toast.LENGTH_SHORT).show();
                RxBus.getDefault().post(new AiRefreshButtonUpdateEvent(true));
            } else {
                binding.newslistSmartLayout.autoRefresh();
            }
        }
    }

    @Subscribe
    public void onNoAiRefreshEvent(NoAiRefreshEvent event) {
        // Unlike the AI event, there is no activity check here; any fragment with a view scrolls
        // to the top and refreshes.
        if (this.binding == null || this.binding.newslistSmartLayout == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.newslistRecyclerview.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(0, 0);
        binding.newslistSmartLayout.autoRefresh();
    }

    @Subscribe
    public void onRemoveItem(RemoveRecyclerviewItemEvent removeRecyclerviewItemEvent) {
        presenter.removeItem(removeRecyclerviewItemEvent.baseViewModel);
    }

    /**
     * Empty hook; subclasses use it to add item decorations and read extra arguments.
     */
    @Override
    public void init() {
    }
}
