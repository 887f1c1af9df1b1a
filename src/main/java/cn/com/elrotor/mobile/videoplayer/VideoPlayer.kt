/*
 * This file holds the process-wide video player. It builds one XhnVideoView together with its
 * controller, cover, control bar and float-window manager, and moves that view into whichever
 * container is asked to play. playVideo checks its input, resets or rebuilds the view, binds the
 * VideoPackage and picks a direct or cache-proxied URL. The caller then starts playback, as play()
 * does. The player-state callbacks set up in init carry mute, speed and state-listener updates
 * forward. Release is skipped while the float window is attached. The singleton is registered on
 * RxBus, so list refreshes release playback and pause events pause it.
 */
package cn.com.elrotor.mobile.videoplayer

import android.content.Context
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.mutableStateOf

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.newslist.basenewslist.events.send.NewsListRefreshedEvent
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.beans.VideoPackage
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.common.customview.NewsType
import cn.com.elrotor.mobile.common.rxbusevent.PausePlayVideoEvent
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.video.VideoPlayStateListener
import cn.com.elrotor.mobile.videoplayer.util.VideoUtils
import cn.com.elrotor.mobile.videoplayer.util.cache.ProgressManagerImpl
import cn.com.elrotor.mobile.videoplayer.util.cache.ProxyVideoCacheManager
import xyz.doikki.videocontroller.component.CompleteView
import xyz.doikki.videocontroller.component.ErrorView
import cn.com.elrotor.mobile.videoplayer.view.PrepareView
import xyz.doikki.videocontroller.component.TitleView
import cn.com.elrotor.mobile.videoplayer.view.VideoStandardVideoController
import cn.com.elrotor.mobile.videoplayer.view.VodControlView
import cn.com.elrotor.mobile.videoplayer.view.floatview.FloatVideoManager
import cn.com.elrotor.mobile.videoplayer.view.floatview.JumpNewsBean

import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

/**
 * Used as a singleton through getInstance(). Every field below is nullable because destroy()
 * clears them, and the next playVideo rebuilds them through init.
 */
@StabilityInferred(parameters = 0)
class VideoPlayer : VodControlView.OnRateSwitchListener, VodControlView.OnSpeedSwitchListener {
    private var context: Context? = null
    private var videoView: XhnVideoView? = null
    private var prepareView: PrepareView? = null
    private var vodControlView: VodControlView? = null
    private var controller: VideoStandardVideoController? = null
    private var stateListener: SimpleVideoPlayStateListener? = null
    private var floatVideoManager: FloatVideoManager? = null
    /**
     * Set by playVideo before init reads it. init uses it to choose the control components, and
     * the preparing callback uses it to decide how to handle mute.
     */
    private var orientationEnabled = false
    /**
     * playVideo resets this to 1.0 for each new video. onSpeedSwitched updates it, and it is
     * applied again on every STATE_PREPARING.
     */
    private var speed = 1.0f
    /**
     * Starts as true, so playback is muted by default. A player built with orientation enabled
     * sets it to false when it begins preparing.
     */
    private val mutedState = mutableStateOf(true)

    fun isMuted(): Boolean = mutedState.value

    /**
     * Does nothing until a view exists, so the flag and the view's mute state change together.
     */
    fun toggleMute() {
        if (videoView != null) {
            mutedState.value = !mutedState.value
            videoView?.setMute(mutedState.value)
        }
    }

    fun isFullScreen(): Boolean {
        return videoView?.isFullScreen ?: false
    }

    fun onBackPressed(): Boolean {
        return videoView?.onBackPressed() ?: false
    }

    fun pause() {
        videoView?.pause()
    }

    /**
     * Does nothing while the float manager reports that it is attached, leaving alone the view
     * that was handed to showFloat. Otherwise it releases the view and drops the state listener.
     */
    fun release() {
        if (isFloatingActive()) {
            return
        }
        videoView?.let {
            it.release()
        }
        stateListener = null
    }

    /**
     * Compares against the package's raw URL, not the proxy URL set on the view. A call with
     * another video's URL leaves the current playback alone.
     */
    fun releaseByUrl(url: String) {
        if (url == videoView?.getVideoPackage()?.video?.url) {
            release()
        }
    }

    fun replay() {
        videoView?.replay(true)
    }

    fun resume() {
        videoView?.resume()
    }

    fun setStateListener(listener: SimpleVideoPlayStateListener) {
        this.stateListener = listener
    }

    fun start() {
        videoView?.start()
    }

    fun isPlaying(): Boolean {
        return videoView?.isPlaying ?: false
    }

    fun showFloatingVideo(fromBack: Boolean, jumpNewsBean: JumpNewsBean) {
        floatVideoManager?.showFloat(videoView, fromBack, jumpNewsBean)
    }

