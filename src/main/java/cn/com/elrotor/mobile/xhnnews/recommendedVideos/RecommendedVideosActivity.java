/*
 * Plays a feed of recommended videos with auto-play and auto-advance. createViewModel passes the
 * intent's newsId and classId to a saved-state factory. onViewCreated binds the RecyclerView, the
 * refresh and load-more handlers and a scroll listener, and results come back through
 * onNetworkResponded into the adapter. RxBus events drive playback: VideoViewPlayEvent records
 * which adapter position is playing, and VideoViewPlayFinishedEvent starts the next item in
 * portrait and scrolls it into view. Scrolling pauses an item that has left the screen and, when
 * the auto-play preference is on, starts the first fully visible VideoView once scrolling stops.
 * Orientation changes switch the window between fullscreen and normal flags.
 */
package cn.com.elrotor.mobile.xhnnews.recommendedVideos;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.video.IVideoManagerService;
import cn.com.elrotor.mobile.common.rxbusevent.VideoPlayEvent;
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoViewPlayEvent;
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoViewPlayFinishedEvent;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.databinding.ActivityRecommendedVideosBinding;
import cn.com.elrotor.mobile.xiangwen.utils.MessageTypeUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoView;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel;
import com.evnedor.wxhn.newslist.recommendedVideos.RecommendedVideoViewModel;
import com.evnedor.wxhn.newslist.recommendedVideos.views.MyRecommendedVideoRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 相关推荐视频
 */
@Route(path = "/xhnnews/recommended_videos")
public class RecommendedVideosActivity extends MvvmActivity<ActivityRecommendedVideosBinding, RecommendedVideoViewModel, BaseViewModel> {
    /**
     * Assigned in onViewCreated from the RecyclerView, so it is null before that point.
     */
    LinearLayoutManager layoutManager;
    private IVideoManagerService videoManagerService = RouteServiceManager.getProvider(IVideoManagerService.class, "/video_manager/service");
    MyRecommendedVideoRecyclerViewAdapter adapter = new MyRecommendedVideoRecyclerViewAdapter();
    /**
     * First completely visible position seen at the last scroll stop. Its start value of -1 lets
     * the first stop always try auto-play, and an unchanged value skips restarting the same video.
     */
    private int lastCompletelyVisiblePosition = -1;

    /**
     * Filled from the intent in createViewModel; the empty strings are only the values before that
     * call.
     */
    String newsId = "";
    String classId = "";

    /**
     * One-shot flag, so the first onScrolled callback auto-plays the top item and later ones do
     * not.
     */
    private boolean isFirstScroll = true;

    /**
     * Adapter position last reported by VideoViewPlayEvent; -1 means no playback has been
     * reported. It is read when pausing and in onDestroy.
     */
    public int currentPlayPosition = -1;

    /**
     * 如果播放器已经不在可见区域就停止播放
     */
    public synchronized void pauseVideoOutOfScreen() {
        LinearLayoutManager linearLayoutManager = null;
        if (layoutManager instanceof LinearLayoutManager) {
            linearLayoutManager = layoutManager;
            // Pauses when the playing item lies past either end of the visible range.
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            if (currentPlayPosition > lastVisibleItemPosition || currentPlayPosition < firstVisibleItemPosition) {
                // Playback stops by clearing the item's isPlay flag. The cast assumes the adapter
                // item at that position is a VideoViewModel.
                VideoViewModel viewModel = (VideoViewModel) adapter.getItem(currentPlayPosition);
                if (viewModel != null) {
                    viewModel.isPlay.set(false);
                }
            }
        }
    }

