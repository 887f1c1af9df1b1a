/*
 * Cover overlay shown before playback for the doikki player. It holds a cover thumbnail, a blurred
 * copy of the cover, a play button, a loading spinner, a duration label, a live status badge and a
 * mobile network warning. Play state callbacks switch between these pieces. A tap on the overlay
 * starts playback, and the warning's status_btn first enables mobile network playback on the
 * shared VideoViewManager and then starts. setPreData fills the overlay from a VideoPackage,
 * showLiveInfo fills it from a LivePackage with a fallback cover, and setLiveStatus sets the badge
 * directly. attach must run before any tap, since every click handler calls the stored wrapper.
 */
package cn.com.elrotor.mobile.videoplayer.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.base.widget.GlideBlurTransformation;
import cn.com.elrotor.mobile.common.beans.LivePackage;
import cn.com.elrotor.mobile.common.beans.VideoPackage;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.common.views.livestateview.LiveStateView;
import cn.com.elrotor.mobile.common.views.livestateview.LiveStatusType;
import cn.com.elrotor.mobile.video.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * 播放准备就绪时的界面
 */
public class PrepareView extends FrameLayout implements IControlComponent {

    /**
     * Assigned only in attach; the overlay tap and status_btn both call it unguarded.
     */
    public ControlWrapper controlWrapper;

    public ImageView thumbView;
    /**
     * Receives the same cover as thumbView, loaded through GlideBlurTransformation.
     */
    public ImageView thumbBlurView;

    public ImageView startPlayButton;
    public ProgressBar loadingView;
    /**
     * Shown when a start is aborted; hidden again on idle, on preparing, or by its own status_btn.
     */
    public FrameLayout netWarningLayout;

    //播放时长
    public TextView durationView;

    //直播状态
    public LiveStateView liveStateView;