    /**
     * playVideo only prepares the view and returns true when its input is usable; playback starts
     * here. If playVideo returns false, the toast has already been shown and nothing starts.
     */
    fun play(
        context: Context,
        videoBean: VideoPackage,
        playerContainer: ViewGroup,
        cover: PrepareView? = null,
        isLocal: Boolean = false,
        orientationEnabled: Boolean = false
    ) {
        val play = playVideo(
            context,
            videoBean,
            cover,
            playerContainer,
            isLocal,
            orientationEnabled = orientationEnabled
        )
        if (play) {
            videoView?.start()
        }
    }

    fun dockFloatVideo() {
        floatVideoManager?.hideFloat(videoView, controller)
    }

    /**
     * Points the view at the proxied form of the new rate's URL. It then replays with false,
     * unlike the true that replay() passes.
     */
    override fun onRateSwitched(url: String) {
        videoView?.setUrl(ProxyVideoCacheManager.getProxyUrl(url))
        videoView?.replay(false)
    }

    /**
     * The speed is stored as well as applied, so the next STATE_PREPARING sets it again on a
     * reloaded source.
     */
    override fun onSpeedSwitched(speed: Float) {
        this.speed = speed
        videoView?.speed = speed
    }

    fun isFloatingFor(newsId: String?): Boolean {
        return floatVideoManager?.matchesNewsId(newsId) ?: false
    }

    fun isFloatingActive(): Boolean {
        return floatVideoManager?.isAttached() ?: false
    }

    /**
     * The float manager gets the view and controller before release(), and the references are
     * nulled afterwards. Since videoView ends up null, the next playVideo goes through init again.
     */
    fun destroy() {
        floatVideoManager?.release(videoView, controller)
        release()
        vodControlView?.clear()
        videoView?.setVideoController(null)
        stateListener = null
        prepareView = null
        vodControlView = null
        controller?.removeAllViews()
        controller = null
        videoView = null
        floatVideoManager = null
    }

    /**
     * Called through the RxBus registration done in create(). The event content is ignored, and
     * any refresh releases playback.
     */
    @Subscribe
    fun onNewsListRefreshed(event: NewsListRefreshedEvent?) {
        release()
    }

    @Subscribe
    fun onPausePlayVideo(event: PausePlayVideoEvent?) {
        pause()
    }

    /**
     * Returns false for a null context or package, or for an empty URL. Otherwise it attaches the
     * view to playerContainer and returns true, and the caller must start playback itself.
     */
    fun playVideo(
        context: Context?,
        vp: VideoPackage?,
        view: PrepareView? = null,
        playerContainer: ViewGroup,
        directUrl: Boolean = false,
        orientationEnabled: Boolean = false
    ): Boolean {
        if (context == null || vp == null || vp.video.url.isEmpty()) {
            MyToast.show("视频走丢了，请稍后重试")
            return false
        } else {
            // Stored before init runs, because init reads this field to build the control bar and
            // choose its components.
            this.orientationEnabled = orientationEnabled
            speed = 1.0f
            // Brings back any floating view before the shared view is reused for the new video.
            dockFloatVideo()
            // The first call builds everything. Later calls release the current playback. They
            // rebuild only when the context differs, and with the same context the existing view,
            // controller and control bar are kept.
            if (videoView == null) {
                getInstance().init(context)
            } else {
                getInstance().release()
                if (this.context != context) {
                    //context发送改变时，需要重新初始化videoView
                    getInstance().init(context)
                }
            }
            vodControlView?.bindVideo(vp, directUrl)
            videoView?.let {
                it.setVideoPackage(vp)
                if (it.isFullScreen) {
                    it.stopFullScreen()
                }
                // With directUrl true, the URL in the package is played as is. Otherwise
                // ProxyVideoCacheManager wraps it, which is the same path used on rate switches.
                if (directUrl) {
                    it.setUrl(vp.video.url)
                } else {
                    it.setUrl(ProxyVideoCacheManager.getProxyUrl(vp.video.url))
                }
                // A cover passed in is added to the controller. Without one, the built-in
                // PrepareView gets the package data, but that view only exists when init ran with
                // orientation enabled; otherwise the safe call skips it.
                if (view != null) {
                    controller?.addControlComponent(view, true)
                } else {
                    prepareView?.setPreData(vp)
                }
                // The view is detached from any earlier container first, because a view can have
                // only one parent. It is inserted at index 0, below the container's other
                // children.
                VideoUtils.removeFromParent(it)
                playerContainer.addView(it, 0)
            }
            return true
        }
    }