    /**
     * 播放下一个视频
     */
    public void playNextVideo(int currentIndex) {
        // Example: with currentIndex 4, item 4's isPlay is cleared, item 5's is set, and the list
        // scrolls toward position 5. A null item at either index is skipped, but the scroll still
        // runs.
        VideoViewModel viewModel = (VideoViewModel) adapter.getItem(currentIndex);
        if (viewModel != null) {
            viewModel.isPlay.set(false);
        }
        VideoViewModel toPlayViewModel = (VideoViewModel) adapter.getItem(currentIndex + 1);
        if (toPlayViewModel != null) {
            toPlayViewModel.isPlay.set(true);
        }
        smoothScrollToCenter(viewDataBinding.recyclerView, currentIndex + 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommended_videos;
    }

    /**
     * 重载此方法以改变网络请求无数据时显示的图片
     */
    @Override
    protected int getNoDataResID() {
        return R.mipmap.bg_no_data;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape keeps the screen on and adds the fullscreen and no-limits flags, and portrait
        // clears the same three. Any other orientation value leaves the window flags as they are.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attr);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unBindRxBus();
        // A stop event is posted only if some video reported playing during this activity's life.
        if (currentPlayPosition >= 0) {
            RxBus.getDefault().post(new VideoPlayEvent(false));
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the video service reports video enabled, the back key is consumed and the
            // activity stays open. Otherwise it finishes.
            if (videoManagerService != null && videoManagerService.isVideoEnabled()) {
                return true;
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNetworkResponded(List<BaseViewModel> list, boolean isSuccess) {
        // Both the refresh and load-more indicators are closed on every response, so a failed
        // request also stops the spinner. The adapter is replaced only on success.
        viewDataBinding.refreshLayout.finishRefresh();
        viewDataBinding.refreshLayout.finishLoadMore(0);
        if (isSuccess) {
            showSuccess();
            adapter.setData(list);
        }
    }

    @Override
    public void onViewCreated() {
        bindRxBus();
        viewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewDataBinding.recyclerView.setAdapter(adapter);
        // Read back from the RecyclerView so the field refers to the same manager the list uses.
        layoutManager = (LinearLayoutManager) viewDataBinding.recyclerView.getLayoutManager();
        viewDataBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滑动停止
                    //计算最后显示的项/第一个可见项
                    if (SharedPreferencesTools.getAutoPlayVideo()) {
                        int firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPos = layoutManager.findLastVisibleItemPosition();
                        int firstCompleteVisibleItemPos = layoutManager.findFirstCompletelyVisibleItemPosition();
                        // Same first fully visible item as the last stop, so the video there is
                        // not restarted.
                        if (firstCompleteVisibleItemPos == lastCompletelyVisiblePosition) {
                            return;
                        }
                        lastCompletelyVisiblePosition = firstCompleteVisibleItemPos;
                        // Converts an adapter position into an index among attached children. For
                        // example, first visible 3 and first fully visible 4 give child index 1.
                        int currentPosition = firstCompleteVisibleItemPos - firstVisibleItemPos;
                        if (layoutManager != null && layoutManager.getChildAt(currentPosition) != null) {
                            // Only VideoView rows auto-play; other row types are left alone.
                            if (layoutManager.getChildAt(currentPosition) instanceof VideoView) {
                                VideoView videoView = (VideoView) layoutManager.getChildAt(currentPosition);
                                if (videoView != null) {
                                    videoView.playVideo();
                                }
                            }
                        }
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {  // 手指做了拖的动作
                    // Checked as soon as a drag starts, so a video already off screen is paused
                    // before further scrolling.
                    pauseVideoOutOfScreen();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //首次滑动时自动播放第一个视频
                if (isFirstScroll) {

                    // RecyclerView also calls onScrolled with dx and dy of 0 after a layout
                    // changes the visible range. The first video can therefore start on the first
                    // layout, and this path does not check the auto-play preference.
                    View firstChild = layoutManager.getChildAt(0);
                    if (firstChild instanceof VideoView) {
                        ((VideoView) firstChild).playVideo();
                    }
                    isFirstScroll = false;
                }
            }
        });

        // Load-more asks the view model for the next page, while pull-to-refresh and the retry tip
        // both reload from the start.
        viewDataBinding.refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) layout -> {
            viewModel.loadNextPage();
        });
        viewDataBinding.refreshLayout.setRefreshHeader((RefreshHeader) new ClassicsHeader(this));
        viewDataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                viewModel.refresh();
            }
        });
        initTips(viewDataBinding.refreshLayout, () -> {
            viewModel.refresh();
        }, new boolean[]{false});

        //点击事件
        viewDataBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Marks the message identified by the intent's "messageTagId" extra as read when the
        // screen opens.
        MessageTypeUtil.markAsRead(getIntent().getStringExtra("messageTagId"));
    }

    @Override
    public RecommendedVideoViewModel createViewModel() {
        Bundle bundle = new Bundle();
        // The ids are stored in fields and also passed as default arguments, so the saved-state
        // factory can hand them to the view model.
        newsId = getIntent().getStringExtra("newsId");
        classId = getIntent().getStringExtra("classId");

        bundle.putString("newsId", newsId);
        bundle.putString("classId", classId);
        // newsId is used as the ViewModelProvider key, so the instance is looked up under that id
        // within this activity's store.
        return new ViewModelProvider(this,
                new SavedStateViewModelFactory(BaseApplication.INSTANCE, this, bundle))
                .get(newsId, RecommendedVideoViewModel.class);
    }

    @Subscribe
    public void onVideoPlayFinished(VideoViewPlayFinishedEvent event) {
        // Only portrait advances to the next video; a video that finishes in landscape is not
        // followed by another.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            playNextVideo(event.playedPosition);
        }
    }

    private void smoothScrollToCenter(RecyclerView recyclerView, int position) {
        // The visible range comes from the first and last attached children rather than the layout
        // manager.
        int firstVisiblePosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastVisiblePosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        if (position < firstVisiblePosition) {
            //目标项在可视区域之前
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastVisiblePosition) {
            //目标项已经在可视区域内,计算滚动距离
            int targetIndex = position - firstVisiblePosition;
            // When the target is already on screen, the scroll brings its top to the x60 dimension
            // below the list top. For example, a child top of 900 px with a 120 px dimension
            // scrolls by 780 px.
            if (targetIndex >= 0 && targetIndex < recyclerView.getChildCount()) {
                int pos = recyclerView.getChildAt(targetIndex).getTop() - (int) getResources().getDimension(R.dimen.x60);
                recyclerView.smoothScrollBy(0, pos);
            }

        } else {
            //目标项在可视区域之后
            recyclerView.smoothScrollToPosition(position);
        }
    }

    @Subscribe
    public void onVideoPlay(VideoViewPlayEvent event) {
        // Keeps the playing position for pauseVideoOutOfScreen and onDestroy.
        currentPlayPosition = event.position;
    }

    @Override
    protected String getFragmentTag() {
        return "RecommendedVideosActivity";
    }
}
