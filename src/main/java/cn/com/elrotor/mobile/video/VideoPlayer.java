/*
 * Shows a video by driving a TXVodPlayer inside this TXCloudVideoView and laying its own inflated
 * controls on top: a short-video layout with like, comment and author views, or a standard layout
 * with seek bars, lock, mute, clarity list and a screen-mode switch. A caller constructs it,
 * supplies data through setVideoData or setWitnessData plus listeners, and may call bindActivity
 * to turn on swipe gestures for volume, brightness and seeking. Playback runs requestPlay →
 * beginPlayback → initPlayer and startPlayer, where isValidUrl sorts the URL into playType; player
 * callbacks in onPlayEvent then drive the spinner, cover, progress and reset. The flags isPlaying
 * and isPaused, the static isLocked and playType together decide what taps, network changes and
 * the auto-hide task do. A video package must be set before playback starts or before showControls
 * runs while stopped, and destroy releases the player and the listeners.
 */
package cn.com.elrotor.mobile.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.CommonDialog;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.beans.VideoPackage;
import cn.com.elrotor.mobile.common.router.video.OnClickShoucangListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoBackListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoCloseUpListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoCommentListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoContentListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoShareListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoSwitchListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoUserListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoZanListener;
import cn.com.elrotor.mobile.common.router.video.VideoPlayListener;
import cn.com.elrotor.mobile.common.rxbusevent.JumpWitnessHomeEvent;
import cn.com.elrotor.mobile.common.rxbusevent.KeepScreenOnEvent;
import cn.com.elrotor.mobile.common.rxbusevent.VideoPlayEvent;
import cn.com.elrotor.mobile.common.rxbusevent.VideoPlayStatusEvent;
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoSwitchEvent;
import cn.com.elrotor.mobile.common.views.WitnessLikeLayout;
import cn.com.elrotor.mobile.network.utils.NetworkUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.tencent.liteav.basic.util.TXCCommonUtil;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 视频播放器
 *
 * */
public class VideoPlayer extends TXCloudVideoView implements ITXLivePlayListener, View.OnClickListener {
    /**
     * Selects which URL rules isValidUrl applies; initPlayer always sets PLAY_MODE_LOCAL, so
     * http(s) flv/m3u8/mp4 and absolute local paths are accepted, while rtmp only passes under
     * PLAY_MODE_VOD.
     */
    private static final int PLAY_MODE_LIVE = 1;
    private static final int PLAY_MODE_VOD = 2;
    private static final int PLAY_MODE_LOCAL = 3;
    private final static float MIN_SCALE = 1;
    private final static float MAX_SCALE = 5;
    /**
     * Render mode constants handed straight to vodPlayer.setRenderMode in startPlayer; initPlayer
     * resets the mode to RENDER_MODE_ADJUST before every playback.
     */
    public static final int RENDER_MODE_ADJUST = 1;
    public static final int RENDER_MODE_FILL = 2;
    public static final int RENDER_MODE_FILL_SCREEN = 3;
    public static final int RENDER_MODE_CUSTOM = 4;
    private static final String TAG = VideoPlayer.class.getSimpleName();
    /**
     * Static, so one lock state is shared by every VideoPlayer instance; while it is true and a
     * video is playing, showControls leaves only the lock button visible and startPlayer
     * re-applies the lock.
     */
    public static boolean isLocked = false;
    protected int playMode;
    /**
     * Resume point in seconds taken from bottomSeekBar when a clarity entry is picked; startPlayer
     * uses it as the start time only for a picked position with a value above zero, and -1 means
     * none was captured.
     */
    private float currentDuration = -1;
    private ViewGroup parentGroup;
    private View rootView;
    private View witnessHomeLayout;
    private ImageView vipImage;
    private ImageView headImage;
    private View commentLayout;
    private TextView commentCountText;
    private TextView contentText;
    private View locationLayout;
    private TextView locationText;
    private ImageButton switchButton;
    private LikeButton zanButton;
    private TextView zanCountText;
    private View zanLayout;
    private OnClickVideoUserListener userListener;
    private OnClickVideoCommentListener commentListener;
    private OnClickVideoZanListener zanListener;
    private OnClickVideoContentListener contentListener;
    /**
     * Fixed at construction; it picks the inflated layout and which views initViews looks up, so
     * witness-only views stay null in a standard player and the mute button stays null in a
     * witness player.
     */
    private boolean isWitness;
    private String witnessId;
    private ImageView shareButton;
    private ImageView muteButton;
    /**
     * Passed to enableHardwareDecode on each startPlayer call; nothing in this class changes it
     * from false.
     */
    private boolean hardwareDecode = false;
    private TXVodPlayConfig playConfig;
    private int renderMode;
    private int renderRotation;
    private Context context;
    private int retryCount = 0;
    /**
     * Time of the last applied progress update; onStopTrackingTouch also sets it to now, so
     * progress events arriving within 500 ms of a drag are dropped instead of pulling the bar back
     * to the old position.
     */
    private long lastUpdateTime = 0;
    private boolean isSeeking = false;  // 用户是否正在拖动进度条
    /**
     * Both values are in seconds, as reported by the progress event; adjustProgress uses them as
     * the base and upper bound for a swipe seek.
     */
    private int currentProgress = 0;
    private int totalDuration = 0;
    // 点播
    private int playType = 0;   //播放类型
    /**
     * Set when a start succeeds, so the first-frame event can log how many milliseconds rendering
     * took.
     */
    private long playStartTime = 0;
    /**
     * Created lazily by initPlayer and reused on later plays; releasePlayer drops it, after which
     * the next beginPlayback creates a new one.
     */
    private TXVodPlayer vodPlayer = null;
    // 播放器标志
    private boolean isPlaying = false;
    /**
     * isPaused only has meaning while isPlaying is true, and only pausable play types ever set it;
     * a paused video still counts as playing.
     */
    private boolean isPaused = false;
    /**
     * Delay in milliseconds (5 s) before the posted AutoHideUITask hides the controls.
     */
    private int autoHideDelay = 5 * 1000;
    /**
     * Created by initPlayer for non-witness players only and reposted by showControls and
     * lockScreen; hideControls removes pending posts of it.
     */
    private AutoHideUITask autoHideTask;    // 自动隐藏UI任务
    private ImageButton backButton;
    private ImageView coverView;
    private TextView durationText;
    private ImageButton favButton;
    private ImageView loadingView;
    private RelativeLayout playerLayout;
    private ImageButton playButton;
    private TextView totalTimeText;
    private TextView currentTimeText;
    private SeekBar seekBar;
    private SeekBar bottomSeekBar;

    /**
     * Starts true and flips on each switch-button press; it decides what the back button does,
     * whether stopPlay may clear the last frame, and whether hideControls also hides the mute
     * button.
     */
    private boolean isFullScreen = true;
    /**
     * While true, onInterceptTouchEvent swallows every touch, showControls returns early and a
     * network loss stops rather than pauses playback.
     */
    private boolean isSmallWindow = false;

    private LinearLayout topLayout;
    private LinearLayout bottomLayout;
    private ViewFlipper bottomFlipper;

    //手势相关

    private TextView seekProgressText;
    private TextView seekDurationText;
    /**
     * Read from AudioManager in bindActivity; adjustVolume scales gesture fractions and the
     * overlay bar by it.
     */
    private int maxVolume;      //最大声音
    /**
     * -1 is a sentinel meaning "read the current stream volume at the next adjustment";
     * finishGestureSeek restores it, so each gesture starts from the volume in effect when it
     * began.
     */
    private int initialVolume = -1;    // 初始化声音
    private ImageView operationPercent;     //当前操作百分比
    private ImageView operationBg;
    private View operationView;
    /**
     * Negative means "read the window brightness at the next adjustment"; finishGestureSeek resets
     * it to -1 at the end of each gesture.
     */
    private float initialBrightness = -1f;   // 初始化亮度
    private AudioManager audioManager;  // 音频管理类
    private GestureDetector gestureDetector;
    /**
     * Set only by bindActivity; clearTouchListener checks it before touching the touch listener of
     * playerLayout.
     */
    private boolean gestureInitialized;
    private ViewFlipper gestureFlipper;

