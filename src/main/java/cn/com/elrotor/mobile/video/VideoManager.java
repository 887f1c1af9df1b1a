/*
 * Keeps one shared manager that moves a single VideoPlayer view between three places: its inline
 * container, a draggable floating small window, and the activity's content view for landscape full
 * screen. attach() creates the instance or rebinds it for the current Activity and registers it on
 * RxBus. The static onActivity* hooks act only when their context matches the stored one, and
 * pause/resume unregister and re-register the bus subscription. Bus events drive the moves: a
 * switch event toggles full screen, a hide event swaps inline and small window, and other playback
 * events stop or pause the video. isFullScreen and isSmallWindow record where the player sits and
 * must stay in step with the view tree.
 */
package cn.com.elrotor.mobile.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.DragFrameLayout;
import cn.com.elrotor.mobile.base.widget.DragViewPosition;
import cn.com.elrotor.mobile.base.widget.UnTouchFrameLayout;
import cn.com.elrotor.mobile.common.rxbusevent.AudioPlayEvent;
import cn.com.elrotor.mobile.common.rxbusevent.KeepScreenOnEvent;
import cn.com.elrotor.mobile.common.rxbusevent.MediaPlayEvent;
import cn.com.elrotor.mobile.common.rxbusevent.TtsPlayEvent;
import cn.com.elrotor.mobile.common.rxbusevent.VideoPlayEvent;
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoHideEvent;
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoSwitchEvent;

/**
 *  单例VideoManager，该类管理VideoPlayer的布局，处理横竖屏
 */
public class VideoManager {

    public static final String TAG = "XhnVideo";
    /**
     * The single shared instance; attach() replaces it when a different context arrives, and
     * onActivityDestroy() clears it.
     */
    private static VideoManager instance;
    /**
     * The Activity's android.R.id.content root; the full-screen player and the small-window
     * overlay are both added directly to it.
     */
    private ViewGroup contentView;
    private boolean isFullScreen; // 全屏点击切换
    private boolean isSmallWindow; //小窗点击切换,只处理小窗口与上部分的切换

    private Context context;
    /**
     * Inline parent that the player returns to when it leaves full screen or the small window;
     * stop() sets it to null outside full screen.
     */
    private ViewGroup playerContainer;
    private VideoPlayer player;
    /**
     * Both views are built once in createSmallWindow() and then reused. smallVideoLayoutParent is
     * the overlay added to contentView, and smallVideoLayout is the frame inside it that holds the
     * player.
     */
    private FrameLayout smallVideoLayout;
    private View smallVideoLayoutParent;


    private VideoManager(Context context, ViewGroup layout, VideoPlayer player) {
        this.context = context;
        findContentView();
        bindPlayer(layout, player);
    }

    /**
     * Stops playback and unregisters from RxBus; callers either null out or replace instance
     * afterwards.
     */
    private void destroy() {
        Logcat.D(TAG, "destory()");
        stop();
        RxBus.getDefault().unregister(this);
    }

    protected static VideoManager getInstance() {
        return instance;
    }

    private void findContentView() {
        Activity activity = Tools.scanForActivity(context);
        contentView = (ViewGroup) activity.findViewById(android.R.id.content);
    }

