/*
 * Player control overlay for an xyz.doikki VideoView. It inflates its layout, binds the title,
 * seek bar, time labels, and the play, fullscreen, definition and speed buttons, then reacts to
 * play-state, mode, progress, lock and visibility callbacks from the player. attach must supply
 * the ControlWrapper before any click or callback, since nearly every handler calls it.
 * isDragging, set by seek-bar touches, setIsDragging or beginSeeking, holds back incoming progress
 * until a seek finishes. When a progressCallBack is set, progress and mode changes are also
 * forwarded to it.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.common.beans.VideoPackage;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.videoplayer.VideoPlayer;
import cn.com.elrotor.mobile.xhnmedia.R;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class VodPlayerHomeControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public LinearLayout topContainer;
    /**
     * When this is true and forceVisible is false, onPlayStateChanged and onVisibilityChanged
     * return at once, so the overlay stays as it is.
     */
    public boolean isLive;
    public LinearLayout bottomContainer;
    public ImageView backButton;
    public TextView titleView;
    public ImageView fullscreenButton;
    public SeekBar seekBar;
    public TextView totalTimeView;
    public TextView currTimeView;
    public ImageView playButton;
    public ProgressBar bottomProgress;
    public TextView definitionView, speedView;
    public ControlWrapper controlWrapper;
    /**
     * While true, setProgress(int, int) drops updates, so the seek bar and time labels keep the
     * drag position.
     */
    public boolean isDragging;
    public AttachPopupView rateSwitchPopup, speedSwitchPopup;
    /**
     * Mirrors the lock state received in onLockStateChanged.
     */
    public boolean locked = false;
    /**
     * Video variants for the definition popup. It is filled only when a package has more than one
     * variant; while it is empty, taps on the definition label do nothing.
     */
    public List<VideoPackage.Video> videoList = new ArrayList<>();
    /**
     * Popup labels, index-aligned with videoList, so a popup position picks the matching entry.
     */
    public String[] definitions;
    /**
     * When false, onVisibilityChanged leaves the thin bottom progress bar untouched.
     */
    public boolean bottomProgressEnabled = true;
    public OnSpeedSwitchListener speedSwitchListener;
    public ProgressCallBack progressCallBack = null;
    /**
     * Set only through bindVideoWithFlags; it lets a live stream still get play-state and
     * visibility handling.
     */
    public boolean forceVisible;

    /**
     * The only constructor that sets progressCallBack; views built by the others skip it in
     * setProgress and onPlayerStateChanged.
     */
    public VodPlayerHomeControlView(@NonNull Context context, boolean isLive, ProgressCallBack progressCallBack) {
        super(context);
        // Starts hidden; onPlayStateChanged makes it visible only on STATE_PLAYING.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        // The view has no parent yet, so getRootView returns this view. A tap anywhere on the
        // overlay toggles playback in normal mode and shows or hides the control bars in
        // fullscreen, which needs attach to have run.
        getRootView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!controlWrapper.isFullScreen()) {
                    togglePlay();
                } else {
                    controlWrapper.toggleShowState();
                }
            }
        });
        topContainer = findViewById(R.id.top_container);
        bottomContainer = findViewById(R.id.bottom_container);
        backButton = findViewById(R.id.ic_back);
        backButton.setOnClickListener(this);
        titleView = findViewById(R.id.tv_title);
        fullscreenButton = findViewById(R.id.fullscreen);
        fullscreenButton.setOnClickListener(this);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        bottomProgress = findViewById(R.id.bottom_progress);
        definitionView = findViewById(R.id.tv_definition);
        speedView = findViewById(R.id.tv_speed);
        speedView.setOnClickListener(this);
        definitionView.setOnClickListener(this);
        this.progressCallBack = progressCallBack;
    }

    /**
     * 清晰度切换监听
     */
    public interface OnRateSwitchListener {
        void onRateSelected(String url);
    }

    /**
     * 速度切换监听
     */
    public interface OnSpeedSwitchListener {
        void onSpeedSelected(float speed);
    }

    /**
     * Same setup as the callback constructor, but progressCallBack stays null.
     */
    public VodPlayerHomeControlView(@NonNull Context context) {
        super(context);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        getRootView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!controlWrapper.isFullScreen()) {
                    togglePlay();
                } else {
                    controlWrapper.toggleShowState();
                }
            }
        });
        topContainer = findViewById(R.id.top_container);
        bottomContainer = findViewById(R.id.bottom_container);
        backButton = findViewById(R.id.ic_back);

        backButton.setOnClickListener(this);
        titleView = findViewById(R.id.tv_title);
        fullscreenButton = findViewById(R.id.fullscreen);
        fullscreenButton.setOnClickListener(this);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        bottomProgress = findViewById(R.id.bottom_progress);
        definitionView = findViewById(R.id.tv_definition);
        speedView = findViewById(R.id.tv_speed);
        speedView.setOnClickListener(this);
        definitionView.setOnClickListener(this);
    }

    /**
     * Used for XML inflation; the setup is identical and no progress callback is set.
     */
    public VodPlayerHomeControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        getRootView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!controlWrapper.isFullScreen()) {
                    togglePlay();
                } else {
                    controlWrapper.toggleShowState();
                }
            }
        });
        topContainer = findViewById(R.id.top_container);
        bottomContainer = findViewById(R.id.bottom_container);
        backButton = findViewById(R.id.ic_back);
        backButton.setOnClickListener(this);
        titleView = findViewById(R.id.tv_title);
        fullscreenButton = findViewById(R.id.fullscreen);
        fullscreenButton.setOnClickListener(this);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        bottomProgress = findViewById(R.id.bottom_progress);
        definitionView = findViewById(R.id.tv_definition);
        speedView = findViewById(R.id.tv_speed);
        speedView.setOnClickListener(this);
        definitionView.setOnClickListener(this);
    }

    /**
     * Style-aware form of the XML constructor with the same setup.
     */
    public VodPlayerHomeControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        getRootView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!controlWrapper.isFullScreen()) {
                    togglePlay();
                } else {
                    controlWrapper.toggleShowState();
                }
            }
        });
        topContainer = findViewById(R.id.top_container);
        bottomContainer = findViewById(R.id.bottom_container);
        backButton = findViewById(R.id.ic_back);
        backButton.setOnClickListener(this);
        titleView = findViewById(R.id.tv_title);
        fullscreenButton = findViewById(R.id.fullscreen);
        fullscreenButton.setOnClickListener(this);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        bottomProgress = findViewById(R.id.bottom_progress);
        definitionView = findViewById(R.id.tv_definition);
        speedView = findViewById(R.id.tv_speed);
        speedView.setOnClickListener(this);
        definitionView.setOnClickListener(this);
    }

    /**
     * Must run before the view receives clicks or player callbacks. Nothing here clears the
     * wrapper, so it stays in use until replaced.
     */
    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * 释放资源
     */
    public void release() {
        // After release, taps on the definition label do nothing because videoList is empty, and
        // selections are ignored until a rate listener is set again.
        if (rateSwitchPopup != null) {
            rateSwitchPopup.destroy();
            rateSwitchPopup = null;
        }
        if (speedSwitchPopup != null) {
            speedSwitchPopup.destroy();
            speedSwitchPopup = null;
        }
        videoList.clear();
        rateSwitchListener = null;
    }

    /**
     * Same steps as onStartTrackingTouch, for callers that drive seeking from outside the seek
     * bar. End with endSeeking, or with setProgress(int) to also seek.
     */
    public void beginSeeking() {
        isDragging = true;
        controlWrapper.stopProgress();
        controlWrapper.stopFadeOut();
    }

    /**
     * Undoes beginSeeking without seeking; the next progress tick moves the bar back to the real
     * position.
     */
    public void endSeeking() {
        isDragging = false;
        controlWrapper.startProgress();
        controlWrapper.startFadeOut();
    }

    /**
     * Shows the play button unselected and pauses through the wrapper, without waiting for
     * STATE_PAUSED.
     */
    public void showPausedState() {
        playButton.setVisibility(View.VISIBLE);
        playButton.setSelected(false);
        controlWrapper.pause();
    }

    public void togglePlay() {
        controlWrapper.togglePlay();
    }

    public long getCurrentPosition() {
        return controlWrapper.getCurrentPosition();
    }

    /**
     * The millisecond position is narrowed to int before formatting.
     */
    public String getCurrentPositionToString() {
        return PlayerUtils.stringForTime((int) controlWrapper.getCurrentPosition());
    }

    public long getDuration() {
        return controlWrapper.getDuration();
    }

    public String getDurationToString() {
        return PlayerUtils.stringForTime((int) controlWrapper.getDuration());
    }

    /**
     * Does nothing until a rate listener is set. Otherwise it relabels the definition view and
     * hands the chosen variant's url to the listener.
     */
    private void onDefinitionSelected(int position, String text) {
        if (rateSwitchListener != null) {
            definitionView.setText(videoList.get(position).definition_text);
            rateSwitchListener.onRateSelected(videoList.get(position).url);
        }
    }

    /**
     * 返回控制器布局文件
     */
    public int getLayoutId() {
        return R.layout.video_player_home_layout_vod_control_view;
    }

    /**
     * Leaves forceVisible as it was; only bindVideoWithFlags changes it.
     */
    public void bindVideo(VideoPackage vp, boolean isLive) {
        this.isLive = isLive;
        titleView.setText(vp.title);
        setDefinitionData(vp);
    }

    public void bindVideoWithFlags(VideoPackage vp, boolean isLive, boolean forceVisible) {
        this.isLive = isLive;
        this.forceVisible = forceVisible;
        titleView.setText(vp.title);
        setDefinitionData(vp);

    }

    /**
     * 是否显示底部进度条，默认显示
     */
    public void setBottomProgressEnabled(boolean enabled) {
        bottomProgressEnabled = enabled;
    }

    /**
     * Switches mode based on the video size, then hides the bars and play button at once, so the
     * new mode opens with controls hidden until the next visibility change. Both the back and
     * fullscreen buttons lead here.
     */
    public void toggleFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        controlWrapper.toggleFullScreenByVideoSize(activity);
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(GONE);
        playButton.setVisibility(GONE);
        CommonTools.syncScreenBrightness();

    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id. The definition popup opens only when there are several variants and
        // setDefinitionData has built the popup.
        int id = v.getId();
        if (id == R.id.ic_back) {
            toggleFullScreen();
        } else if (id == R.id.fullscreen) {
            toggleFullScreen();
        } else if (id == R.id.iv_play) {
            controlWrapper.togglePlay();
        } else if (id == R.id.btn_mute) {
            VideoPlayer.getInstance().toggleMute();
        } else if (id == R.id.tv_definition) {
            if (videoList.size() > 0) {
                if (rateSwitchPopup != null) {
                    rateSwitchPopup.show();
                }
            }
        } else if (id == R.id.tv_speed) {
            if (speedSwitchPopup != null) {
                speedSwitchPopup.show();
            }
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the controls without animation and unlocking shows them, subject to the
        // checks in onVisibilityChanged.
        locked = isLocked;
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Live playback without forceVisible keeps the overlay out of every play state.
        if (isLive && !forceVisible) {
            return;
        }
        switch (playState) {
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_START_ABORT:
                setVisibility(GONE);
                break;
            case VideoView.STATE_IDLE:
            // Idle and completed both hide the overlay and reset both bars to zero, so a replay
            // starts from an empty bar.
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
            // The only state that makes the overlay visible; the play button hides and progress
            // ticks start feeding setProgress.
            case VideoView.STATE_PLAYING:
                playButton.setVisibility(View.GONE);
                setVisibility(VISIBLE);
                controlWrapper.startProgress();
                break;
            case VideoView.STATE_PAUSED:
                playButton.setSelected(false);
                playButton.setVisibility(View.VISIBLE);
                break;
            // While buffering, progress ticks stop, and the play button's selected state follows
            // whether the player still reports playing.
            case VideoView.STATE_BUFFERING:
                playButton.setSelected(controlWrapper.isPlaying());
                controlWrapper.stopProgress();
                break;
            case VideoView.STATE_BUFFERED:
                playButton.setSelected(controlWrapper.isPlaying());
                controlWrapper.startProgress();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        switch (playerState) {
            // The same codes are passed on to progressCallBack.
            case VideoView.PLAYER_NORMAL:
                fullscreenButton.setSelected(false);
                if (progressCallBack != null) {
                    progressCallBack.onPlayerStateChanged(VideoView.PLAYER_NORMAL);
                }
                break;
            case VideoView.PLAYER_FULL_SCREEN:
                fullscreenButton.setSelected(true);
                if (progressCallBack != null) {
                    progressCallBack.onPlayerStateChanged(VideoView.PLAYER_FULL_SCREEN);
                }

                break;
        }
        // With a display cutout, the bottom bar is padded away from the cutout side. For example,
        // a cutout height of 80 gives left padding 80 in landscape, right padding 80 in reverse
        // landscape, and none in portrait. Other orientations keep the previous padding.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity != null && controlWrapper.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = controlWrapper.getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                bottomProgress.setPadding(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                bottomProgress.setPadding(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                bottomProgress.setPadding(0, 0, cutoutHeight, 0);
            }
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        // During a drag, the callback and all widgets are skipped, so the dragged position is not
        // overwritten.
        if (isDragging) {
            return;
        }
        if (progressCallBack != null) {
            progressCallBack.onProgressUpdate(duration, position);
        }
        if (seekBar != null) {
            if (duration > 0) {
                seekBar.setEnabled(true);
                // Scales the position to the seek-bar range in double: duration 200000, position
                // 50000 and max 1000 give 250. The bottom bar gets the same value.
                int pos = (int) (position * 1.0 / duration * seekBar.getMax());
                seekBar.setProgress(pos);
                bottomProgress.setProgress(pos);
            } else {
                // A zero duration disables seeking; the time labels are still updated below.
                seekBar.setEnabled(false);
            }
            int percent = controlWrapper.getBufferedPercentage();
            if (percent >= 95) { //解决缓冲进度不能100%问题
                seekBar.setSecondaryProgress(seekBar.getMax());
                bottomProgress.setSecondaryProgress(bottomProgress.getMax());
            } else {
                // The buffered percent is scaled by ten, so 40 becomes 400.
                seekBar.setSecondaryProgress(percent * 10);
                bottomProgress.setSecondaryProgress(percent * 10);
            }
        }

        if (totalTimeView != null)
            totalTimeView.setText(PlayerUtils.stringForTime(duration));
        if (currTimeView != null)
            currTimeView.setText(PlayerUtils.stringForTime(position));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Calls to setProgress on the bar also reach this listener, so only user drags get
        // through.
        if (!fromUser) {
            return;
        }

        // Long arithmetic keeps the product from overflowing: duration 120000, progress 500 and
        // max 1000 give 60000 ms for the label.
        long newPosition = (controlWrapper.getDuration() * progress) / this.seekBar.getMax();
        if (currTimeView != null)
            currTimeView.setText(PlayerUtils.stringForTime((int) newPosition));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Freezes progress ticks and auto-hide for the length of the drag.
        isDragging = true;
        controlWrapper.stopProgress();
        controlWrapper.stopFadeOut();

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks to the released position, then resumes ticks and auto-hide: progress 750 of max
        // 1000 on a 200000 ms video gives 150000.
        long newPosition = (controlWrapper.getDuration() * seekBar.getProgress()) / this.seekBar.getMax();
        controlWrapper.seekTo((int) newPosition);
        isDragging = false;
        controlWrapper.startProgress();
        controlWrapper.startFadeOut();

    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // Live playback without forceVisible, and normal mode, both ignore visibility changes;
        // only fullscreen shows or hides the bars.
        if (isLive && !forceVisible) {
            return;
        }
        if (!controlWrapper.isFullScreen()) {
            return;
        }
        if (isVisible) { // 显示控制栏
            bottomContainer.setVisibility(VISIBLE);
            topContainer.setVisibility(VISIBLE);
            playButton.setVisibility(VISIBLE);

            if (anim != null) {
                bottomContainer.startAnimation(anim);
                topContainer.startAnimation(anim);
                playButton.startAnimation(anim);
            }

            // The thin bottom bar is shown only while the full controls are hidden.
            if (bottomProgressEnabled) bottomProgress.setVisibility(GONE);
        } else {
            bottomContainer.setVisibility(GONE);
            topContainer.setVisibility(GONE);
            playButton.setVisibility(GONE);

            if (anim != null) {
                bottomContainer.startAnimation(anim);
                topContainer.startAnimation(anim);
                playButton.startAnimation(anim);
            }

            if (bottomProgressEnabled) {
                bottomProgress.setVisibility(VISIBLE);
                // Fades the bottom bar in over 300 ms.
                AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                animation.setDuration(300);
                bottomProgress.startAnimation(animation);
            }
        }
    }

    public OnRateSwitchListener rateSwitchListener;

    /**
     * Clears the list on every call. With one or no variant, only the clear happens and the label
     * and popup are left alone.
     */
    public void setDefinitionData(VideoPackage vp) {
        videoList.clear();
        if (vp.videoList.size() > 1) {
            videoList.addAll(vp.videoList);
            // vp.video supplies the label of the variant that is currently set.
            definitionView.setText(vp.video.definition_text);
            definitions = new String[videoList.size()];
            for (int i = 0; i < videoList.size(); i++)
                definitions[i] = videoList.get(i).definition_text;
            XPopup.Builder builder = new XPopup.Builder(getContext());
            // The popup attaches above the definition label, without shadow or animation.
            builder.hasShadowBg(Boolean.FALSE)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .popupPosition(PopupPosition.Top)
                    .atView(definitionView);
            // The icon array is null, and the callback receives the chosen index and label.
            rateSwitchPopup = builder.asAttachList(definitions, null, (position, text) -> {
                onDefinitionSelected(position, text);
            });

        }
    }

    /**
     * Lets outside code mark a drag so that setProgress(int, int) holds still.
     */
    public void setIsDragging(boolean isDragging) {
        this.isDragging = isDragging;
    }

    public void setLiveState(Boolean live) {
        isLive = live;
    }


    /**
     * External seek by bar progress, with the same effect as releasing the seek bar at that value,
     * including clearing isDragging. Unlike setProgress(int, int), it moves playback.
     */
    public void setProgress(int progress) {
        long newPosition = (controlWrapper.getDuration() * progress) / this.seekBar.getMax();
        controlWrapper.seekTo((int) newPosition);
        isDragging = false;
        controlWrapper.startProgress();
        controlWrapper.startFadeOut();
    }

    /**
     * Until this is set, picking a definition has no effect.
     */
    public void setRateSwitchListener(OnRateSwitchListener listener) {
        rateSwitchListener = listener;
    }

    public void setSpeedSwitchListener(OnSpeedSwitchListener listener) {
        speedSwitchListener = listener;
    }
}