    /**
     * The components are created in this order: control bar, controller, float manager, then view.
     * The view comes last because it is given the controller at the end. PrepareView and
     * CompleteView are added only when orientationEnabled is true.
     */
    private fun init(context: Context) {
        this.context = context
        vodControlView =
            VodControlView(context, orientationEnabled).apply {
                setRateSwitchListener(this@VideoPlayer)
                setSpeedSwitchListener(this@VideoPlayer)
            }
        controller = VideoStandardVideoController(context).apply {
            addControlComponent(ErrorView(context))
            //增加封面
            if (orientationEnabled) {//横版全屏视频，带有全屏按钮等因素
                prepareView = PrepareView(context)
                addControlComponent(prepareView!!) //准备播放界面
                addControlComponent(CompleteView(context)) //自动完成播放界面
            }
            addControlComponent(TitleView(context)) //标题栏
            addControlComponent(GestureView(context))
            addControlComponent(vodControlView) //点播控制条
            //根据屏幕方向自动进入/退出全屏
            setEnableOrientation(orientationEnabled)
        }
        // Closing the float window docks the view and then destroys the whole player. Jumping
        // opens the news detail for the given bean.
        floatVideoManager = FloatVideoManager(context, object : FloatVideoManager.Listener {
            override fun onClose() {
                dockFloatVideo()
                destroy()
            }

            override fun onJump(bean: JumpNewsBean?) {
                openNewsDetail(bean)
            }
        })
        videoView = XhnVideoView(context).apply {
            setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
                //播放器的各种状态,注意这里回调是针对播放器的
                override fun onPlayerStateChanged(playerState: Int) {
                    super.onPlayerStateChanged(playerState)
                    // The player state -1 gets the same handling as error or completion below. The
                    // listener is told playback completed, and an active float window is docked
                    // and the view released.
                    if (playerState == -1) {
                        stateListener?.onComplete()
                        if (isFloatingActive()) {
                            dockFloatVideo()
                            this@apply.release()
                        }
                    }
                }

                //播放器的各种状态,注意这里回调是针对controller的,也就是播放界面的
                override fun onPlayStateChanged(playState: Int) {
                    when (playState) {
                        // Going idle removes the shared view from its current container.
                        VideoView.STATE_IDLE -> {
                            VideoUtils.removeFromParent(videoView)
                        }
                        // A player built with orientation enabled records unmuted and shows the
                        // controller. Otherwise the stored mute flag is applied to the view, so a
                        // muted list keeps playing silently.
                        VideoView.STATE_PREPARING -> {
                            if (orientationEnabled) {
                                mutedState.value = false
                                vodControlView?.onOrientationPreparing()
                                controller?.show()
                            } else {
                                videoView?.setMute(mutedState.value)
                            }
                            videoView?.speed = this@VideoPlayer.speed
                            stateListener?.onPreparing()
                        }
                        VideoView.STATE_PREPARED -> stateListener?.onPrepared()
                        VideoView.STATE_PLAYING -> {
                            stateListener?.onPlaying()
                            // Pauses the separate audio player so that audio and video do not play
                            // at the same time.
                            SPIInstance.audioPlayer?.pause()
                        }
                        VideoView.STATE_PAUSED -> stateListener?.onPaused()
                        VideoView.STATE_ERROR, VideoView.STATE_PLAYBACK_COMPLETED -> {
                            stateListener?.onComplete()
                            if (isFloatingActive()) {
                                dockFloatVideo()
                                this@apply.release()
                            }
                        }
                    }
                }
            })
            // XhnVideoView's override adds its history component to this controller before handing
            // it on.
            setVideoController(controller) //设置控制器
            setProgressManager(ProgressManagerImpl()) //设置进度管理器
        }
    }

    companion object {
        /**
         * The synchronized lazy builds a single shared instance through create() the first time
         * getInstance() is called.
         */
        private val instanceLazy: Lazy<VideoPlayer> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { create() }
        @JvmStatic
        fun getInstance() = instanceLazy.value

        fun create(): VideoPlayer {
            return VideoPlayer().apply {
                RxBus.getDefault().register(this)
            }
        }

        const val REQUEST_CODE_FLOAT_PERMISSION = 10101
    }

    /**
     * A null bean does nothing. Missing news or category IDs become empty strings, and the route
     * always uses the video-detail news type.
     */
    private fun openNewsDetail(jumpNewsBean: JumpNewsBean?) {
        jumpNewsBean?.let {
            val mBaseRouter = BaseRouter().apply {
                newsId = it.newsId ?: ""
                classId = it.catId ?: ""
                newsType = NewsType.DETAIL_VIDEO
            }
            IntentUtil.route(ComposeBaseApplication.instance, mBaseRouter)
        }
    }
}
