/*
 * Keeps one app-wide ad video player, created lazily with its view and banner controller, that
 * moves between containers as ads play. play and playWithPrepare reset the view, route the URL
 * through the cache proxy and attach the view at the bottom of the given container, and
 * playWithPrepare also swaps in a prepare view. A state listener mirrors playback into the Compose
 * playState and applies the stored mute flag once preparing begins. release drops the view, and
 * the next play rebuilds it through initPlayer.
 */
package com.evnedor.wxhn.newslist.home.views.ad

import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.videoplayer.XhnVideoView
import cn.com.elrotor.mobile.videoplayer.util.VideoUtils
import cn.com.elrotor.mobile.videoplayer.util.cache.ProxyVideoCacheManager
import cn.com.elrotor.mobile.videoplayer.view.BannerPrepareView
import com.evnedor.wxhn.newslist.home.views.banner.banneritemview.vocvideoview.BannerVideoController
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import xyz.doikki.videoplayer.player.BaseVideoView

/**
 * @Description: 广告视频播放器
 */
class AdVideoPlayer {
    /**
     * Null until initPlayer runs and again after release; every control call is skipped while it
     * is null.
     */
    private var videoView: XhnVideoView? = null
    /**
     * Last URL handed to play or playWithPrepare; empty once released.
     */
    var videoUrl = ""
    /**
     * Read by the listener when a new video starts preparing, so play stores it before calling
     * start.
     */
    private var mute = true

    // 播放状态
    var playState: MutableState<Int> = mutableStateOf(BaseVideoView.STATE_IDLE)
    private var bannerController: BannerVideoController? = null
    private var prepareComponent: BannerPrepareView? = null

    companion object {
        /**
         * Synchronized, so concurrent first accesses still build only one player, already
         * initialised through initPlayer.
         */
        private val lazyInstance: Lazy<AdVideoPlayer> =
            lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED, initializer = ::createPlayer)

        @JvmStatic
        val instance: AdVideoPlayer by lazyInstance

        private fun createPlayer(): AdVideoPlayer {
            val player = AdVideoPlayer()
            player.initPlayer()
            return player
        }
    }

    fun initPlayer() {
        // The guard makes repeated calls cheap and rebuilds the view and controller only after
        // release has cleared them.
        if (videoView == null) {
            bannerController = BannerVideoController(
                context = ComposeBaseApplication.instance!!
            )

            videoView =
                XhnVideoView(ComposeBaseApplication.instance!!).apply {
                    setScreenScaleType(BaseVideoView.SCREEN_SCALE_CENTER_CROP)
                    setVideoController(bannerController)
                    setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
                        override fun onPlayStateChanged(playState: Int) {
                            when (playState) {
                                // Errors are reported as completed, so observers treat a failed ad
                                // like one that finished.
                                BaseVideoView.STATE_ERROR -> {
                                    this@AdVideoPlayer.playState.value = BaseVideoView.STATE_PLAYBACK_COMPLETED
                                }

                                BaseVideoView.STATE_IDLE -> {
                                    this@AdVideoPlayer.playState.value = BaseVideoView.STATE_IDLE
                                }

                                BaseVideoView.STATE_PREPARING -> {
                                    // 开始准备时设置静音
                                    videoView?.setMute(mute)
                                }

                                BaseVideoView.STATE_PLAYING -> {
                                    this@AdVideoPlayer.playState.value = BaseVideoView.STATE_PLAYING
                                }

                                BaseVideoView.STATE_PLAYBACK_COMPLETED -> {
                                    this@AdVideoPlayer.playState.value = BaseVideoView.STATE_PLAYBACK_COMPLETED
                                }
                            }
                        }
                    })
                }
        }
    }

    fun isPlaying() = videoView?.isPlaying ?: false

    fun pause() {
        videoView?.pause()
    }

    fun release() {
        videoUrl = ""
        videoView?.release()
        videoView = null
        bannerController = null
        playState.value = BaseVideoView.STATE_IDLE
    }

    fun resume() {
        videoView?.resume()
    }

    fun play(playerContainer: ViewGroup, videoUrl: String, mute: Boolean) {
        initPlayer()
        this.mute = mute
        videoView?.run {
            // Inside run this resolves to the view's own release, not the player's, so the view
            // stays and only its previous playback is reset.
            release()
            this@AdVideoPlayer.videoUrl = videoUrl
            setEnableAudioFocus(false)
            setUrl(ProxyVideoCacheManager.getProxyUrl(videoUrl))
            // Detached first because a view can have only one parent; index 0 places it beneath
            // the container's other children.
            VideoUtils.removeFromParent(this)
            playerContainer.addView(this, 0)
            start()
        }
    }

    fun playWithPrepare(prepareView: BannerPrepareView, playerContainer: ViewGroup, videoUrl: String, mute: Boolean) {
        initPlayer()
        this.mute = mute
        videoView?.run {
            release()
            this@AdVideoPlayer.videoUrl = videoUrl
            setEnableAudioFocus(false)
            setUrl(ProxyVideoCacheManager.getProxyUrl(videoUrl))
            // Removes the previous prepare view so the controller holds only the latest one.
            prepareComponent?.let { bannerController?.removeControlComponent(it) }
            prepareComponent = prepareView
            bannerController?.addControlComponent(prepareView, true)
            VideoUtils.removeFromParent(this)
            playerContainer.addView(this@run, 0)
            start()
        }
    }
}
