/*
 * Runs a pull-to-refresh news list on top of MvvmFragment, with subclasses supplying the view
 * model, the tag and optional hooks. onAttach parses NewsListParams from the JSON argument.
 * onViewCreated then wires the refresh and load-more listeners, the RecyclerView with
 * createAdapter's adapter, and a scroll listener that loads the next page near the end and
 * autoplays video when scrolling stops. While resumed the fragment is registered on RxBus and
 * reports each newly visible news id once; when it is visible it also plays video and scrolls the
 * banner, and onPause undoes this.
 */
package com.evnedor.wxhn.newslist.basenewslist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmFragment;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.util.ViewPagerUtil;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.common.rxbusevent.MainActivityBottomItemNewsButtonRefreshEvent;
import cn.com.elrotor.mobile.common.rxbusevent.NoAiRefreshEvent;
import cn.com.elrotor.mobile.common.rxbusevent.VideoPlayEvent;
import cn.com.elrotor.mobile.common.views.banner.BannerView;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.FragmentBaseMvvmNewsListBinding;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoView;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 新闻列表 fragment 的基类，负责列表的刷新、下一页的加载、可见新闻的上报及可见视频的自动播放
 */
public abstract class BaseNewsListFragment<VM extends BaseNewsListViewModel>
        extends MvvmFragment<FragmentBaseMvvmNewsListBinding, VM, BaseViewModel> {


    // 用于进行 recyclerview 的显示
    protected BaseNewsListRecyclerViewAdapter adapter;
    /**
     * Created in onViewCreated; the visible positions used for reporting, autoplay and load-more
     * are all read from it.
     */
    protected LinearLayoutManager layoutManager;
    /**
     * Parsed in onAttach, so it is set before onViewCreated calls createAdapter, which reads
     * adapterMode.
     */
    protected NewsListParams params;
    /**
     * 用于记录  已经发送了阅读量上报的文章
     */
    private ArrayList<String> visibleNewsIds = new ArrayList<>();

    /**
     * 交给具体 fragment 实现的初始化 viewmodel 的方法
     */
    @Override
    public abstract VM createViewModel();

    /**
     * 交给具体 fragment 实现的返回 Fragment 的 tag
     */
    @Override
    protected abstract String getFragmentTag();

    /**
     * 创建 adapter 的方法, 可由子类复写
     */
    public BaseNewsListRecyclerViewAdapter createAdapter() {
        // Starts with an empty list; rows arrive later through refreshItems in onNetworkResponded.
        return new BaseNewsListRecyclerViewAdapter(new ArrayList(), params.adapterMode);
    }

    /**
     * 数据返回后更新列表
     */
    @Override
    public void onNetworkResponded(
            ArrayList<BaseViewModel> newsListItems,
            boolean pageLoadFromNetwork) {
        // Items that did not come from the network are dropped here, but the refresh and load-more
        // indicators close either way, and finishLoadMore(0) closes without delay.
        if (pageLoadFromNetwork) {
            adapter.refreshItems(newsListItems);
        }
        viewDataBinding.newslistSmartLayout.finishRefresh();
        viewDataBinding.newslistSmartLayout.finishLoadMore(0);
    }

    /**
     * Its result also sets whether load-more is on, both at setup and on every pull-down refresh.
     */
    protected boolean isRefreshEnabled() {
        return true;
    }

    /**
     * Only gates the scroll-triggered load near the list end; the pull-up listener does not check
     * it.
     */
    protected boolean isAutoLoadMoreEnabled() {
        return true;
    }

    /**
     * viewModel 存在时通知其 onResume
     */
    public void resumeViewModel() {
        // The null check lets callers invoke this before the view model exists.
        if (viewModel != null) {
            viewModel.onResume();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_mvvm_news_list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments must be present, with the params stored as a JSON string under this key;
        // getArguments() is null when none were set, and the chained getString then throws.
        params = GsonUtils.fromLocalJson(getArguments().getString("NewsListFragmentParams"), NewsListParams.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops video and the banner while still registered, then unregisters to pair with the
        // register call in onResume, so bus events such as NoAiRefreshEvent arrive only while
        // resumed.
        RxBus.getDefault().post(new VideoPlayEvent(false));
        viewModel.stopBannerAutoScroll();
        RxBus.getDefault().unregister(this);
    }

    /**
     * 注册RxBus的监听
     * 上报可见新闻
     * 可见时自动播放视频并开始 banner 的滚动
     */
    @Override
    public void onResume() {
        super.onResume();
        RxBus.getDefault().register(this);

        // 1. 上报当前页面的可见新闻列表的阅读量
        reportVisibleNews();

        // 2. 如果当前fragment就是可见状态的TabFragment，那么自动播放可见区域的视频
        if (viewDataBinding != null
                && ViewPagerUtil.isVisibleInWholeViewTree(viewDataBinding.getRoot())) {
            // The Handler is made on the main thread here, so autoplay runs there 500 ms later
            // while the banner starts at once; a fragment hidden in another tab does neither.
            new Handler().postDelayed(this::autoPlayVisibleVideo, 500); // 延迟500ms后才播放视频
            viewModel.startBannerAutoScroll();
        }
    }

    /**
     * 上报
     */
    @SuppressLint("CheckResult")
    private void reportVisibleNews() {
        // Reporting runs only when the list is visible. Each newsId is sent at most once for this
        // fragment instance because visibleNewsIds is never cleared: with rows 3 to 6 holding ids
        // A, B, A and an empty id, events go out for A and B only.
        if (viewDataBinding != null
                && ViewPagerUtil.isVisibleInWholeViewTree(viewDataBinding.getRoot())) {
            Log.d("readdid", "updateReaddid" + getArguments().getString("TITLE", ""));
            for (int i = layoutManager.findFirstVisibleItemPosition(); i <= layoutManager.findLastVisibleItemPosition(); i++) {
                BaseRouter baseRouter = viewModel.getRouterByIndex(i);
                if (baseRouter != null
                        && !TextUtils.isEmpty(baseRouter.newsId)
                        && !visibleNewsIds.contains(baseRouter.newsId)) {
                    visibleNewsIds.add(baseRouter.newsId);
                    // The analytics event is sent on the io scheduler; the subscription is not
                    // kept, which is why CheckResult is suppressed.
                    Observable.just(baseRouter)
                            .observeOn(Schedulers.io())
                            .subscribe(router -> Monitor.instance().onEvent("news_view", Monitor.getParamMap(
                                    new Pair<>("title", params.title),
                                    new Pair<>("news_id", router.newsId),
                                    new Pair<>("class_id", router.classId))));
                }
            }
        }
    }

    @Override
    protected void onViewCreated() {
        viewDataBinding.newslistSmartLayout
                .setOnLoadMoreListener((OnLoadMoreListener) (refreshLayout) -> {
                    // The flag is read again here, so a pull-up while load-more is off does not
                    // request a page.
                    if (viewDataBinding.newslistSmartLayout.isEnableLoadMore()) {
                        // 加载更多被激活时
                        viewModel.loadNextPage();
                        Monitor.instance().onEvent("news_list_loadmore", Monitor.getParamMap(
                                new Pair<>("title", params.title),
                                new Pair<>("class_id", params.classId)));
                    }
                });

        // 刷新的监听
        viewDataBinding.newslistSmartLayout
                .setOnRefreshListener((OnRefreshListener) (refreshLayout) -> {
                    // Every pull-down resets load-more from isRefreshEnabled before the view model
                    // refreshes.
                    viewDataBinding.newslistSmartLayout.setEnableLoadMore(isRefreshEnabled());
                    viewModel.refresh();
                    Monitor.instance().onEvent("news_list_refresh", Monitor.getParamMap(
                            new Pair<>("title", params.title),
                            new Pair<>("class_id", params.classId)));
                });

        // local list control start
        viewDataBinding.newslistRecyclerview.setItemViewCacheSize(20);
        viewDataBinding.newslistRecyclerview.setDrawingCacheEnabled(true);
        viewDataBinding.newslistRecyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // 设置 layoutManager
        layoutManager = new LinearLayoutManager(this.getContext());

        // createAdapter runs here, after onAttach has set params, and the adapter is attached
        // before the layout manager.
        adapter = createAdapter();

        viewDataBinding.newslistRecyclerview.setAdapter(adapter);
        viewDataBinding.newslistRecyclerview.setLayoutManager(layoutManager);

        // The callback given to initTips refreshes the view model, the same action as a pull-down.
        initTips(viewDataBinding.newslistSmartLayout,
                () -> viewModel.refresh(), true);

        viewDataBinding.newslistRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            /**
             * 当RecyclerView滚动停止时,自动播放可见区域的视频
             * @param recyclerView
             * @param newState
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay is retried only once scrolling has fully stopped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.d("readdid", "scroll stopped.");
                    autoPlayVisibleVideo();
                }
            }


            /**
             * RecyclerView滚动事件，通知父 fragment 滚动距离，接近列表底部时自动加载更多
             * @param recyclerView
             * @param dx
             * @param dy
             */
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (getParentFragment() instanceof INewsListScrollListener) {
                    ((INewsListScrollListener) getParentFragment()).onVerticalScroll(dy);
                }
                // Positions are stored on the view model before the two hooks run, so subclasses
                // can read them there.
                viewModel.firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                viewModel.lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                updateBottomItemState();
                updateBottomNewsButton();

                // 当加载更多未被禁用，当前可见的最后一个item为列表倒数第7个时，触发加载更多的操作
                if (isAutoLoadMoreEnabled()) {
                    // With 30 items, any downward scroll (dy > 0) whose last visible position is
                    // 23 or more asks for the next page. Each scroll event in that zone repeats
                    // the call while load-more is enabled, so loadNextPage can be called several
                    // times for one page.
                    if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 7 &&
                            dy > 0) {
                        // 自动加载更多
                        if (viewDataBinding.newslistSmartLayout.isEnableLoadMore()) {
                            viewModel.loadNextPage();
                        }
                    }
                }
            }

        });


        viewDataBinding.newslistSmartLayout.setEnableLoadMore(isRefreshEnabled());
        // Subclass preparation runs last, once the listeners, adapter and layout manager are in
        // place.
        onPrepareLoad();
    }

    /**
     * 用于自动播放当前可见的视频播放
     */
    private void autoPlayVisibleVideo() {
        // Runs only when the user setting allows autoplay. At most one video starts: the first row
        // that is itself a VideoView, is not already playing and is fully visible. Nothing starts
        // while the banner is being touched, and that touch flag is static on BannerView.
        if (SharedPreferencesTools.getAutoPlayVideo()){  // 是否处于打开自动播放时
            if (layoutManager != null){
                for (int i = layoutManager.findFirstVisibleItemPosition(); i <= layoutManager.findLastVisibleItemPosition(); i++) {
                    View itemView = layoutManager.findViewByPosition(i);
                    if (itemView instanceof VideoView && !BannerView.touchState.isTouched()) {
                        VideoView videoWidget = (VideoView) itemView;
                        if(!videoWidget.isVideoPlaying() && videoWidget.isVideoFullyVisible()){ // 判断item是否在屏幕可见范围内
                            videoWidget.playVideo();
                            break;
                        }
                    }
                }
            }
        }
    }

    @Subscribe
    public void onNoAiRefresh(NoAiRefreshEvent event) {
        // Returns when the binding is gone or the list is not visible, so only the list on screen
        // reacts.
        if (viewDataBinding == null ||
                viewDataBinding.newslistSmartLayout == null ||
                viewDataBinding == null ||
                !ViewPagerUtil.isVisibleInWholeViewTree(viewDataBinding.getRoot())) { // fragment被回收或不可见时不执行以下代码
            return;
        }
        LinearLayoutManager layoutManager = ((LinearLayoutManager) viewDataBinding.newslistRecyclerview.getLayoutManager());
        // Jumps to the top, then autoRefresh shows the header and calls the refresh listener set
        // in onViewCreated, which refreshes the view model and logs the refresh.
        layoutManager.scrollToPositionWithOffset(0, 0);
        viewDataBinding.newslistSmartLayout.autoRefresh();
    }

    /**
     * 首页底部新闻按钮再次点击（回到顶部并刷新），由需要的子类处理
     */
    public void onNewsButtonRefresh(MainActivityBottomItemNewsButtonRefreshEvent event) {
    }

    /**
     * 列表滚动后更新首页底部按钮的状态（viewModel 已记下可见的首末位置），由需要的子类处理
     */
    protected void updateBottomItemState() {
    }

    /**
     * Empty hook called on every scroll event, after updateBottomItemState.
     */
    protected void updateBottomNewsButton() {
    }

    /**
     * 视图建好、viewModel 开始加载（onResume）之前的准备，由需要的子类处理
     */
    protected void onPrepareLoad() {
    }

    /**
     * 列表是否用缓存，由子类回答（AI 刷新列表不用）
     */
    protected boolean isCacheEnabled() {
        return true;
    }

    /**
     * The parent fragment implements this to receive each scroll's dy, positive when the list
     * moves toward its end.
     */
    public static interface INewsListScrollListener {
        void onVerticalScroll(int scroll);
    }
}