    /**
     * Builds the overlay only on first use, so the screen size and insets measured here stay fixed
     * for every later display of the small window.
     */
    private void createSmallWindow() {
        // 创建小窗口
        if (smallVideoLayoutParent == null) {
            int screenWith = contentView.getWidth();
            int screenHeight = contentView.getHeight();
            Rect rect = new Rect();
            contentView.getWindowVisibleDisplayFrame(rect);
            smallVideoLayoutParent = LayoutInflater.from(context).inflate(R.layout.ui_video_small, null);
            // Pads the overlay so the draggable area stays inside the visible frame. For example,
            // with a content height of 1920 and a visible rect from 72 to 1776, the top padding is
            // 72 and the bottom padding is 144.
            smallVideoLayoutParent.setPadding(0, rect.top, 0, screenHeight - rect.bottom);

            smallVideoLayout = (FrameLayout) smallVideoLayoutParent.findViewById(R.id.fl_small_video);

            DragFrameLayout dragRoot = (DragFrameLayout) smallVideoLayoutParent.findViewById(R.id.drag_root);
            dragRoot.setScreenSize(screenWith, screenHeight);

            UnTouchFrameLayout smallVideoLayoutRoot = (UnTouchFrameLayout) smallVideoLayoutParent.findViewById(R.id.fl_small_video_parent);

            // Tapping the floating window hands control back to the player through
            // performSwitch().
            smallVideoLayoutRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (player != null) {
                        player.performSwitch();
                    }
                }
            });

            // Start bounds for the small window, placed at the bottom-right corner inset by the
            // margin dimensions. For example, a width of 1080, margin_right of 30 and small width
            // of 400 give horizontal edges at 650 and 1050; the vertical edges are computed the
            // same way from the height and bottom margin.
            DragViewPosition dragViewPosition = new DragViewPosition(
                    screenWith - context.getResources().getDimensionPixelOffset(R.dimen.video_small_margin_right) - context.getResources().getDimensionPixelOffset(R.dimen.video_small_width),
                    screenWith - context.getResources().getDimensionPixelOffset(R.dimen.video_small_margin_right),
                    screenHeight - context.getResources().getDimensionPixelOffset(R.dimen.video_small_margin_bottom) - context.getResources().getDimensionPixelOffset(R.dimen.video_small_height),
                    screenHeight - context.getResources().getDimensionPixelOffset(R.dimen.video_small_margin_bottom));

            dragRoot.addDragChildView(smallVideoLayoutRoot, dragViewPosition);

            ImageButton ibClose = (ImageButton) smallVideoLayoutParent
                    .findViewById(R.id.btn_small_video_close);
            ibClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing the small window stops the video and, outside full screen, clears
                    // the player binding.
                    stop();
                }
            });

        }
    }

    protected static void attach(Context context, ViewGroup layout, VideoPlayer player) {
        // For the same Activity, the current player is stopped and the new one is bound to the
        // existing instance. For a different Activity, the old instance is stopped and destroyed,
        // which unregisters it, before a new one is built.
        if (instance == null) {
            instance = new VideoManager(context, layout, player);
        } else {
            // 同一个Activity重新绑定播放器，否则销毁旧实例
            if (instance.context == context) {
                instance.stop();
                instance.bindPlayer(layout, player);
            } else {
                instance.stop();
                instance.destroy();
                instance = new VideoManager(context, layout, player);
            }
        }

        // Runs on every path, so the instance that is current after attach always receives bus
        // events.
        RxBus.getDefault().register(instance);
    }

    /**
     * 横竖切换处理，前后按钮或者touch 收起全屏
     */
    public static boolean handleBackPressed() {
        if (getInstance() != null) {
            return getInstance().exitFullScreen();
        }
        return false;
    }

    private boolean exitFullScreen() {
        // Returns true whenever full screen is on, so the back press counts as handled even if no
        // player is bound; the player's performBack is what leaves full screen.
        if (isFullScreen) {
            if (player != null) {
                player.performBack();
            }
            return true;
        }
        return false;
    }

    public static void onActivityResume(Context context) {
        if (getInstance() != null && context != null) {
            // Hooks called from any other Activity are ignored, so they cannot drive the shared
            // manager.
            if (getInstance().context == context) {
                getInstance().resume();
            }
        }
    }

    private void resume() {
        Logcat.D(TAG, "resume()");
        if (player != null) {
            // Only a player shown in the small window is resumed here; an inline player stays
            // paused.
            if (isSmallWindow) {
                player.resumePlayback();
            }
        }
        // Registered again because pause unregisters, so events are ignored while the Activity is
        // paused.
        RxBus.getDefault().register(this);
    }

    public static void onActivityPause(Context context) {
        if (getInstance() != null && context != null) {
            if (getInstance().context == context) {
                getInstance().pause();
            }
        }
    }

    private void pause() {
        Logcat.D(TAG, "pause()");
        if (player != null) {
            player.pausePlayback();
        }
        // Unregistering here means bus events are ignored until resume() registers the manager
        // again.
        RxBus.getDefault().unregister(this);
    }

    /**
     * 横竖屏切换
     */
    private synchronized void switchFullScreen(boolean isFullScreen) {

        // Returns early until a container and player are bound. Entering full screen detaches the
        // player from whichever parent holds it, adds it to the content view, then switches to
        // landscape full screen. Leaving does the reverse and restores the small window if
        // isSmallWindow is still set, otherwise the inline container. The parameter shadows the
        // field, so the state is written through this.
        if (playerContainer == null || player == null || context == null) {
            return;
        }

        if (isFullScreen) {
            if (isSmallWindow) {
                player.setSmallWindowPlay(false);
                smallVideoLayout.removeView(player);
                contentView.removeView(smallVideoLayoutParent);
            } else {
                playerContainer.removeView(player);
            }
            // The player has to be removed from its old parent first, because Android refuses to
            // add a view that already has a parent.
            contentView.addView(player);
            CommonTools.screenToLandcape(context);
            CommonTools.screenToFullScreen(context);
            Activity activity = Tools.scanForActivity(context);
            // The Activity is passed to the player only on entering full screen.
            player.bindActivity(activity);
            this.isFullScreen = true;
        } else {
            contentView.removeView(player);
            if (isSmallWindow) {
                player.setSmallWindowPlay(true);
                smallVideoLayout.addView(player);
                contentView.addView(smallVideoLayoutParent);
            } else {
                playerContainer.addView(player);
            }
            CommonTools.screenToPortrait(context);
            CommonTools.screenFullScreenBack(context);
            this.isFullScreen = false;
        }

    }

    protected void updateContainer(VideoPlayer player, ViewGroup layout) {
        // Only the currently bound player may move the container, so a stale player cannot
        // redirect where the current one returns.
        if (this.player == player) {
            this.playerContainer = layout;
        }
    }

    private void bindPlayer(ViewGroup layout, VideoPlayer player) {
        // A null layout or player leaves the previous binding unchanged.
        if (layout == null || player == null) {
            return;
        }
        this.playerContainer = layout;
        this.player = player;
    }

    public boolean stop() {
        if (this.player != null) {
            // pause state maybe is playing
            if (this.player.isPlaying()) {
                this.player.stopPlayback();
            }

            // Takes the small-window overlay off the screen while a container is still bound.
            if (isSmallWindow) {
                if (playerContainer != null) {
                    smallVideoLayout.removeView(player);
                    contentView.removeView(smallVideoLayoutParent);
                }
            }

            // In full screen, the player and container stay bound so the full-screen view can
            // still be moved back later. Otherwise all bindings are cleared, and later switches do
            // nothing until bindPlayer runs again.
            if (!isFullScreen) {
                isSmallWindow = false;
                this.playerContainer = null;
                this.player = null;
            }
        }

        // The result is true on every path.
        return true;
    }


    public static void onActivityDestroy(Context context) {
        if (getInstance() != null && context != null) {
            // Only the Activity that owns the instance can destroy it; the static reference is
            // then cleared so the next attach builds a new instance.
            if (getInstance().context == context) {
                getInstance().destroy();
                instance = null;
            }
        }
    }

    /**
     * 上下切换处理，当前播放上下滑动的时候
     */
    private synchronized void switchSmallWindow(boolean hidden) {

        // A hidden value of true moves a playing inline video into the floating window, and false
        // moves it back. Nothing happens until a player and container are bound.
        if (playerContainer == null || player == null) {
            return;
        }

        // The small window is never shown over full screen or for a video that is not playing.
        if (isFullScreen || !player.isVideoPlaying()) {
            return;
        }

        //屏幕锁屏的时候，小窗口不显示
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (!pm.isScreenOn()) {
            return;
        }

        if (hidden) {
            // The isSmallWindow checks stop the player or the overlay from being added twice when
            // the same event repeats.
            if (!isSmallWindow) {
                createSmallWindow();
                // The player leaves its inline parent before it is added to smallVideoLayout,
                // since a view can have only one parent.
                playerContainer.removeView(player);
                smallVideoLayout.addView(player);
                contentView.addView(smallVideoLayoutParent);
                player.setSmallWindowPlay(true);
                isSmallWindow = true;
            }
        } else {
            if (isSmallWindow) {
                smallVideoLayout.removeView(player);
                contentView.removeView(smallVideoLayoutParent);
                playerContainer.addView(player);
                player.setSmallWindowPlay(false);
                isSmallWindow = false;
            }
        }


    }

    @Subscribe
    public void onKeepScreenOn(KeepScreenOnEvent event) {
        // Sets or clears the window's keep-screen-on flag on the Activity found from the stored
        // context.
        if (event.keepScreenOn) {
            Activity activity = Tools.scanForActivity(context);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            Activity activity = Tools.scanForActivity(context);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Subscribe
    public void onVideoPlay(VideoPlayEvent videoPlayEvent) {
        // Only a not-playing event stops the player; a playing event is ignored.
        if (!videoPlayEvent.playing) {
            stop();
        }
    }

    //切换屏幕方向
    @Subscribe
    public void onVideoSwitch(VideoSwitchEvent videoSwitchEvent) {
        switchFullScreen(videoSwitchEvent.switchOn);
    }

    //切换小窗口
    @Subscribe
    public void onVideoHide(VideoHideEvent videoHideEvent) {
        switchSmallWindow(videoHideEvent.hidden);
    }

    //开启音频播放
    @Subscribe
    public void onAudioPlay(AudioPlayEvent audioPlayEvent) {
        if (audioPlayEvent.playing) {//当前在播放音频
            stop();
        }
    }

    //开启多媒体播放
    @Subscribe
    public void onMediaPlay(MediaPlayEvent mediaPlayEvent) {
        if (mediaPlayEvent.playing) {
            stop();
        }
    }

    //开启语音播放
    @Subscribe
    public void onTtsPlay(TtsPlayEvent ttsPlayEvent) {
        if (ttsPlayEvent.playing) {//当前在播放语音
            // Speech output pauses the video instead of stopping it, so the player binding is
            // kept.
            if (this.player != null && this.player.isVideoPlaying()) {//如果有视频正在播放，先暂停视频播放
                this.player.pausePlayback();
            }
        }
    }
}