    /**
     * The three constructors repeat identical setup, so any change to one has to be copied into
     * the other two.
     */
    public PrepareView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.video_player_layout_prepare_view, this, true);
        thumbView = findViewById(R.id.thumb);
        thumbBlurView = findViewById(R.id.thumb_gaosi_bg);
        startPlayButton = findViewById(R.id.start_play);
        loadingView = findViewById(R.id.loading);
        netWarningLayout = findViewById(R.id.net_warning_layout);
        durationView = findViewById(R.id.tv_duration);
        liveStateView = findViewById(R.id.live_state);
        bindClickListener();

        // The flag goes on the manager returned by VideoViewManager.instance() before start is
        // called, so the new start already sees it; the warning is hidden first.
        findViewById(R.id.status_btn).setOnClickListener(v -> {
            netWarningLayout.setVisibility(GONE);
            VideoViewManager.instance().setPlayOnMobileNetwork(true);
            controlWrapper.start();
        });
    }

    public PrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.video_player_layout_prepare_view, this, true);
        thumbView = findViewById(R.id.thumb);
        thumbBlurView = findViewById(R.id.thumb_gaosi_bg);
        startPlayButton = findViewById(R.id.start_play);
        loadingView = findViewById(R.id.loading);
        netWarningLayout = findViewById(R.id.net_warning_layout);
        durationView = findViewById(R.id.tv_duration);
        liveStateView = findViewById(R.id.live_state);
        bindClickListener();

        findViewById(R.id.status_btn).setOnClickListener(v -> {
            netWarningLayout.setVisibility(GONE);
            VideoViewManager.instance().setPlayOnMobileNetwork(true);
            controlWrapper.start();
        });
    }

    public PrepareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.video_player_layout_prepare_view, this, true);
        thumbView = findViewById(R.id.thumb);
        thumbBlurView = findViewById(R.id.thumb_gaosi_bg);
        startPlayButton = findViewById(R.id.start_play);
        loadingView = findViewById(R.id.loading);
        netWarningLayout = findViewById(R.id.net_warning_layout);
        durationView = findViewById(R.id.tv_duration);
        liveStateView = findViewById(R.id.live_state);
        bindClickListener();

        findViewById(R.id.status_btn).setOnClickListener(v -> {
            netWarningLayout.setVisibility(GONE);
            VideoViewManager.instance().setPlayOnMobileNetwork(true);
            controlWrapper.start();
        });
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Controller show and hide animations are ignored; visibility is driven by play state only.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Error and playing through buffered hide the overlay, idle resets it to play button and
        // thumbnail, and preparing swaps the button for the spinner. An aborted start leaves the
        // button and spinner as they were and raises the warning above them. Other states change
        // nothing.
        switch (playState) {
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_PLAYBACK_COMPLETED:
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                setVisibility(GONE);
                break;
            case VideoView.STATE_IDLE:
                setVisibility(VISIBLE);
                bringToFront();
                loadingView.setVisibility(GONE);
                netWarningLayout.setVisibility(GONE);
                startPlayButton.setVisibility(VISIBLE);
                thumbView.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PREPARING:
                bringToFront();
                setVisibility(VISIBLE);
                startPlayButton.setVisibility(GONE);
                netWarningLayout.setVisibility(GONE);
                loadingView.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_START_ABORT:
                setVisibility(VISIBLE);
                netWarningLayout.setVisibility(VISIBLE);
                // Raises the warning above the thumbnail, button and spinner inside this overlay.
                netWarningLayout.bringToFront();
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    private void startPlayback(View v) {
        controlWrapper.start();
    }

    public void bindClickListener() {
        setOnClickListener(v -> {
            startPlayback(v);
        });

    }

    @SuppressLint("CheckResult")
    public void showLiveInfo(LivePackage vodPackage, String cover) {
        String defaultCover = "";
        if (vodPackage.getChannel() != null && !vodPackage.getChannel().isEmpty()) {
            defaultCover = vodPackage.getChannel().get(0).getCoverUrl();
        }
        // For example, an empty cover with a first channel cover of "x" loads "x"; a non-empty
        // cover always wins.
        cover = TextUtils.isEmpty(cover) ? defaultCover : cover;
        if (!TextUtils.isEmpty(cover)) {
            CommonTools.loadImageOptions(getContext(), cover, thumbView, android.R.color.darker_gray, android.R.color.darker_gray, false, false, 0);
            if (ComposeBaseApplication.instance.getResources().getBoolean(R.bool.isBenShiPin)) {
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new GlideBlurTransformation(getContext()));
                Glide.with(getContext()).load(cover).apply(requestOptions).into(thumbBlurView);
            }
            // The duration label is hidden only on the path where a cover was loaded.
            durationView.setVisibility(GONE);
        }

        // The literal is on the left, so a null status is simply unmatched. Only "1" to "4" map to
        // a badge; any other value leaves the badge unchanged.
        if ("3".equals(vodPackage.getLivestatus())) {
            liveStateView.setLiveState(LiveStatusType.LiveSateReview.getValue());
        } else if ("2".equals(vodPackage.getLivestatus())) {
            liveStateView.setLiveState(LiveStatusType.LiveSateLiving.getValue());
        } else if ("1".equals(vodPackage.getLivestatus())) {
            liveStateView.setLiveState(LiveStatusType.LiveSateNotice.getValue());
        } else if ("4".equals(vodPackage.getLivestatus())) {
            liveStateView.setLiveState(LiveStatusType.LiveSateSlow.getValue());
        }
    }

    /**
     * Passes the number through as a string without the mapping that showLiveInfo applies.
     */
    public void setLiveStatus(int liveStatus) {
        liveStateView.setLiveState(liveStatus + "");
    }

    @SuppressLint("CheckResult")
    public void setPreData(VideoPackage vodPackage) {
        if (CommonTools.isContextAlive(getContext())) {
            CommonTools.loadImageOptions(getContext(), vodPackage.cover, thumbView, android.R.color.darker_gray, android.R.color.darker_gray, false, false, 0);
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new GlideBlurTransformation(getContext()));
            Glide.with(getContext()).load(vodPackage.cover).apply(requestOptions).into(thumbBlurView);
            if (vodPackage.video.duration > 0) {
                durationView.setVisibility(VISIBLE);
                durationView.setText(CommonTools.formatDuration(vodPackage.video.duration));
            } else {
                durationView.setVisibility(GONE);
            }
        }
    }


}
