/*
 * Keeps one shared video player for the video detail screen: a singleton builds an XhnVideoView
 * with a standard controller and a VodPlayerHomeControlView, then attaches it to whatever
 * container each play call passes. play runs prepareVideo, which checks the package, reuses or
 * rebuilds the player, sets the URL and moves the view, and only then starts playback. Playing,
 * full-screen, mute and slider values are Compose MutableState objects that the UI can swap in,
 * and the player's listeners write into them. RxBus events release or pause the player, and
 * playback states start and cancel the timed points award.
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

/**
 * Serves as the speed listener and progress callback handed to the control view it creates, so
 * speed picks and progress ticks come back to this object.
 */
class VideoDetailPlayer : VodPlayerHomeControlView.OnSpeedSwitchListener, ProgressCallBack {
    //context
    private var context: Context? = null

    //播放器
    private var videoView: XhnVideoView? = null

    //回调接口
    private var playStateListener: VideoPlayStateListener? = null

    //控制器
    private var controlView: VodPlayerHomeControlView? = null
    private var videoController: VideoStandardVideoController? = null

    //跳转新闻
    private var jumpNews: JumpNewsBean? = null

    //当前视频
    private var videoPackage: VideoPackage? = null

    //重播次数
    private var replayCount: Int = 0

    //播放进度
    private lateinit var sliderPosition: MutableState<Float>
    /**
     * Set from isLive in prepareVideo and read by createPlayer, which decides from it whether a
     * CompleteView is added and what the control view is given.
     */
    private var showCompleteView: Boolean = false

    fun getPlayingState(): MutableState<Boolean> = playingState

    /**
     * Changed only through setPlayingState; the player's state listener does not write it.
     */
    private val playingState = mutableStateOf(false)


    fun getFullScreenState(): MutableState<Boolean> = fullScreenState
    /**
     * A var so setFullScreenState can swap in a caller's state; onPlayerStateChanged writes to
     * whichever object is current.
     */
    private var fullScreenState = mutableStateOf<Boolean>(value = false)


    //倍速
    private var speed = 1f

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: VideoDetailPlayer? = null
        private const val requestCode = 10101

        @JvmStatic
        fun getOrCreateInstance() = synchronized(VideoDetailPlayer::class.java) {
            if (instance == null) {
                instance = VideoDetailPlayer()
                RxBus.getInstance().register(instance)
            }
            instance!!
        }