    /**
     * Built with the no-argument Handler, so it uses the looper of the thread that creates the
     * player; any message hides the gesture overlay, and finishGestureSeek removes pending
     * messages before posting a fresh one 500 ms out.
     */
    private Handler hideOperationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // operationView is only assigned in bindActivity, which always runs before a gesture
            // can post this message.
            operationView.setVisibility(GONE);
        }
    };

    /**
     * Runnable posted to hide the controls after autoHideDelay; it holds the player through a
     * WeakReference so a pending post does not keep a discarded player alive, and does nothing
     * once the player is collected or playback has stopped.
     */
    private static class AutoHideUITask implements Runnable {
        private final WeakReference<VideoPlayer> playerRef;

        @Override
        public void run() {
            VideoPlayer player = playerRef.get();
            if (player != null && player.isPlaying) {
                // Pausable types keep their controls while paused so the play button stays
                // reachable; live types (playType 0 or 1) never pause and are hidden regardless.
                if (player.isPausable()) {
                    if (!player.isPaused) {
                        player.hideControls();
                    }
                } else {
                    player.hideControls();
                }
            }
        }

        private AutoHideUITask(VideoPlayer player) {
            playerRef = new WeakReference<>(player);
        }
    }

    // 点播flv、hls、mp4及本地视频可暂停
    private boolean isPausable() {
        // playType is set by isValidUrl: 0 rtmp and 1 http flv under the live mode, 2 flv, 3 m3u8,
        // 4 mp4, 6 local file; for 0 and 1 the pause path stops playback instead.
        return playType == 2 || playType == 3
            || playType == 4 || playType == 6;
    }

    /**
     * Registered on the application-context TelephonyManager in initPlayer and removed with
     * LISTEN_NONE in releasePlayer; it mutes the player while a call rings or is active and sets
     * mute off again when the line goes idle.
     */
    final PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (vodPlayer != null) {
                        vodPlayer.setMute(true);
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    //来电时静音
                    if (vodPlayer != null) {
                        vodPlayer.setMute(true);
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    //空闲时取消静音
                    if (vodPlayer != null) {
                        vodPlayer.setMute(false);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reverses lockScreen: resets the icon and the shared flag, shows the controls, then
     * reinstalls the touch listener that lockScreen removed; if bindActivity was never given an
     * activity, the null guard there leaves gestures off.
     */
    private void unlockScreen() {

        lockButton.setImageResource(R.mipmap.btn_video_lock_off);
        isLocked = false;
        showControls();
        //锁屏时clearTouchListener移除了手势监听器，此处需要重新绑定
        bindActivity(activity);
    }

    /**
     * Runs on finger-up while the gesture overlay is visible. Resetting both sentinels makes the
     * next swipe re-read volume and brightness; the seek is applied only when adjustProgress set a
     * target, so volume or brightness swipes (target still -1) never seek. The overlay then hides
     * 500 ms later.
     */
    private void finishGestureSeek() {
        initialVolume = -1;
        initialBrightness = -1f;
        if (seekTargetPosition >= 0 && vodPlayer != null) {
            vodPlayer.seek(seekTargetPosition);
        }
        seekTargetPosition = -1;
        hideOperationHandler.removeMessages(0);
        hideOperationHandler.sendEmptyMessageDelayed(0, 500);
    }


    private void hideCover() {
        // Fades only the alpha over 200 ms on first-frame render; the cover's visibility is left
        // as it was.
        coverView.animate().alpha(0).setDuration(200).start();

    }

    /**
     * For witness players the top bar, play button, duration badge and lock button are left alone;
     * otherwise the top bar stays shown for news detail pages unless isZhuanti also holds. The
     * bottom flipper switches to its second child and the clarity list closes in every case.
     */
    private void hideControls() {
        if (!isWitness) {
            if (!isNewsDetail) {
                topLayout.setVisibility(View.GONE);
            }
            if (isZhuanti) {
                topLayout.setVisibility(View.GONE);
            }
            playButton.setVisibility(GONE);
            durationText.setVisibility(GONE);
            lockButton.setVisibility(GONE);
            removeCallbacks(autoHideTask);
        }
        bottomFlipper.setDisplayedChild(1);
        if (clarityLayout != null) {
            clarityLayout.setVisibility(GONE);
        }

        // In the windowed (not full screen) standard layout the mute button goes with the other
        // controls; in full screen it stays visible.
        if (!isFullScreen && !isWitness) {
            if (muteButton != null) {
                muteButton.setVisibility(GONE);
            }
        }
    }


    /**
     * Runs before every playback from beginPlayback, so render settings, play mode and config are
     * reset each time while an existing vodPlayer is reused. The call-state listener is registered
     * again on each call, and non-witness players get a fresh auto-hide task.
     */
    private void initPlayer() {
        renderMode = RENDER_MODE_ADJUST;
        renderRotation = 0;
        playMode = PLAY_MODE_LOCAL;
        playConfig = new TXVodPlayConfig();

        TelephonyManager telMgr = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        telMgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        if (vodPlayer == null) {
            vodPlayer = new TXVodPlayer(context);
        }

        // Registers this player with the activity found from the context and the parent group
        // given at construction.
        VideoManager.attach(Tools.scanForActivity(context),parentGroup, VideoPlayer.this);
        disableLog(false);
        if (!isWitness) {
            autoHideTask = new AutoHideUITask(this);
        }
    }

    private void showLoading() {
        // Both methods cast the loading view's drawable to AnimationDrawable, so the layout must
        // give it an animation-list drawable or a ClassCastException follows.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            ((AnimationDrawable) loadingView.getDrawable()).start();
        }
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            ((AnimationDrawable) loadingView.getDrawable()).stop();
        }
    }

    /**
     * Called only from the constructor, which sets isWitness first because the layout choice and
     * the witness-only lookups depend on it. The inflated root is added as a child of this view,
     * so the findViewById calls below resolve inside it.
     */
    private void initViews() {
        setBackgroundColor(Color.BLACK);
        if(isWitness){
            rootView = LayoutInflater.from(context).inflate(R.layout.ui_witness_video_player, null);
        }else {
            rootView = LayoutInflater.from(context).inflate(R.layout.ui_video_player, null);
        }
        addView(rootView);
        playerLayout = (RelativeLayout) findViewById(R.id.video_player_id);
        playerLayout.setOnClickListener(this);
        topLayout = (LinearLayout) findViewById(R.id.ll_top);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        durationText = (TextView) findViewById(R.id.tv_duration);
        backButton = (ImageButton) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        closeUpLayout = (RelativeLayout) findViewById(R.id.btn_close_up);
        closeUpLayout.setOnClickListener(this);
        closeUpLayout.setVisibility(GONE);

        shareButton = (ImageView) findViewById(R.id.btn_share);
        shareButton.setOnClickListener(this);
        if (!isWitness) {
            muteButton = (ImageView) findViewById(R.id.btn_mute);
            muteButton.setOnClickListener(this);
            // The mute icon reflects BaseApplication.isVideoMute, a global flag, so a new player
            // shows the mute choice made in any earlier player.
            if (BaseApplication.isVideoMute) {
                muteButton.setImageResource(R.drawable.ic_xs_mute);
            } else {
                muteButton.setImageResource(R.drawable.ic_xs_mute_off);
            }
        }
        favButton = (ImageButton) findViewById(R.id.btn_fav);
        favButton.setOnClickListener(this);
        loadingView = (ImageView) findViewById(R.id.loading_view);
        playButton = (ImageButton) findViewById(R.id.btn_play);
        playButton.setOnClickListener(this);
        lockButton = (ImageButton) findViewById(R.id.btn_lock);
        lockButton.setOnClickListener(this);
        lockButton.setVisibility(GONE);
        bottomFlipper = (ViewFlipper) findViewById(R.id.vf_bottom);
        if(isWitness){
            zanLayout = findViewById(R.id.zan_ll);
            zanButton = (LikeButton)findViewById(R.id.iv_zan);
            zanCountText = (TextView) findViewById(R.id.tv_zan);
            commentLayout = findViewById(R.id.comment_ll);
            commentCountText = (TextView) findViewById(R.id.tv_comment);
            headImage = (ImageView)findViewById(R.id.iv_head);
            vipImage = (ImageView)findViewById(R.id.iv_vip);
            contentText = (TextView)findViewById(R.id.tv_content);
            locationLayout = findViewById(R.id.btn_lacation);
            locationText = (TextView)findViewById(R.id.tv_location);
            titleLayout = findViewById(R.id.btn_title_content);
            witnessHomeLayout = findViewById(R.id.btn_witness_home);
            zanButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    // Liking forwards to the like listener; unliking does nothing here.
                    if(zanListener != null){
                        zanListener.onZanClick();
                    }
                }

                @Override
                public void unLiked(LikeButton likeButton) {

                }
            });

            witnessLikeLayout = (WitnessLikeLayout) findViewById(R.id.mWitnessLikeLayout);
            witnessLikeLayout.setLikeClickListener(new WitnessLikeLayout.LikeClickListener() {
                @Override
                public void onSingleClick() {
                    // Toggles by the player's real state rather than isPlaying; resumePlayback
                    // still needs isPlaying and isPaused, so a tap before playback has started
                    // resumes nothing.
                    if(isVideoPlaying()){
                        pausePlayback();
                    }else{
                        resumePlayback();
                    }
                }

                @Override
                public void onDoubleClick() {
                    // A double tap likes only when the preferences show no earlier like for this
                    // witnessId, and it goes through a click on the like button rather than
                    // calling the listener directly.
                    if (!SharedPreferencesTools.isWitnessZan(context, witnessId)) {
                        zanButton.callOnClick();
                    }
                }
            });

            headImage.setOnClickListener(this);
            commentLayout.setOnClickListener(this);
            titleLayout.setOnClickListener(this);
            witnessHomeLayout.setOnClickListener(this);
        }
        switchButton = (ImageButton) findViewById(R.id.btn_switch);
        switchButton.setOnClickListener(this);
        coverView = (ImageView) findViewById(R.id.iv_pic);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        bottomSeekBar = (SeekBar) findViewById(R.id.seekbar_bottom);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        totalTimeText = (TextView) findViewById(R.id.duration);
        currentTimeText = (TextView) findViewById(R.id.play_start);
        View view = findViewById(R.id.play_progress);
        // playMode is read here during construction, before initPlayer has assigned a play mode.
        if (playMode == PLAY_MODE_VOD) {
            view.setVisibility(INVISIBLE);
        }
    }

    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress is in seconds and shown as mm:ss without an hours field, e.g. 125 → "02:05"
            // and 3725 → "62:05".
            currentTimeText.setText(String.format("%02d:%02d", progress / 60, progress % 60));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // While true, onPlayEvent ignores progress events so the thumb is not pulled away from
            // the user's finger.
            isSeeking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks to the bar value in seconds once the drag ends, then stamps lastUpdateTime so
            // stale progress events in the next 500 ms are dropped.
            if (vodPlayer != null) {
                vodPlayer.seek(seekBar.getProgress());
            }
            lastUpdateTime = System.currentTimeMillis();
            isSeeking = false;
        }
    };

    /**
     * The order matters: hideControls also hides the lock button and removes pending auto-hide
     * posts, so the button is shown again afterwards and a new auto-hide is posted. Removing the
     * touch listener turns off volume, brightness and seek gestures until unlockScreen restores
     * them.
     */
    private void lockScreen() {

        lockButton.setImageResource(R.mipmap.btn_video_lock_on);
        isLocked = true;
        hideControls();
        lockButton.setVisibility(VISIBLE);

        postDelayed(autoHideTask, autoHideDelay);
        clearTouchListener();
    }

    /**
     * Registered by startPlayer and unregistered by stopPlayer. Losing the network stops
     * small-window playback and pauses otherwise (which stops live types); reaching Wi-Fi pauses
     * and resumes a running pausable video, and stops and re-requests any other type. Other states
     * are ignored.
     */
    @SuppressWarnings("deprecation")
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver's context parameter shadows the field of the same name inside this
            // method.
            int state = NetworkUtil.getNetworkState(context);
            switch (state) {
                case NetworkUtil.NETWORK_NONE:
                    //网络断开
                    MyToast.show(context, "网络连接不可用，请检查手机网络信号");
                    if (isSmallWindow) {
                        stopPlayback();
                    } else {
                        pausePlayback();
                    }
                    break;
                case NetworkUtil.NETWORK_WIFI:
                    if (isPausable()) {//点播支持网络切换后续播
                        if (isPlaying && !isPaused) {
                            pausePlayback();
                            resumePlayback();
                        }
                    } else {
                        stopPlayback();
                        requestPlay();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Guards both directions, because a second registerReceiver would add a duplicate registration
     * and unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    private boolean isReceiverRegistered = false;

    private void registerNetworkReceiver() {
        if (!isReceiverRegistered) {
            context.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            isReceiverRegistered = true;
        }
    }

    private void unregisterNetworkReceiver() {
        if (isReceiverRegistered) {
            context.unregisterReceiver(networkReceiver);
            isReceiverRegistered = false;
        }
    }

    public void setFavImage(int resId) {
        favButton.setImageResource(resId);
    }

    /**
     * When true, hideControls keeps the top bar visible; isZhuanti still hides it.
     */
    private boolean isNewsDetail = false;

    public void setIsNewsDetail(boolean isNewsDetail) {
        this.isNewsDetail = isNewsDetail;
    }

    /**
     * When true, the top bar is hidden in showControls, hideControls and setVideoData, whatever
     * other flags say.
     */
    private boolean isZhuanti = false;

    public void setIsZhuanti(boolean isZhuanti) {
        this.isZhuanti = isZhuanti;
    }

    /**
     * Drops the gesture touch listener on playerLayout; before bindActivity has run, no listener
     * was installed and the call does nothing.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void clearTouchListener() {
        if (gestureInitialized) {
            playerLayout.setOnTouchListener(null);
        }
    }

    /**
     * Used when a standard video ends and on event -2301: the player stops but keeps its last
     * frame, both flags clear, time and bars return to zero, and showControls (now not playing)
     * brings back the cover and duration badge.
     */
    private void resetPlayState() {
        stopPlayer(false);
        isPlaying = false;
        isPaused = false;
        if (currentTimeText != null) {
            currentTimeText.setText("00:00");
        }
        if (seekBar != null) {
            seekBar.setProgress(0);
        }
        if (bottomSeekBar != null) {
            bottomSeekBar.setProgress(0);
        }
        showControls();
    }

    /**
     * Hides the controls straight away; later showControls calls return early while the flag is
     * true.
     */
    public void setSmallWindowPlay(boolean smallWindowPlay) {
        isSmallWindow = smallWindowPlay;
        hideControls();
    }

    private void loadCover() {
        // Without a cover URL the cover view keeps whatever it showed before.
        if (videoPackage != null && !TextUtils.isEmpty(videoPackage.cover)) {
            coverView.setVisibility(VISIBLE);
            CommonTools.loadImageWithoutCenterCrop(context, videoPackage.cover, coverView, R.mipmap.default_video, R.mipmap.default_video);
        }
    }

    /**
     * The clarity list closes even in small-window mode, before the early return. Showing the
     * controls re-posts the auto-hide task on every call.
     */
    private void showControls() {
        if (clarityLayout != null) {
            clarityLayout.setVisibility(GONE);
        }
        if (isSmallWindow)
            return;
        // The lock button appears only during playback and never in witness players.
        if (!isPlaying) {
            lockButton.setVisibility(GONE);
        } else if (!isWitness) {
            lockButton.setVisibility(VISIBLE);
        }
        postDelayed(autoHideTask, autoHideDelay);
        // When locked during playback, only the lock button (shown above) remains and the rest of
        // the layout stays hidden.
        if (!(isLocked && isPlaying)) { //若播放锁定则仅保留锁定按钮
            topLayout.setVisibility(View.VISIBLE);
            playButton.setVisibility(VISIBLE);
            if(!isWitness){
                bottomFlipper.setDisplayedChild(0);
                if (muteButton != null) {
                    muteButton.setVisibility(VISIBLE);
                }
            }

            if (isPlaying) {
                if(!isWitness){
                    bottomLayout.setVisibility(View.VISIBLE);
                }

            } else {
                bottomLayout.setVisibility(GONE);
                loadCover();
                // videoPackage is read without a null check, so setVideoData must have stored a
                // package before controls are shown while stopped; the badge needs a positive
                // duration.
                if (videoPackage.video != null && videoPackage.video.duration > 0 && !isWitness) {
                    durationText.setVisibility(VISIBLE);
                }
            }
            if(isZhuanti){
                topLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Dispatches every click by view id and, at the end, passes the clicked view to
     * CommonTools.setEnableDelay.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) { // 返回
            // Outside full screen the back button acts as the screen-mode switch; in full screen
            // it reaches the back listener if one was set.
            if (!isFullScreen) {
                switchButton.callOnClick();
            } else if (backListener != null) {
                backListener.onBackClick();
            }
        } else if (id == R.id.btn_fav) { // 收藏
            if (favListener != null)
                favListener.onShoucangClick();
        } else if (id == R.id.btn_share) { // 分享
            if (shareListener != null)
                shareListener.onShareClick();
        } else if (id == R.id.video_player_id) {// 播放器区域
            // A visible play button means the controls are showing: a tap then starts a stopped
            // video or hides the controls; otherwise a tap brings them back.
            if (playButton.getVisibility() == VISIBLE) {
                if (!isPlaying) { // 播放
                    requestPlay();
                } else {
                    hideControls();
                }
            } else {
                showControls();
            }
        } else if (id == R.id.btn_play) {// 播放/暂停
            Log.d(TAG, "click playbtn isplay:" + isPlaying + " ispause:" + isPaused + " playtype:" + playType);
            // Pausable types toggle pause and resume; live types are stopped, and a later press
            // starts them again through requestPlay.
            if (isPlaying) {
                if (isPausable()) {//点播有缓存提供暂停
                    if (isPaused) {
                        resumePlayback();
                    } else {
                        pausePlayback();
                    }
                } else {//直播类不暂停、不拖动,即停放
                    stopPlayback();
                }
            } else {
                requestPlay();
            }
        } else if (id == R.id.btn_switch) {// 切换
            // Ignored until a player exists (after the first play) and a switch listener was set.
            // Each branch posts VideoSwitchEvent with the opposite value to the flag before the
            // flag flips at the end, and the clarity label and back button follow the new mode.
            if (vodPlayer == null || switchListener == null)
                return;
            if (isFullScreen) {
                switchButton.setImageResource(R.drawable.ic_xs_full_screen_off);
                RxBus.getDefault().post(new VideoSwitchEvent(true));
                switchListener.onSwitchNext();
                if (clarityText != null)
                    clarityText.setVisibility(VISIBLE);
                backButton.setVisibility(VISIBLE);
            } else {
                switchButton.setImageResource(R.drawable.ic_xs_full_screen);
                RxBus.getDefault().post(new VideoSwitchEvent(false));
                switchListener.onSwitchPrevious();
                if (clarityText != null)
                    clarityText.setVisibility(GONE);
                if (backListener == null)
                    backButton.setVisibility(GONE);
            }
            isFullScreen = !isFullScreen;
        } else if (id == R.id.btn_lock) {//切换锁屏状态
            if (isLocked) {
                unlockScreen();
            } else {
                lockScreen();
            }
        } else if (id == R.id.btn_close_up) {
            if (closeUpListener != null) {
                closeUpListener.onCloseUpClick();
            }
        } else if (id == R.id.iv_head) { //见证人头像
            if (userListener != null) {
                userListener.onUserClick();
            }
        } else if (id == R.id.comment_ll) {
            if (commentListener != null) {
                commentListener.onCommentClick();
            }
        } else if (id == R.id.btn_title_content) {
            if (contentListener != null) {
                contentListener.onContentClick();
            }
        } else if (id == R.id.btn_witness_home) {
            ((Activity)context).finish();
            // Finishing casts the context to Activity, so this branch needs a player built with an
            // Activity context.
            RxBus.getDefault().post(new JumpWitnessHomeEvent());
        } else if (id == R.id.clarity) {
            hideControls();
            clarityLayout.setVisibility(VISIBLE);
        } else if (id == R.id.btn_mute) {
            toggleMute();
        }
        CommonTools.setEnableDelay(v);
    }

    /**
     * Returning true in small-window mode takes every touch from the child controls, so the window
     * can only be handled as a whole.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isSmallWindow) return true;
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Diagnostics only: logs the SDK's status bundle and changes no state.
     */
    @Override
    public void onNetStatus(Bundle status) {
        Log.d(TAG, "Current status, CPU:" + status.getString("CPU_USAGE") +
                ", RES:" + status.getInt("VIDEO_WIDTH") + "*" + status.getInt("VIDEO_HEIGHT") +
                ", SPD:" + status.getInt("NET_SPEED") + "Kbps" +
                ", FPS:" + status.getInt("VIDEO_FPS") +
                ", ARA:" + status.getInt("AUDIO_BITRATE") + "Kbps" +
                ", VRA:" + status.getInt("VIDEO_BITRATE") + "Kbps");
    }


    /**
     * Event codes are declared locally: 2007 loading, 2013 prepared, 2004 first frame, 2005
     * progress, 2006 end; -2301 is also handled. Progress returns early and is never logged; every
     * other event is logged, and any negative code also shows a toast.
     */
    @Override
    public void onPlayEvent(int event, Bundle param) {
        Logcat.D(event + "");
        int EVT_PLAY_END = 2006;//播放结束
        int EVT_PLAY_LOADING = 2007;//加载中
        int EVT_PLAY_VIDEO_PLAY_BEGIN = 2004;//渲染首帧
        int EVT_PLAY_PROGRESS = 2005;//进度
        int EVT_VOD_PLAY_PREPARED = 2013;
        if (event == EVT_PLAY_LOADING) {
            showLoading();
        } else if (event == EVT_VOD_PLAY_PREPARED) {
            if(!isWitness){
                if (muteButton != null) {
                    // The global mute choice is applied only once the stream is prepared, and the
                    // mute button is revealed then.
                    vodPlayer.setMute(BaseApplication.isVideoMute);
                    muteButton.setVisibility(VISIBLE);
                }
            }

        } else if (event == EVT_PLAY_VIDEO_PLAY_BEGIN) {
            CommonDialog.Companion.showNotWifiToast(context);
            hideLoading();
            hideCover();
            Log.d("AutoMonitor", "PlayFirstRender,cost=" + (System.currentTimeMillis() - playStartTime));
        } else if (event == EVT_PLAY_PROGRESS) {

            // 如果正在拖动进度条，忽略进度更新
            if (isSeeking) return;

            // 更新当前进度和总时长
            currentProgress = param.getInt("EVT_PLAY_PROGRESS");
            // Both values are stored before the throttle below, so gesture seeks use the latest
            // position even when the display is not refreshed.
            totalDuration = param.getInt("EVT_PLAY_DURATION");

            // 确保进度更新间隔不小于500ms
            long currentTime = System.currentTimeMillis();
            // lastUpdateTime starts at 0, so the first event always passes. Example: last update
            // at t=1000 ms, events at 1300 (gap 300, dropped) and 1600 (gap 600, applied); the
            // absolute value keeps the comparison by size if the wall clock is set back.
            long timeDiff = Math.abs(currentTime - lastUpdateTime);
            if (timeDiff < 500) return;

            lastUpdateTime = currentTime;

            // 更新SeekBar和时间显示
            if (seekBar != null) {
                seekBar.setProgress(currentProgress);
            }
            if (bottomSeekBar != null) {
                bottomSeekBar.setProgress(currentProgress);
            }
            // 更新当前进度时间显示
            if (currentTimeText != null) {
                int currentMinutes = currentProgress / 60;
                int currentSeconds = currentProgress % 60;
                currentTimeText.setText(String.format("%02d:%02d", currentMinutes, currentSeconds));
            }
            if (totalTimeText != null) {
                int totalMinutes = totalDuration / 60;
                int totalSeconds = totalDuration % 60;
                totalTimeText.setText(String.format("%02d:%02d", totalMinutes, totalSeconds));
            }
            if (seekBar != null) {
                // The maximum is refreshed from each applied event, so the bars follow the
                // duration the player reports, in seconds.
                seekBar.setMax(totalDuration);
            }
            if (bottomSeekBar != null) {
                bottomSeekBar.setMax(totalDuration);
            }
            return;
        } else if (event == EVT_PLAY_END) {
            if(isWitness){
                // A witness video calls resume at the end of the stream instead of resetting
                // state, so isPlaying stays true.
                vodPlayer.resume();
            }else{
                // A standard video returns to its stopped look, then onPlayStart is called on the
                // play listener.
                resetPlayState();
                if (videoPlayListener != null)
                    videoPlayListener.onPlayStart();
            }
        } else if (event == -2301) {
            resetPlayState();

        }
        logEvent(event, param.getString("EVT_MSG"));
        if (event < 0) {

            // -2301 gets a fixed network message; other negative codes show the SDK's own message
            // text.
            if (event == -2301) {
                Toast.makeText(context, "网络连接不可用，请检查手机网络信号", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, param.getString("EVT_MSG"), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Clears the start time and detaches this listener before stopping, so no further events reach
     * onPlayEvent. In windowed mode the last frame is always kept, whatever clearLastFrame says.
     */
    private void stopPlayer(boolean clearLastFrame) {
        unregisterNetworkReceiver();
        playButton.setImageResource(R.mipmap.icon_play_video);
        hideLoading();
        RxBus.getDefault().post(new VideoPlayStatusEvent(false));
        if (vodPlayer != null) {
            vodPlayer.setStartTime(0.0f);
            vodPlayer.setPlayListener(null);
            if (!isFullScreen){
                vodPlayer.stopPlay(false);
            }else{
                vodPlayer.stopPlay(clearLastFrame);
            }

        }
    }

    private boolean startPlayer(int position) {
        // Returns false without touching the controls when there is no video or the URL fails
        // isValidUrl, which also sets playType as a side effect.
        if (videoPackage.video == null) {
            Toast.makeText(context, "无法获取视频资源！", Toast.LENGTH_LONG).show();
            return false;
        }
        String url = videoPackage.video.url;
        if (!isValidUrl(url)) return false;
        clearLog();
        int[] ver = TXCCommonUtil.getSDKVersion();
        if (ver != null && ver.length >= 4) {
            Log.d(TAG, String.format("rtmp sdk version:%d.%d.%d.%d ", ver[0], ver[1], ver[2], ver[3]));
        }
        if (!isWitness) {
            playButton.setImageResource(R.mipmap.icon_pause_video);
        }else {
            playButton.setImageResource(0);
        }
        // Every start re-applies the view, listener, decoding, rotation, render mode and config,
        // because stopPlayer detaches the listener and initPlayer recreates the config.
        vodPlayer.setPlayerView(this);
        vodPlayer.setPlayListener(this);
        vodPlayer.enableHardwareDecode(hardwareDecode);
        vodPlayer.setRenderRotation(renderRotation);
        vodPlayer.setRenderMode(renderMode);
        vodPlayer.setConfig(playConfig);
        // Only a clarity pick (position ≥ 0) with a positive captured resume point switches to
        // videoList[position], starts at that second and updates the clarity label; clarityText
        // exists only when the package had more than one rendition.
        if (position >= 0 && currentDuration > 0) {
            vodPlayer.setStartTime(currentDuration);
            videoPackage.video = videoPackage.videoList.get(position);
            clarityText.setText(videoPackage.video.definition_text);
        }
        // A non-zero result from startPlay counts as failure and leaves isPlaying unchanged in
        // beginPlayback.
        if (vodPlayer.startPlay(videoPackage.video.url) != 0) {
            return false;
        }
        logEvent(0, "点击播放按钮！播放类型：" + playType);
        // Re-applies a lock that is still set from an earlier playback; otherwise the controls
        // hide so the video is unobstructed.
        if (isLocked) {
            lockScreen();
        } else {
            hideControls();
        }
        durationText.setVisibility(GONE);
        showLoading();
        playStartTime = System.currentTimeMillis();
        registerNetworkReceiver();
        RxBus.getDefault().post(new VideoPlayStatusEvent(true));
        // Keeps the inflated control layer above the other children of this view.
        rootView.bringToFront();
        return true;
    }

    /**
     * Undoes initPlayer: removes the call-state listener, stops playback (clearing the frame) only
     * when isPlaying, and drops the player and the auto-hide task; a later beginPlayback builds
     * them again.
     */
    private void releasePlayer() {
        playConfig = null;
        TelephonyManager telMgr = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        telMgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);

        if (vodPlayer != null) {
            if (isPlaying) {
                vodPlayer.stopPlay(true);
            }
            vodPlayer = null;
        }

        if (autoHideTask != null) {
            autoHideTask = null;
        }
    }


    /**
     * Flips the global mute flag, so the choice also reaches players created later (initViews) and
     * streams prepared later (onPlayEvent).
     */
    public void toggleMute() {
        BaseApplication.isVideoMute = !BaseApplication.isVideoMute;
        if (vodPlayer != null) {
            vodPlayer.setMute(BaseApplication.isVideoMute);
        }
        if(!isWitness){
            if (muteButton != null) {
                if (BaseApplication.isVideoMute) {
                    muteButton.setImageResource(R.drawable.ic_xs_mute);
                } else {
                    muteButton.setImageResource(R.drawable.ic_xs_mute_off);
                }
            }
        }

    }

    /**
     * Runs the same click path as the back button, so in windowed mode it toggles the screen mode
     * instead of calling the back listener.
     */
    public void performBack() {
        if (backButton != null) {
            backButton.callOnClick();
        }
    }

    /**
     * The network receiver and the player are released before the base view's onDestroy runs.
     */
    public void destroy() {
        unregisterNetworkReceiver();
        releasePlayer();
        this.onDestroy();
        Log.d(TAG, "destroy-VideoPlayer");
    }

    /**
     * This view's own flag, which stays true while paused; isVideoPlaying instead asks the player
     * and is false when no player exists yet.
     */
    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isVideoPlaying() {
        if(vodPlayer!=null){
            return vodPlayer.isPlaying();
        }else {
            return false;
        }
    }

    /**
     * A running pausable video is paused, with the screen-on request dropped and a paused status
     * posted; live types are stopped and marked not playing. Controls are shown in every case.
     */
    public void pausePlayback() {
        if (isPausable()) {
            if (isPlaying && !isPaused) { // 点播暂停支持暂停
                vodPlayer.pause();
                playButton.setImageResource(R.mipmap.icon_play_video);
                isPaused = true;
                keepScreenOn(false);
                RxBus.getDefault().post(new VideoPlayStatusEvent(false));
            }
        } else {
            //直播暂停
            stopPlayer(false);
            isPlaying = false;
        }
        showControls();
    }

    /**
     * With no network it only shows a toast; Wi-Fi and mobile data both start from the default
     * position (-1), and any other state does nothing.
     */
    public void requestPlay() {
        int netType = NetworkUtil.getNetworkState(context);
        switch (netType) {
            case NetworkUtil.NETWORK_NONE:
                //网络断开
                MyToast.show(context, "网络连接不可用，请检查手机网络信号");
                return;
            case NetworkUtil.NETWORK_WIFI:
                beginPlayback(-1);
                break;
            case NetworkUtil.NETWORK_MOBILE:
                beginPlayback(-1);
                break;
            default:
                break;
        }
    }

    public void resumePlayback() {
        // Only acts on a paused video that is still marked as playing; the Wi-Fi and mobile
        // branches do the same thing, and other network states leave it paused.
        if (isPlaying && isPaused) {
            int netType = NetworkUtil.getNetworkState(context);
            switch (netType) {
                case NetworkUtil.NETWORK_NONE:
                    //网络断开
                    MyToast.show(context, "网络连接不可用，请检查手机网络信号");
                    return;
                case NetworkUtil.NETWORK_WIFI:
                    if (isPausable()) {
                        vodPlayer.resume();
                        if(!isWitness){
                            playButton.setImageResource(R.mipmap.icon_pause_video);
                        }else {
                            playButton.setImageResource(0);
                        }
                        isPaused = false;
                        keepScreenOn(true);
                        RxBus.getDefault().post(new VideoPlayStatusEvent(true));
                        hideControls();
                    }
                    break;
                case NetworkUtil.NETWORK_MOBILE:
                    if (isPausable()) {
                        vodPlayer.resume();
                        if(!isWitness){
                            playButton.setImageResource(R.mipmap.icon_pause_video);
                        }else {
                            playButton.setImageResource(0);
                        }
                        isPaused = false;
                        keepScreenOn(true);
                        RxBus.getDefault().post(new VideoPlayStatusEvent(true));
                        hideControls();
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Clears the last frame (in full screen), shows the stopped controls, drops the screen-on
     * request, then calls onPlayEnd on the play listener.
     */
    public void stopPlayback() {
        stopPlayer(true);
        isPlaying = false;
        showControls();
        keepScreenOn(false);
        if (videoPlayListener != null)
            videoPlayListener.onPlayEnd();
    }

    /**
     * -------------小视频--------------
     */
    public void performSwitch() {
        // Runs the screen-mode switch as if the button were pressed, including its null checks.
        switchButton.callOnClick();
    }

    /**
     * Only for witness players, where the count view exists; empty text is left alone, the text
     * must hold a plain integer or parseInt throws, and "9" becomes "10".
     */
    @SuppressLint("SetTextI18n")
    public void incrementCommentCount() {
        if(!TextUtils.isEmpty(commentCountText.getText())) {
            int commentCount = Integer.parseInt(commentCountText.getText().toString());
            commentCountText.setText(commentCount + 1 + "");
        }
    }

    /**
     * percent is the upward drag since the gesture began as a fraction of view height, so the
     * result is absolute from the starting volume, not incremental. Example: max 15, start 5, drag
     * 40% up → 5 + 6 = 11, clamped to 0..15, and the bar is 11/15 of the full width.
     */
    @SuppressLint("WrongViewCast")
    private void adjustVolume(float percent) {
        if (initialVolume == -1) {
            initialVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // A negative reading is treated as silence so the sum below starts from a valid level.
            if (initialVolume < 0)
                initialVolume = 0;
        }
        gestureFlipper.setDisplayedChild(0);
        operationView.setVisibility(VISIBLE);
        operationBg.setImageResource(R.mipmap.video_volumn_bg);
        int index = (int) (percent * maxVolume) + initialVolume;
        if (index > maxVolume)
            index = maxVolume;
        else if (index < 0)
            index = 0;
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0); // 变更声音
        ViewGroup.LayoutParams lp = operationPercent.getLayoutParams(); // 变更进度条
        lp.width = findViewById(R.id.operation_full).getLayoutParams().width * index / maxVolume;
        operationPercent.setLayoutParams(lp);
    }

    /**
     * Needs bindActivity to have supplied the activity, because brightness is set on its window;
     * the result is clamped to 0.01..1. Example: start 0.5, drag up 30% → 0.8, and the bar is 0.8
     * of the full width; a 70% drag would give 1.2, clamped to 1.
     */
    @SuppressLint("WrongViewCast")
    private void adjustBrightness(float percent) {
        if (activity == null) return;
        if (initialBrightness < 0) {
            // A window brightness of -1 means no override (follow the system), so any value of
            // zero or less is replaced by the midpoint 0.5 as the starting level.
            initialBrightness = activity.getWindow().getAttributes().screenBrightness;
            if (initialBrightness <= 0) {
                // 未设置亮度时取中间值
                initialBrightness = 0.5f;
            }
            if (initialBrightness < 0.01f) {
                initialBrightness = 0.01f;
            }
        }
        gestureFlipper.setDisplayedChild(0);
        operationView.setVisibility(VISIBLE);
        operationBg.setImageResource(R.mipmap.video_brightness_bg);
        WindowManager.LayoutParams lpa = activity.getWindow().getAttributes();
        lpa.screenBrightness = initialBrightness + percent;
        if (lpa.screenBrightness > 1f)
            lpa.screenBrightness = 1f;
        else if (lpa.screenBrightness < 0.01f)
            lpa.screenBrightness = 0.01f;
        activity.getWindow().setAttributes(lpa);
        ViewGroup.LayoutParams lp = operationPercent.getLayoutParams();
        lp.width = (int) (findViewById(R.id.operation_full).getLayoutParams().width * lpa.screenBrightness);
        operationPercent.setLayoutParams(lp);
    }

    /**
     * moveX is the total horizontal travel since the gesture began and pixelsPerSecond comes from
     * the view width / 120, so a full-width swipe covers about 120 s. Example: width 1080 → 9
     * px/s, a 270 px swipe from second 100 → target 130, clamped to 0..totalDuration and applied
     * on finger-up.
     */
    private void adjustProgress(float moveX, float pixelsPerSecond, float distanceX) {
        gestureFlipper.setDisplayedChild(1);
        operationView.setVisibility(VISIBLE);
        int scrollPosition = (int)(currentProgress + (moveX / pixelsPerSecond));
        if(scrollPosition<0){
            scrollPosition = 0;
        }else if(scrollPosition>totalDuration){
            scrollPosition=totalDuration;
        }
        // A positive distanceX means the finger moved left since the last event; the icon only
        // changes when the target actually moved in that direction.
        if(distanceX>0){
            if(seekTargetPosition>scrollPosition)
                operationBg.setImageResource(R.mipmap.video_seek_back);
        }else{
            if(seekTargetPosition<scrollPosition)
                operationBg.setImageResource(R.mipmap.video_seek_forward);
        }
        // The target stays set until finishGestureSeek seeks to it and resets it to -1; the first
        // move of a gesture compares against -1, so a rightward first move always shows the
        // forward icon.
        seekTargetPosition=scrollPosition;
        seekProgressText.setText(String.format("%02d:%02d", seekTargetPosition/60,seekTargetPosition%60));
        seekDurationText.setText(String.format(" / %02d:%02d", totalDuration/60,totalDuration%60));
    }

    /**
     * Adds a local wall-clock timestamp to each player event in the debug log; the formatter is
     * created on each call.
     */
    protected void logEvent(int eventCode, String eventMsg) {
        String date = new SimpleDateFormat("HH:mm:ss.SSS").format(System.currentTimeMillis());
        String logInfo = "[" + date + "]receive event: " + eventCode + ", " + eventMsg;
        Log.d(TAG, logInfo);
    }

    /**
     * Hands this player to the VideoManager singleton to move into the given group, and does
     * nothing if no instance exists.
     */
    public void attachToGroup(ViewGroup group) {
        if (VideoManager.getInstance() != null) {
            VideoManager.getInstance().updateContainer(this, group);
        }
    }

    /**
     * Builds a standard (non-witness) player; the player engine itself is not created until the
     * first beginPlayback.
     */
    public VideoPlayer(Context context, ViewGroup parentGroup) {
        this(context, parentGroup, null, false);
    }

    public VideoPlayer(Context context, ViewGroup parentGroup, boolean isWitness) {
        this(context, parentGroup, null, isWitness);
    }

    /**
     * Fields are assigned before initViews because view inflation reads isWitness and context.
     */
    public VideoPlayer(Context context, ViewGroup parentGroup, AttributeSet attrs, boolean isWitness) {
        super(context, attrs);
        this.context = context;
        this.parentGroup = parentGroup;
        this.isWitness = isWitness;
        initViews();
    }

    /**
     * beginPlayback calls onPlayPause after a successful start, onPlayEvent calls onPlayStart when
     * a standard video ends, and stopPlayback calls onPlayEnd.
     */
    private VideoPlayListener videoPlayListener;

    public void setVideoPlayListener(VideoPlayListener listener) {
        videoPlayListener = listener;
    }

    /**
     * For each listener, null hides its button but leaves any listener stored earlier in place.
     * The back button is hidden only for a null listener in full screen; otherwise the given
     * value, even null, is stored and the button shown.
     */
    public void setVideoData(VideoPackage videoPackage,
                             OnClickVideoShareListener shareListener,
                             OnClickVideoSwitchListener switchListener,
                             OnClickVideoBackListener backListener,
                             OnClickShoucangListener favListener, OnClickVideoCloseUpListener closeUpListener) {

        if (shareListener == null) {
            shareButton.setVisibility(GONE);
        } else {
            this.shareListener = shareListener;
            shareButton.setVisibility(VISIBLE);
        }

        if (switchListener == null) {
            switchButton.setVisibility(View.GONE);
        } else {
            this.switchListener = switchListener;
            switchButton.setVisibility(VISIBLE);
        }

        if (backListener == null && isFullScreen) {
            backButton.setVisibility(GONE);
        } else {
            this.backListener = backListener;
            backButton.setVisibility(VISIBLE);
        }

        if (favListener == null) {
            favButton.setVisibility(GONE);
        } else {
            this.favListener = favListener;
            favButton.setVisibility(VISIBLE);
        }
        if (closeUpListener == null) {
            closeUpLayout.setVisibility(GONE);
        } else {
            this.closeUpListener = closeUpListener;
            closeUpLayout.setVisibility(VISIBLE);
        }

        bottomLayout.setVisibility(GONE);

        if(isZhuanti){
            topLayout.setVisibility(View.GONE);
        }

        // A null package returns after the buttons are set up, so a previously stored package and
        // cover remain.
        if (videoPackage == null) {
            return;
        }
        this.videoPackage = videoPackage;
        loadCover();
        if (!isWitness) {
            durationText.setText(videoPackage.video != null ? CommonTools.makeTime(videoPackage.video.duration) : "00:00:00");
            durationText.setVisibility(VISIBLE);
        } else {
            durationText.setVisibility(GONE);
        }
        seekBar.setProgress(0);
        bottomSeekBar.setProgress(0);
        // The clarity list is built only when there is more than one rendition, so clarityLayout
        // and clarityText stay null for single-rendition packages.
        if (videoPackage.videoList != null && videoPackage.videoList.size() > 1) {
            clarityLayout = findViewById(R.id.clarityFl);
            clarityText = (TextView) findViewById(R.id.clarity);
            clarityText.setOnClickListener(this);
            setupClarityList(videoPackage.videoList);
        }
    }

    /**
     * Passes null for every standard listener, hiding share, switch, fav, close-up and (in full
     * screen) back, and stores the id used to look up likes; it needs a witness player since the
     * author and count views exist only there.
     */
    public void setWitnessData(VideoPackage videoPackage, String id, String commentCount, String zanCount, String location, boolean showWitnessHome) {
        setVideoData(videoPackage, null, null, null, null, null);
        this.witnessId = id;
        CommonTools.loadUserHeadHasBorder(context , videoPackage.head, headImage,
               R.drawable.icon_witness_head, R.drawable.icon_witness_head, ContextCompat.getColor(context,R.color.white));
        // The VIP badge shows only for the exact string "1".
        if(!TextUtils.isEmpty(videoPackage.isVip) && "1".equals(videoPackage.isVip)){
            vipImage.setVisibility(VISIBLE);
        }else {
            vipImage.setVisibility(GONE);
        }

        if(!TextUtils.isEmpty(videoPackage.content)){
            contentText.setText(videoPackage.content);
        }

        if(!TextUtils.isEmpty(commentCount)){
            commentCountText.setText(commentCount);
        }else{
            commentCountText.setText("0");
        }

        // zanCount must be a parseable integer; null or non-numeric text makes parseInt throw
        // before any of the like views update.
        int zanCountInt = Integer.parseInt(zanCount);
        // When the preferences record a like for this id, the shown count is the given count plus
        // one and the like button is disabled so it cannot be liked twice.
        if (SharedPreferencesTools.isWitnessZan(context, witnessId)) {
            zanButton.setLiked(true);
            zanCountText.setText(CommonTools.getCommentZanString(zanCountInt+1));
            zanButton.setEnabled(false);
        }else {
            zanCountText.setText(CommonTools.getCommentZanString(zanCountInt));
        }

        if(!TextUtils.isEmpty(location)){
            locationLayout.setVisibility(VISIBLE);
            locationText.setText(location);
        }else{
            locationLayout.setVisibility(GONE);
        }
        // The home entry shows only when both BaseApplication.sIsXinhunan and showWitnessHome are
        // true.
        if(BaseApplication.sIsXinhunan) {
            if(showWitnessHome) {
                witnessHomeLayout.setVisibility(VISIBLE);
            }else {
                witnessHomeLayout.setVisibility(GONE);
            }
        }else{
            witnessHomeLayout.setVisibility(GONE);
        }
    }

    private View clarityLayout;
    private TextView clarityText;
    private RecyclerView clarityRecyclerView;
    private ClarityRvAdapter clarityAdapter;
    private RelativeLayout closeUpLayout;

    /**
     * Only usable on a witness player, where the head, comment and like views exist; a null
     * listener hides its view but does not clear a listener stored earlier, and the content
     * listener has no view to show or hide.
     */
    public void setListeners(OnClickVideoUserListener userListener,
            OnClickVideoCommentListener commentListener,
            OnClickVideoZanListener zanListener,
            OnClickVideoContentListener contentListener,
            OnClickVideoShareListener shareListener) {

        if(userListener == null){
            headImage.setVisibility(GONE);
        }else{
            this.userListener = userListener;
            headImage.setVisibility(VISIBLE);
        }

        if (commentListener == null) {
            commentLayout.setVisibility(View.GONE);
        } else {
            this.commentListener = commentListener;
            commentLayout.setVisibility(View.VISIBLE);
        }

        if(zanListener == null) {
            zanLayout.setVisibility(GONE);
        }else {
            this.zanListener = zanListener;
            zanLayout.setVisibility(VISIBLE);
        }

        if(contentListener != null){
            this.contentListener = contentListener;
        }

        if(shareListener != null){
            this.shareListener = shareListener;
            shareButton.setVisibility(VISIBLE);
        }else {
            shareButton.setVisibility(GONE);
        }
    }


    private void beginPlayback(int position) {
        initPlayer();
        // When already playing, startPlayer is skipped unless a clarity was chosen, so a clarity
        // switch restarts the stream here; the play event is still reported below.
        if (!isPlaying || position >= 0) {
            // A successful start marks the video playing, requests the screen to stay on, calls
            // onPlayPause and posts a VideoPlayEvent; a failed start changes none of this.
            if (startPlayer(position)) {
                isPlaying = true;
                keepScreenOn(true);
                if (videoPlayListener != null) {
                    videoPlayListener.onPlayPause();
                }
                RxBus.getDefault().post(new VideoPlayEvent(true));
            }
        }
        // startPlayer has already shown a toast for a missing video, so only the analytics event
        // is skipped here.
        if (videoPackage.video == null) {
            return;
        }
        // The analytics event is sent whenever a video exists, even if this call did not start or
        // restart playback.
        if(isWitness){
            Monitor.instance().onEvent("short_video_play", Monitor.getParamMap(new Pair<>("title", videoPackage.title),
                    new Pair<>("short_video_id", videoPackage.id), new Pair<>("video_url", videoPackage.video.url)));
        }else{
            Monitor.instance().onEvent("video_play", Monitor.getParamMap(new Pair<>("title", videoPackage.title),
                    new Pair<>("video_id", videoPackage.id), new Pair<>("video_url", videoPackage.video.url)));
        }

    }

    private boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "无法获取视频资源！", Toast.LENGTH_LONG).show();
            return false;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("rtmp://") && !url.startsWith("/")) {
            Toast.makeText(context, "播放地址不合法，目前仅支持rtmp,flv,hls,mp4播放方式!", Toast.LENGTH_LONG).show();
            return false;
        }
        switch (playMode) {
            case PLAY_MODE_VOD:
                if (url.startsWith("rtmp://")) {
                    playType = 0;
                } else if ((url.startsWith("http://") || url.startsWith("https://")) && url.contains(".flv")) {
                    playType = 1;
                } else {
                    Toast.makeText(context, "播放地址不合法，直播目前仅支持rtmp,flv播放方式!", Toast.LENGTH_LONG).show();
                    return false;
                }
                break;
            case PLAY_MODE_LOCAL:
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    if (url.contains(".flv")) {
                        playType = 2;
                    } else if (url.contains(".m3u8")) {
                        playType = 3;
                    } else if (url.toLowerCase().contains(".mp4")) {
                        playType = 4;
                    } else {
                        Toast.makeText(context, "播放地址不合法，点播目前仅支持flv,hls,mp4播放方式!", Toast.LENGTH_LONG).show();
                        return false;
                    }
                } else if (url.startsWith("/")) {
                    if (url.contains(".mp4") || url.contains(".flv")) {
                        playType = 6;
                    } else {
                        Toast.makeText(context, "播放地址不合法，目前本地播放器仅支持播放mp4，flv格式文件", Toast.LENGTH_LONG).show();
                        return false;
                    }
                } else {
                    Toast.makeText(context, "播放地址不合法，点播目前仅支持flv,hls,mp4播放方式!", Toast.LENGTH_LONG).show();
                    return false;
                }
                break;
            default:
                Toast.makeText(context, "播放地址不合法，目前仅支持rtmp,flv,hls,mp4播放方式!", Toast.LENGTH_LONG).show();
                return false;
        }

        return true;
    }

    /**
     * Only posts an event; this view never sets a keep-screen-on flag itself, so a subscriber
     * elsewhere decides what happens.
     */
    private void keepScreenOn(boolean flag) {
        RxBus.getDefault().post(new KeepScreenOnEvent(flag));
    }



    /**
     * These listeners are stored only through setVideoData or setListeners and only when non-null;
     * onClick checks each one for null before calling it.
     */
    private OnClickVideoBackListener backListener;
    private OnClickVideoSwitchListener switchListener;
    private OnClickShoucangListener favListener;
    private OnClickVideoCloseUpListener closeUpListener;

    /**
     * Set by setVideoData; startPlayer, showControls and beginPlayback read it without a null
     * check, and a clarity switch replaces its video entry.
     */
    private VideoPackage videoPackage;


    private OnClickVideoShareListener shareListener;

    // ========================================手势开始===============================================

    private Activity activity;
    /**
     * titleLayout and witnessLikeLayout are found only in the witness layout; lockButton is found
     * in every layout.
     */
    private View titleLayout;
    private ImageButton lockButton;
    private WitnessLikeLayout witnessLikeLayout;

    /**
     * Stores the activity needed for brightness and unlock, installs the gesture touch listener on
     * playerLayout, and looks up the overlay views and audio values that the adjust methods use.
     * Each call, including the one from unlockScreen, builds a new GestureDetector.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void bindActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        this.activity = activity;
        playerLayout.setOnTouchListener(new OnTouchListener() {

            @SuppressWarnings("deprecation")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Scrolls are fed to the detector; returning false otherwise lets playerLayout's
                // click listener still handle plain taps.
                if (gestureDetector != null && gestureDetector.onTouchEvent(event))
                    return true;
                // 处理手势结束
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    // On finger-up the gesture is finished only when the overlay is showing, i.e.
                    // an adjustment actually happened during this touch.
                    case MotionEvent.ACTION_UP:
                        if (operationView.getVisibility() == VISIBLE) {
                            finishGestureSeek();
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
        gestureFlipper = (ViewFlipper) findViewById(R.id.vf_video_gesture);
        operationView = findViewById(R.id.operation_volume_brightness);
        operationBg = (ImageView) findViewById(R.id.operation_bg);
        operationPercent = (ImageView) findViewById(R.id.operation_percent);
        seekProgressText = (TextView) findViewById(R.id.tv_gesture_progress_seek);
        seekDurationText = (TextView) findViewById(R.id.tv_gesture_progress_duration);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        gestureDetector = new GestureDetector(context, new MyGestureListener());
        gestureInitialized = true;
    }

    /**
     * Splits the view into zones by where the touch began: the right fifth adjusts volume and the
     * left fifth brightness, both only on vertical-dominant moves; the middle, away from the top
     * and bottom fifths, seeks on horizontal-dominant moves. Example: width 1000 → x > 800 volume,
     * x < 200 brightness.
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * 滑动
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {

            // The zone is chosen by the gesture's first touch (e1) but the direction test uses
            // each event's own distances, so one swipe can stop adjusting when it turns.
            float mOldX = e1.getX(), mOldY = e1.getY();
            int x = (int) e2.getX();
            int y = (int) e2.getY();
            int windowWidth = VideoPlayer.this.getWidth();
            int windowHeight = VideoPlayer.this.getHeight();
            float moveY = (mOldY - y) / windowHeight;
            if (mOldX > windowWidth * 4.0 / 5) {// 在window的右侧滑动
                if (Math.abs(distanceX) < Math.abs(distanceY))
                    adjustVolume(moveY);//调整音量
            } else if (mOldX < windowWidth / 5.0) {// 左侧滑动
                if (Math.abs(distanceX) < Math.abs(distanceY))
                    adjustBrightness(moveY);//调整亮度
            } else if (mOldY > windowHeight / 5.0 && mOldY < windowHeight * 4.0 / 5 && Math.abs(distanceX) > Math.abs(distanceY)) {
                // windowWidth/120 is integer division, so the pixels per second are rounded down
                // before adjustProgress divides by them.
                adjustProgress(x-mOldX,windowWidth/120,distanceX);
            }

            Logcat.D("video-onScroll", "mOldX:" + mOldX
                    + "  mOldY:" + mOldY
                    + "  x:" + x
                    + "  y:" + y
                    + "  windowWidth:" + windowWidth
                    + "  windowHeight:" + windowHeight
                    + "  distanceX:" + distanceX
                    + "  distanceY:" + distanceY);

            // The super call returns false, so scrolls are never consumed by the detector and the
            // finger-up handling in bindActivity still runs.
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    // ========================================手势结束===============================================

    private void setupClarityList(List<VideoPackage.Video> data) {
        // A click captures the current bottom bar position in seconds as the resume point, closes
        // the list and restarts through beginPlayback with that index, which bypasses the
        // already-playing check. Positions index the same videoList that startPlayer reads from.
        clarityRecyclerView = (RecyclerView) findViewById(R.id.clarityRecyclerView);
        clarityAdapter = new ClarityRvAdapter(R.layout.item_clarity_layout, data);
        clarityRecyclerView.setHasFixedSize(true);
        clarityRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        clarityAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            currentDuration = bottomSeekBar.getProgress();
            clarityLayout.setVisibility(GONE);
            beginPlayback(position);
            clarityAdapter.select(position);
            Log.e(TAG, "currentDuration: " + currentDuration);
        });
        clarityRecyclerView.setAdapter(clarityAdapter);
        clarityAdapter.bindToRecyclerView(clarityRecyclerView);
    }

    /**
     * Target second of a pending swipe seek; -1 means none, which finishGestureSeek checks before
     * seeking and restores afterwards.
     */
    private int seekTargetPosition = -1;

}
