/*
 * Wraps one shared XhnVideoView and its controller stack into a player that Compose screens drive
 * through plain calls and a few MutableState fields. startPlayback goes through startVideo, which
 * checks the package, builds the view on first use or when the context changes, binds the control
 * view, picks a direct or cache-proxied URL, and moves the view into the caller's container before
 * start runs. Player states come back through the listener set in initPlayer: preparing resets
 * mute and speed, playing starts the watch-points timer, and paused or idle cancel it through the
 * shared subscription. Progress reaches the slider state on a 0–1000 scale. The companion hands
 * out one instance and registers it with RxBus, so list refreshes release it and pause events
 * pause it.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import cn.com.elrotor.composebase.newslist.basenewslist.events.send.NewsListRefreshedEvent
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.beans.VideoPackage
import cn.com.elrotor.mobile.common.rxbusevent.PausePlayVideoEvent
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.video.VideoPlayStateListener
import cn.com.elrotor.mobile.videoplayer.SimpleVideoPlayStateListener
import cn.com.elrotor.mobile.videoplayer.XhnVideoView
import cn.com.elrotor.mobile.videoplayer.util.VideoUtils
import cn.com.elrotor.mobile.videoplayer.util.cache.ProgressManagerImpl
import cn.com.elrotor.mobile.videoplayer.util.cache.ProxyVideoCacheManager
import xyz.doikki.videocontroller.component.CompleteView
import xyz.doikki.videocontroller.component.ErrorView
import cn.com.elrotor.mobile.videoplayer.view.PrepareView
import cn.com.elrotor.mobile.videoplayer.view.VideoStandardVideoController
import cn.com.elrotor.mobile.videoplayer.view.floatview.JumpNewsBean
import cn.com.elrotor.mobile.xhnmedia.videoplay.videostatistics.VideoStatisticsManager

import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class VideoHomePlayer : VodPlayerHomeControlView.OnSpeedSwitchListener, ProgressCallBack {
    /** If true, a CompleteView is added to the controller */
    private var showComplete: Boolean = false
    private var jumpNewsBean: JumpNewsBean? = null
    /** Number of replays done by retryReplay */
    private var retryCount = 0
    /** Slider position in thousandths of the duration */
    lateinit var sliderPosition: MutableState<Float>
    /** Current playback speed multiplier (default: 1.0x) */
    private var speed = 1.0f
    /** Last played video metadata */
    private var videoPackage: VideoPackage? = null
    /**
     * This is the context the current view tree was built with; startVideo compares against it to
     * decide whether to rebuild.
     */
    private var context: Context? = null
    private var controlView: VodPlayerHomeControlView? = null
    private var videoController: VideoStandardVideoController? = null
    private var videoView: XhnVideoView? = null
    private var playStateListener: VideoPlayStateListener? = null

    val draggingState = mutableStateOf(false)

    // Volume control state: true=muted, false=unmuted
    var muteState = mutableStateOf(false)

    // True while the last reported player state is 11
    var playingState = mutableStateOf(false)
    /**
     * Builds a new control view, controller and video view, replacing any earlier references.
     * showComplete must already hold its new value, because it decides both the CompleteView and
     * the control view's setup, so startVideo assigns it first.
     */
    private fun initPlayer(context: Context) {
        this.context = context;
        controlView = VodPlayerHomeControlView(context, showComplete, this);
        controlView!!.setSpeedSwitchListener(this)
        videoController = VideoStandardVideoController(context, null)
        videoController!!.addControlComponent(ErrorView(context, null))
        if (showComplete)
            videoController!!.addControlComponent(CompleteView(context))
        videoController!!.addControlComponent(controlView)
        videoController!!.setEnableOrientation(false)
        videoController!!.setDoubleTapTogglePlayEnabled(false)
        videoView = XhnVideoView(context);

        videoView!!.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                // Idle detaches the view from whatever container holds it and cancels any pending
                // watch-points timer.
                when (playState) {
                    VideoView.STATE_IDLE -> {
                        VideoUtils.removeViewFromParent(videoView)
                        subscription?.dispose()
                    }
                    // Each new source starts unmuted, and the speed field is reapplied to it;
                    // startVideo resets that field to 1.0 just before.
                    VideoView.STATE_PREPARING -> {
                        muteState.value = false
                        videoController?.show()
                        videoView?.speed = speed;
                    }
                    VideoView.STATE_PLAYING -> {
                        // Starts the watch-points timer each time playing is reported. A later
                        // idle or paused state cancels it through the shared subscription.
                        videoPackage?.let { awardWatchPoints(it) }
                        SPIInstance.audioPlayer?.pause()
                    }
                    VideoView.STATE_PAUSED -> {
                        subscription?.dispose()
                    }
                    VideoView.STATE_PLAYBACK_COMPLETED -> {
                        // Completion is forwarded only while a listener is set; release and
                        // destroy clear it.
                        playStateListener?.onCompletion()
                    }
                }
            }
        })

        videoView!!.setVideoController(videoController)
        videoView!!.setProgressManager(ProgressManagerImpl())
    }

    val isFullScreen: Boolean
        get() = videoView?.isFullScreen ?: false

    val isPlaying: Boolean
        get() = videoView?.isPlaying ?: false

    /**
     * The state is flipped first and then pushed to the view, so the Compose state and the player
     * stay in step until STATE_PREPARING forces sound back on.
     */
    fun toggleMute() {
        muteState.value = !muteState.value
        videoView?.setMute(muteState.value)
    }

    fun handleBackPressed(): Boolean = videoView?.onBackPressed() ?: false

    fun hideControls() {
        controlView?.beginSeeking()
    }

    fun showControls() {
        controlView?.endSeeking()
    }

    fun pause() {
        videoView?.pause()
    }

    /**
     * This also drops the play-state listener, and startVideo calls release on a reused player, so
     * setPlayStateListener must follow each startPlayback if onCompletion is needed.
     */
    fun release() {
        videoView?.release();
        playStateListener = null
    }

    /**
     * This compares against the package's original URL, not the proxy URL given to setUrl.
     */
    fun releaseIfSameUrl(url: String) {
        if (url == videoView?.getVideoPackage()?.video?.url) {
            release()
        }
    }

    fun replayFromStart() {
        videoView?.replay(true)
    }

    // Replays at most three times; returns true once the limit is reached
    fun retryReplay(): Boolean {
        // After startVideo resets the count, calls one and two replay and return false, call three
        // replays and returns true, and later calls only return true.
        if (retryCount < 3) {
            videoView?.replay(false)
            retryCount++;
        }
        return retryCount >= 3
    }

    fun resume() {
        videoView?.resume()
    }

    fun setDragging(dragging: Boolean) {
        controlView?.setIsDragging(dragging)
    }

    fun setDraggingState(dragging: Boolean) {
        draggingState.value = dragging
    }

    fun setProgress(progress: Int) {
        controlView?.setProgress(progress)
    }

    fun setPlayStateListener(playStateListener: SimpleVideoPlayStateListener) {
        this.playStateListener = playStateListener
    }

    fun start() {
        videoView?.start();
    }

    fun startPlayback(
        context: Context,
        videoBean: VideoPackage,
        playerContainer: ViewGroup,
        error: PrepareView? = null,
        isLiveVideo: Boolean = false,
        entry: Boolean = false,
        showComplete: Boolean = false,
        sliderPosition: MutableState<Float>
    ) {
        // sliderPosition is bound only when startVideo succeeds, and onProgressUpdate reads this
        // lateinit field, so progress must not arrive before the first successful startPlayback.
        if (startVideo(context, videoBean, error, playerContainer, isLiveVideo, entry, showComplete)) {
            start()
            this.sliderPosition = sliderPosition
        }
    }

    override fun onProgressUpdate(totalDuration: Int, currentDuration: Int) {
        if (totalDuration > 0) {
            // For example, 30000 of 120000 gives 0.25 × 1000 = 250f, and toInt drops fractions. A
            // zero total skips both the update and the play-time report.
            sliderPosition.value = ((currentDuration * 1.0 / totalDuration) * 1000).toInt().toFloat()
            VideoStatisticsManager.reportPlayTime();
        }
    }

    override fun onSpeedSelected(speed: Float) {
        this.speed = speed
        videoView?.speed = speed
    }

    fun setSpeed(speed: Float) {
        this.speed = speed
        videoView?.speed = speed
    }

    fun isSameNews(id: String?): Boolean = jumpNewsBean != null && jumpNewsBean?.newsId == id

    /**
     * Releases while the view and controller still exist, then detaches the controller and clears
     * every reference, so the next startVideo rebuilds through initPlayer. The companion instance
     * remains, so isReleased still returns false.
     */
    fun destroy() {
        release();
        controlView?.release()
        videoView?.setVideoController(null)
        playStateListener = null
        controlView = null
        videoController?.removeAllViews()
        videoController = null
        videoView = null
    }

    fun refreshControls() {
        controlView?.toggleFullScreen()
    }

    fun getCurrentPosition(): Long? = controlView?.currentPosition

    fun getCurrentPositionText(): String? = controlView?.currentPositionToString

    override fun onPlayerStateChanged(playerState: Int) {
        // True only for PLAYER_FULL_SCREEN and false for any other reported player state.
        playingState.value = playerState == VideoView.PLAYER_FULL_SCREEN
    }

    /**
     * Uses the same 0–1000 scale as sliderPosition but reads the control view directly; a null or
     * zero duration gives 0f and a null position counts as 0, so 45000 of 90000 gives 500f.
     */
    fun getProgressPercent(): Float {
        val duration = controlView?.duration
        val position = controlView?.currentPosition
        return if (duration != null && duration > 0) {
            (((position?.toDouble() ?: 0.0) / duration) * 1000).toInt().toFloat()
        } else {
            0f
        }
    }

    fun getDuration(): Long? = controlView?.duration

    fun getDurationText(): String? = controlView?.durationToString

    @Subscribe
    fun onNewsListRefreshed(obj: NewsListRefreshedEvent?) {
        release()
    }

    @Subscribe
    fun onPausePlayVideo(event: PausePlayVideoEvent?) {
        pause()
    }

    fun startVideo(
        context: Context?,
        videoPackage: VideoPackage?,
        error: PrepareView?,
        playerContainer: ViewGroup,
        isLiveVideo: Boolean,
        entry: Boolean,
        showComplete: Boolean
    ): Boolean {
        // A missing context or package, or an empty URL, shows the toast and returns false,
        // leaving current playback untouched.
        if (context == null || videoPackage == null || videoPackage.video.url.isEmpty()) {
            MyToast.show("视频走丢了,请稍后重试")
            return false
        } else {
            retryCount = 0
            this.videoPackage = videoPackage;
            this.showComplete = showComplete;
            // 重置播放速度
            speed = 1.0f;
            // Building and releasing go through the companion's instance, which is this object
            // when it was obtained from getInstance.
            if (videoView == null) {
                instance?.initPlayer(context)
            } else {
                // 如果已经存在播放器，先释放
                instance?.release()
                // 如果传入的上下文和当前上下文不一致，需要重新初始化
                if (this.context != context) {
                    instance?.initPlayer(context)
                }
            }
            // 设置控制层视频包信息和参数
            controlView?.bindVideoWithFlags(videoPackage, isLiveVideo, entry);
            // 设置播放器视频数据源和配置
            videoView?.apply {
                setVideoPackage(videoPackage)
                // 如果正在全屏播放
                if (isFullScreen) {
                    // 先退出全屏再切换数据源
                    stopFullScreen()
                }
                // 直播不使用缓存代理
                if (isLiveVideo) {
                    setUrl(videoPackage.video.url)
                } else {
                    setUrl(ProxyVideoCacheManager.getProxyUrl(videoPackage.video.url))
                }

                // 如果传入的error不为空，则添加到videoController
                error?.let {
                    this@VideoHomePlayer.videoController?.addControlComponent(it, true)
                }
                // The view is detached from any earlier container before being added at index 0,
                // behind the container's other children; Android's addView throws for a child that
                // still has a parent.
                VideoUtils.removeViewFromParent(this)
                playerContainer.addView(this, 0);
            }
        }
        return true
    }

    companion object {
        const val REQUEST_CODE: Int = 10101

        @SuppressLint("StaticFieldLeak")
        private var instance: VideoHomePlayer? = null

        /** 获取播放器实例（线程安全） */
        @JvmStatic
        fun getInstance(): VideoHomePlayer {
            // The check and creation share the class lock, so concurrent first calls create and
            // register one instance.
            synchronized(VideoHomePlayer::class.java) {
                if (instance == null) {
                    instance = VideoHomePlayer()
                    RxBus.getInstance().register(instance)
                }
            }
            return instance!!
        }

        /** 检查实例是否为空 */
        fun isReleased(): Boolean = instance == null
    }
}