        /**
         * Lets callers check without creating the player or registering it on the bus.
         */
        fun isInstanceAbsent() = instance == null
    }

    fun isFullScreen() = videoView?.isFullScreen ?: false
    fun isPlaying() = videoView?.isPlaying ?: false


    private var muteState: MutableState<Boolean> = mutableStateOf<Boolean>(value = false)

    fun getMuteState(): MutableState<Boolean> {
        return muteState
    }

    /**
     * Flips the shared state first and then applies the new value to the player; with no player
     * only the state changes.
     */
    fun toggleMute() {
        muteState.value = !muteState.value
        videoView?.setMute(muteState.value)
    }

    fun handleBackPressed(): Boolean = videoView?.onBackPressed() ?: false

    fun hideControls() {
        // Delegates to the control view's beginSeeking; showControls pairs with endSeeking.
        controlView?.beginSeeking()
    }

    fun showControls() {
        controlView?.endSeeking()
    }

    fun pausePlayback() {
        videoView?.pause()
    }

    fun releasePlayer() {
        videoView?.release()
        // Dropping the listener means a later completion is not reported until
        // setPlayStateListener is called again.
        playStateListener = null
    }

    fun releaseIfSameUrl(url: String) {
        // Compares against the URL in the player's package, not the proxy URL that prepareVideo
        // passes to setUrl.
        val videoUrl = videoView?.getVideoPackage()?.video?.url
        if (url == videoUrl) {
            releasePlayer()
        }
    }

    fun replay() {
        videoView?.replay(true)
    }

    /**
     * Allows at most three silent replays per video: from count 0, the first call replays and
     * returns false, the third replays and returns true, and later calls only return true.
     * prepareVideo resets the count.
     */
    fun retryReplay(): Boolean {
        if (replayCount < 3) {
            videoView?.replay(false)
            replayCount++
        }

        return replayCount >= 3
    }

    fun resumePlayback() {
        videoView?.resume()
    }

    /**
     * Replaces the state object, so anything still holding the old one stops seeing full-screen
     * updates.
     */
    fun setFullScreenState(state: MutableState<Boolean>) {
        fullScreenState = state
    }

    fun setDragging(dragging: Boolean) {
        controlView?.setIsDragging(dragging)
    }

    fun setPlayingState(playing: Boolean) {
        playingState.value = playing
    }

    fun setProgress(progress: Int) {
        controlView?.setProgress(progress)
    }

    fun setSliderPosition(position: MutableState<Float>) {
        sliderPosition = position
    }

    fun setMuteState(state: MutableState<Boolean>) {
        muteState = state
    }

    fun setPlayStateListener(listener: SimpleVideoPlayStateListener) {
        this.playStateListener = listener
    }

    fun startPlayback() {
        videoView?.start()
    }

    fun play(
        context: Context,
        videoBean: VideoPackage,
        playerContainer: ViewGroup,
        prepareView: PrepareView? = null,
        isLiveFlower: Boolean = false,
        shouldRelaod: Boolean = false,
        isLive: Boolean = false,
        sliderPosition: MutableState<Float>
    ) {
        // The player is started and the slider state stored only when preparation succeeds; on
        // failure the earlier slider state stays.
        val prepared = prepareVideo(context, videoBean, prepareView,playerContainer, isLiveFlower, shouldRelaod, isLive)
        if (prepared) {
            videoView?.start()
            this.sliderPosition = sliderPosition
        }
    }


    /**
     * Called from the control view's speed switch; the stored speed lets the PREPARING handler
     * reapply it to a new source.
     */
    override fun onSpeedSelected(selectedSpeed: Float) {
        speed = selectedSpeed
        videoView?.setSpeed(speed)
    }

    fun setSpeed(speed: Float) {
        this.speed = speed
        videoView?.setSpeed(speed)
    }

    fun isJumpNewsMatch(targetId: String?): Boolean {
        // Returns false whenever no jump news is set, even for a null targetId.
        return jumpNews != null && jumpNews!!.newsId == targetId
    }

    /**
     * Releases before clearing references; once videoView is null, the next prepareVideo builds a
     * fresh player through createPlayer.
     */
    fun destroy() {
        releasePlayer()
        controlView?.release()
        videoView?.setVideoController(null)
        playStateListener = null
        controlView = null
        videoController?.removeAllViews()
        videoController = null
        videoView = null
    }

    fun resetControls() {
        controlView?.toggleFullScreen()
    }

    fun getCurrentPosition(): Long? {
        return controlView?.getCurrentPosition()
    }

    override fun onPlayerStateChanged(playerState: Int) {
        // Any other player state sets the flag to false.
        fullScreenState.value = playerState == VideoView.PLAYER_FULL_SCREEN
    }

    /**
     * Returns progress on a 0 to 1000 scale, truncated: position 30000 of duration 120000 gives
     * 0.25 times 1000, so 250f. With no control view or a zero duration it returns 0f.
     */
    fun getProgressPercent(): Float {
        val duration = controlView?.getDuration() ?: 0L
        val position = controlView?.getCurrentPosition() ?: 0L
        return if (duration > 0) {
            ((position * 1.0 / duration) * 1000).toInt().toFloat()
        } else {
            0f
        }
    }

    fun getDuration(): Long? {
        return controlView?.getDuration()
    }

    /**
     * Throws if neither play nor setSliderPosition has assigned the lateinit field yet.
     */
    fun getSliderPosition(): MutableState<Float> = sliderPosition


    /**
     * Uses progress as the divisor and writes the same 0 to 1000 scale into the slider: progress
     * 200 and position 50 give 250f. Play time is reported only when progress is positive.
     */
    override fun onProgressUpdate(progress: Int, position: Int) {
        if (progress > 0) {
            getSliderPosition().value = ((1.0 * position / progress) * 1000).toInt().toFloat()
            VideoStatisticsManager.reportPlayTime();
        }
    }

    @Subscribe
    fun onNewsListRefreshed(event: NewsListRefreshedEvent?) {
        releasePlayer()
    }

    @Subscribe
    fun onPausePlayVideo(event: PausePlayVideoEvent?) {
        pausePlayback()
    }

    /**
     * 准备视频
     *
     * @return 是否准备成功
     */
    fun prepareVideo(
        context: Context?, videoPackage: VideoPackage?, prepareView: PrepareView? = null,
        playerContainer: ViewGroup,
        isLiveFlower: Boolean = false,
        shouldRelaod: Boolean = false,
        isLive: Boolean = false
    ): Boolean {
        // A missing context or package, or an empty URL, shows a toast and returns false without
        // touching the current player.
        if (context == null || videoPackage == null || videoPackage.video.url.isEmpty()) {
            MyToast.show("视频走丢了,请稍后重试")
            return false
        }
        // Per-video state is reset here; speed goes back to 1 and the PREPARING handler applies it
        // to the new source.
        replayCount = 0
        this.videoPackage = videoPackage
        // Must be set before createPlayer runs; a reused player keeps the CompleteView choice made
        // when it was built.
        this.showCompleteView = isLive
        speed = 1f
        // A player is rebuilt only when none exists or the Context differs; otherwise the existing
        // one is released and reused with its controller.
        if (videoView == null) {
            instance?.createPlayer(context)
        } else {
            instance?.releasePlayer()
            if (this.context != context) {
                // 只在Activity实例改变时才重新创建，避免重复创建开销
                instance?.createPlayer(context)
            }
        }
        controlView?.bindVideoWithFlags(videoPackage, isLiveFlower, shouldRelaod)

        videoView?.also {

            it.setVideoPackage(videoPackage)
            // 如果当前是全屏，先退出全屏
            if (it.isFullScreen) {
                // Leaves full screen before the view is moved into the new container.
                it.stopFullScreen()
            }
            // Live-flower sources use the raw URL; all others go through the proxy cache URL.
            if (isLiveFlower){
                it.setUrl(videoPackage.video.url)
            }else{
                val url = ProxyVideoCacheManager.getProxyUrl(videoPackage.video.url)
                it.setUrl(url)
            }

            if (prepareView !=null){
                videoController?.addControlComponent(prepareView,true)
            }
            // Detaches from any earlier parent, since a View can have only one, then inserts at
            // index 0 so the container's other children draw above it.
            VideoUtils.removeFromParent(it)
            playerContainer.addView(it, 0)
        }
        return true

    }

    fun createPlayer(context: Context) {
        this.context = context
        controlView = VodPlayerHomeControlView(context, this.showCompleteView, this).apply {
            setSpeedSwitchListener(this@VideoDetailPlayer)
        }

        videoController = VideoStandardVideoController(context, null)
        val errorV = ErrorView(context, null)
        // Components go in as error view, then the optional completion view, then the control
        // view.
        videoController!!.addControlComponent(errorV)
        if (showCompleteView){
            videoController!!.addControlComponent(CompleteView(context))
        }
        videoController!!.addControlComponent(controlView)
        videoController!!.setEnableOrientation(false)

        //关闭双击播放
        videoController!!.setDoubleTapTogglePlayEnabled(false)

        videoView = XhnVideoView(context).apply {
            //设置播放器状态监听
            setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
                override fun onPlayStateChanged(playState: Int) {

                    when (playState) {
                        VideoView.STATE_IDLE -> {
                            // 空闲时从父布局移除并取消积分计时
                            VideoUtils.removeFromParent(videoView)
                            subscription?.dispose()
                        }

                        VideoView.STATE_PREPARING -> {
                            // Each new source resets the mute state to false and reapplies the
                            // stored speed, since the speed may have been chosen before this
                            // source was prepared.
                            muteState.value = false
                            videoController?.show()
                            videoView?.setSpeed(this@VideoDetailPlayer.speed)
                        }

                        VideoView.STATE_PLAYING -> {
                            // Starts the ten-second points timer for the current package; PAUSED
                            // and IDLE dispose it through the shared subscription.
                            this@VideoDetailPlayer.videoPackage?.let { awardPointsDelayed(it) }
                            // 开始播放时暂停音频播放器
                            SPIInstance.audioPlayer?.pause()
                        }

                        VideoView.STATE_PAUSED -> subscription?.dispose()

                        VideoView.STATE_PLAYBACK_COMPLETED -> playStateListener?.onCompletion()

                        else -> {}
                    }
                }
            })
            videoController?.let {
                setVideoController(it)
            }

            setProgressManager(ProgressManagerImpl())
        }

    }

    fun getCurrentPositionString(): String? {
        return controlView?.getCurrentPositionToString()
    }
    fun getDurationString(): String? {
        return controlView?.getDurationToString()
    }

}
