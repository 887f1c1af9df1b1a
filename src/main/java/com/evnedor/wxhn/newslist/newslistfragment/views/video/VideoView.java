/*
 * Shows a video news item in a list and drives inline playback through a player service fetched by
 * route. setData moves the isPlay listener to the new model. setDataToView binds it, strips extra
 * children from the video container, and sets control visibility, like state and click routing;
 * clicks on those controls go to onClick, which branches on view id. playVideo attaches a new
 * player to the container and stores it in the model, so the player stays with the model while
 * views are recycled. The list position set by setPositionInRecyclerView is sent with play events
 * and decides whether releasePlayer acts.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.util.ViewPagerUtil;
import cn.com.elrotor.mobile.base.util.ViewUtil;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.services.comment.CommentShowCallBack;
import cn.com.elrotor.mobile.common.autoservice.comment.ICommentService;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.video.IVideoPlayerService;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoShareListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoSwitchListener;
import cn.com.elrotor.mobile.common.router.video.VideoPlayListener;
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoViewPlayEvent;
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoViewPlayFinishedEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.ListItemVideoBinding;
import com.evnedor.wxhn.newslist.newslistfragment.utils.NotInterestUtil;
import com.evnedor.wxhn.newslist.readhistory.UpdateNewsListReadHistory;
import com.elrotor.xhn.social_sdk_library.CustomShare;

@SuppressLint("ViewConstructor")
public class VideoView extends BaseNewsListItemView<ListItemVideoBinding, VideoViewModel> implements View.OnClickListener {

    /**
     * 当前view在列表中的位置
     */
    private int positionInRecyclerView = -1;

    public VideoView(Context context, boolean useDataBinding) {
        super(context, useDataBinding);
    }

    @Override
    public void onClick(View v) {
        // Playing needs a video entry in the package. Without one a toast is shown and no player
        // is created.
        if (v.getId() == R.id.video_player_id || v.getId() == R.id.btn_play) {
            if(viewModel.videoPackage.video != null){
                playVideo();
            }else {
                MyToast.show(getContext(),"无法获取视频资源");
            }
        } else if (v.getId() == R.id.btn_share) {
            //分享文章
            CustomShare.share(getContext(), viewModel.title,
                    "", viewModel.url, "");
        } else if (v.getId() == R.id.not_interest) {
            //不再感兴趣
            NotInterestUtil.showNotInterestDialog(v, viewModel);
        } else if (v.getId() == R.id.channel_ll) {
            //点击频道
            if(getContext() != null && ((Activity) getContext()).getClass().getName().contains("MainActivity")) {
                // Opens the channel column with channel_id and channel_name as extras. Under any
                // other host activity the tap does nothing, which matches setDataToView disabling
                // the layout there.
                ARouter.getInstance().build("/xhnnews/cloumn/first").withString("ParentID", "" + viewModel.channel_id).withString("ParentName", viewModel.channel_name)
                        .navigation();
            }
        } else if (v.getId() == R.id.zan_ll) {
            //点赞
            VideoZanUtil.submitZan(viewModel.news_id);
            //数字加一，按钮亮起来
            int zanNum = 0;
            // The shown count is parsed, not the model's support field. If the text is not an int,
            // zanNum stays 0 and the label becomes 1; otherwise "12" becomes "13".
            try{
                zanNum = Integer.parseInt(dataBinding.zanCount.getText().toString());
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
            dataBinding.zanCount.setText(""+(zanNum+1));
            dataBinding.zanIcon.setImageResource(R.drawable.ic_xs_zan_on);
            // Disabling the layout blocks a second like on this binding. The next bind restores
            // the state from SharedPreferencesTools.isNewsZan.
            dataBinding.zanLayout.setEnabled(false);
        } else if (v.getId() == R.id.video_title) {
            //推荐视频且isAtlas为4时点击不跳转详情页
            if (viewModel.isRecommendedVideo&&viewModel.router != null&&viewModel.router.isAtlas ==4) {
            } else {
                // Reached unless the item is a recommended video whose router has isAtlas 4.
                IntentUtil.navigate(this.getContext(), viewModel.router);
            }

        } else if (v.getId() == R.id.comment_ll) {
            //评论列表
            ICommentService commentService = VocServiceLoader.load(ICommentService.class);
            // If the service fails to load, the tap does nothing. Both callbacks check videoPlayer
            // each time because releasePlayer can clear it while the comment screen is open.
            if (commentService != null) {
                commentService.showComment(getContext(), viewModel.news_id, new CommentShowCallBack() {
                    @Override
                    public void show() {
                        //评论页面显示时暂停播放
                        if (viewModel.videoPlayer != null) {
                            viewModel.videoPlayer.pause();
                        }
                    }

                    @Override
                    public void dismiss() {
                        if (viewModel.videoPlayer != null) {
                            viewModel.videoPlayer.resumePlayback();
                        }
                    }
                });
            }
        } else if (v.getId() == R.id.iv_share) {
            //分享文章
            CustomShare.share(getContext(), viewModel.videoPackage.title,
                    "", viewModel.url, "");
        }
    }

    //View不可见时停止播放
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only INVISIBLE and GONE are handled; becoming visible again does not restart playback.
        if (visibility == View.VISIBLE) {
        } else if (visibility == View.INVISIBLE || visibility == View.GONE) {
            // The player is stopped only if ViewPagerUtil.isVisibleInWholeViewTree accepts the
            // item root and both the model and its player exist.
            if (dataBinding != null && ViewPagerUtil.isVisibleInWholeViewTree(dataBinding.getRoot())) {
                if (viewModel != null && viewModel.videoPlayer != null) {
                    viewModel.videoPlayer.stop();
                }
            }
        }
    }

    /**
     * 设置view所在的位置
     */
    public void setPositionInRecyclerView(int position) {
        // releasePlayer clears the player only after this has been called with a position of 0 or
        // more; while the position stays -1, the reference is kept.
        positionInRecyclerView = position;
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.list_item_video;
    }

    public boolean isVideoPlaying() {
        // False when no model is bound or no player has been created for it.
        return viewModel != null && viewModel.videoPlayer != null && viewModel.videoPlayer.isPlaying();
    }

    public boolean isVideoFullyVisible() {
        // Checks the video container only, not the whole item.
        return ViewUtil.isCompletelyVisible(dataBinding.videoContainer);
    }

    public void playVideo() {
        //记录
        News_list news_list = GsonUtils.fromLocalJson(viewModel.newsListString, News_list.class);
        // The item is parsed once and used for both the analytics event and read history. If
        // parsing gives null, both are skipped, but playback still goes ahead.
        if (news_list != null) {
            Monitor.instance().onEvent("news_detail", Monitor.getParamMap(
                    new Pair<>("title", news_list.title),
                    new Pair<>("news_id", news_list.newsID),
                    new Pair<>("class_id", news_list.ClassID)
            ));
        }
        // A new player is obtained on every call and replaces any earlier one in the model. If the
        // route returns null, nothing plays.
        viewModel.videoPlayer = RouteServiceManager.getProvider(IVideoPlayerService.class, "/video_player/service");
        if (viewModel.videoPlayer != null) {
            // The player is attached first, and addView then appends the controller after whatever
            // the container already holds.
            viewModel.videoPlayer.attachTo(getContext(), dataBinding.videoContainer);
            // 添加播放器控制面板
            dataBinding.videoContainer.addView(viewModel.videoPlayer.getControllerView());
            // Only share is handled. Previous and next switching do nothing, and the last three
            // listener slots are null.
            viewModel.videoPlayer.setVideoClickListeners(viewModel.videoPackage, new OnClickVideoShareListener() {
                @Override
                public void onShareClick() {
                    //分享按钮
                    CustomShare.share(getContext(), viewModel.videoPackage.title,
                            "", viewModel.url, "");
                }
            }, new OnClickVideoSwitchListener() {
                @Override
                public void onSwitchPrevious() {

                }

                @Override
                public void onSwitchNext() {

                }
            }, null, null, null);
            // The play listener sends this view's list position on start and on pause, and
            // releases the player reference when playback ends.
            viewModel.videoPlayer.setPlayListener(new VideoPlayListener() {
                @Override
                public void onPlayStart() {
                    RxBus.getDefault().post(new VideoViewPlayFinishedEvent(positionInRecyclerView));
                }

                @Override
                public void onPlayPause() {
                    RxBus.getDefault().post(new VideoViewPlayEvent(positionInRecyclerView));
                }

                @Override
                public void onPlayEnd() {
                    releasePlayer();
                }
            });
            //记录已读
            if (news_list != null) {
                UpdateNewsListReadHistory.Companion.addReadHistory(news_list);
            }

            // The close button is hidden before play is requested, even if setDataToView showed
            // it.
            dataBinding.videoPlayer.closeButton.setVisibility(View.GONE);
            viewModel.videoPlayer.requestPlay();
        }
        // Runs after the play attempt, whether or not a player was obtained.
        CommonTools.setEnableDelay(this);
    }

    /**
     * 仅当view在列表中（位置不小于0）时释放播放器
     */
    public synchronized void releasePlayer() {
        // With a position of -1 nothing happens and the model keeps its player. Otherwise the
        // reference is dropped and a VideoViewPlayEvent with -1 is posted.
        if (positionInRecyclerView >= 0) {
            viewModel.videoPlayer = null;
            RxBus.getDefault().post(new VideoViewPlayEvent(-1));
        }
    }

    @Override
    public void setData(VideoViewModel model) {
        // A recycled view stops listening to the model it showed before, so that model's isPlay
        // no longer starts playback here.
        if (viewModel != null) {
            viewModel.isPlay.removeOnPropertyChangedCallback(playStateCallback);
        }
        super.setData(model);
    }

    @Override
    public void setDataToView(VideoViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
        // A model that already holds a player, for example one started before the view was
        // recycled, gets this view's container.
        if (viewModel.videoPlayer != null) {
            viewModel.videoPlayer.setContainer(dataBinding.videoContainer);
        }
        // Counting down keeps the remaining indices valid while removing. With three children it
        // removes index 2, then 1, and leaves child 0.
        for (int i = dataBinding.videoContainer.getChildCount() - 1; i >= 1; i--) {
            dataBinding.videoContainer.removeViewAt(i);   //防止缓存出现的视频面板多个
        }

        //关闭按钮
        if(this.viewModel.bottomViewModel != null && this.viewModel.bottomViewModel.isShowClose) {
            // Only turned on here; playVideo hides it again.
            dataBinding.videoPlayer.closeButton.setVisibility(View.VISIBLE);
        }
        dataBinding.videoPlayer.titleLayout.setVisibility(View.GONE);
        dataBinding.videoPlayer.backButton.setVisibility(View.GONE);
        dataBinding.videoPlayer.bottomLayout.setVisibility(View.GONE);
        dataBinding.videoPlayer.coverImage.setVisibility(View.VISIBLE);
        dataBinding.videoPlayer.shareButton.setVisibility(View.GONE);
        // Shows 00:00:00 when the package has no video entry; otherwise shows CommonTools.makeTime
        // of its duration.
        dataBinding.videoPlayer.durationText.setText(this.viewModel.videoPackage.video != null ? CommonTools.makeTime(this.viewModel.videoPackage.video.duration) : "00:00:00");
        // All these controls share this view as their listener, and onClick tells them apart by
        // view id.
        dataBinding.videoPlayer.playerRoot.setOnClickListener(this);
        dataBinding.videoPlayer.playButton.setOnClickListener(this);
        dataBinding.videoPlayer.shareButton.setOnClickListener(this);
        dataBinding.videoPlayer.closeButton.setOnClickListener(this);
        dataBinding.titleText.setOnClickListener(this);
        dataBinding.shareIcon.setOnClickListener(this);
        dataBinding.zanLayout.setOnClickListener(this);
        dataBinding.commentLayout.setOnClickListener(this);
        dataBinding.channelLayout.setOnClickListener(this);
        //首页显示栏目标签
        if(getContext()!=null && ((Activity) getContext()).getClass().getName().contains("MainActivity")) {
            // The channel label and the channel tap are enabled together only under a host
            // activity whose class name contains MainActivity, the same check onClick uses.
            dataBinding.channelLabel.setVisibility(View.VISIBLE);
            dataBinding.channelLayout.setEnabled(true);
        } else {
            dataBinding.channelLabel.setVisibility(View.GONE);
            dataBinding.channelLayout.setEnabled(false);
        }
        //记录点过赞的新闻id
        if(SharedPreferencesTools.isNewsZan(this.viewModel.news_id)){
            // Both branches set the icon and the enabled state, so a recycled view never keeps the
            // previous item's like state.
            dataBinding.zanIcon.setImageResource(R.drawable.ic_xs_zan_on);
            dataBinding.zanLayout.setEnabled(false);
        } else {
            dataBinding.zanLayout.setEnabled(true);
            dataBinding.zanIcon.setImageResource(R.drawable.ic_xs_zan_off);
        }
        // The cover is loaded without center crop, with default_video passed for both fallback
        // images.
        CommonTools.loadImageWithoutCenterCrop(getContext(), this.viewModel.videoPackage.cover, dataBinding.videoPlayer.coverImage, R.mipmap.default_video, R.mipmap.default_video);
        // Registered on the shown model only; setData removes it from the model shown before.
        this.viewModel.isPlay.addOnPropertyChangedCallback(playStateCallback);
    }

    @Override
    public void onRootClick(View view) {

    }


    /**
     * Kept in one field so setData can remove the same instance that setDataToView added.
     */
    Observable.OnPropertyChangedCallback playStateCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            // Only a change to true starts playback; setting isPlay to false does not stop it.
            if (((ObservableBoolean) observable).get()) {
                playVideo();
            }
        }
    };
}
