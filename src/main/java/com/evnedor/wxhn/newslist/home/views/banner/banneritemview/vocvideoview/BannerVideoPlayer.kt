/*
 * Keeps one video view and controller shared by all banners, created on first access to instance.
 * Both play methods stop the current playback, set a cache proxy URL, move the view into the
 * caller's container and start it. The state listener turns library play states into playState, a
 * Compose state the UI observes. It also applies the stored mute flag once state 1 is reached.
 * release drops the view and controller, so the next play call rebuilds them through initPlayer.
 */
package com.evnedor.wxhn.newslist.home.views.banner.banneritemview.vocvideoview

import android.view.ViewGroup

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.internal.StabilityInferred

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.videoplayer.XhnVideoView
import cn.com.elrotor.mobile.videoplayer.util.VideoUtils
import cn.com.elrotor.mobile.videoplayer.util.cache.ProxyVideoCacheManager
import cn.com.elrotor.mobile.videoplayer.view.BannerPrepareView

import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

import xyz.doikki.videoplayer.player.BaseVideoView

/**
 * 单例 一个屏幕只能有一个播放器
 */
@StabilityInferred(parameters = 0)
class BannerVideoPlayer {
    companion object {
        @JvmStatic
        val instance: BannerVideoPlayer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val player = BannerVideoPlayer()
            player.initPlayer()
            player
        }
    }

    private var videoView: XhnVideoView? = null
    private var controller: BannerVideoController? = null
    private var prepareComponent: BannerPrepareView? = null
    var currentUrl: String = ""
    private var mute = true
    var playState = mutableStateOf(0)

    private fun initPlayer() {
        // After release sets videoView to null, this branch builds a new view and controller on
        // the next play call.
        if (videoView == null) {
            controller = BannerVideoController(ComposeBaseApplication.instance!!)
            videoView = XhnVideoView(ComposeBaseApplication.instance!!).apply {
                this.setScreenScaleType(5)
                setVideoController(controller)
                setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
                    // maps the video view's play states onto the banner's play state
                    override fun onPlayStateChanged(playState: Int) {
                        // States -1 and 5 both become 5, while 0 and 3 pass through. State 1 only
                        // applies mute, and other states leave playState unchanged.
                        when(playState){
                            -1 -> {
                                this@BannerVideoPlayer.playState.value = 5
                            }
                            0 -> {
                                this@BannerVideoPlayer.playState.value = 0
                            }
                            1 -> {
                                this@BannerVideoPlayer.videoView?.setMute(mute)
                            }
                            3 -> {
                                this@BannerVideoPlayer.playState.value = 3
                            }
                            5 -> {
                                this@BannerVideoPlayer.playState.value = 5
                            }
                            else -> {}
                        }
                    }
                })
            }
        }
    }

    val isPlaying
        get() = videoView?.isPlaying ?: false

    fun pausePlayer() {
        videoView?.pause()
    }

    fun release() {
        // Clearing currentUrl and playState makes observers see an idle player.
        currentUrl = ""
        videoView?.release()
        this.videoView = null;
        controller = null
        playState.value = 0
    }

    fun resumePlayer() {
        videoView?.resume()
    }

    fun playInContainer(playerContainer: ViewGroup, videoUrl:String, mute:Boolean) {
        initPlayer()
        // Stored before start, so the listener applies it when state 1 arrives.
        this.mute = mute
        videoView?.apply {
            // Inside apply this is the video view's own release, so the singleton keeps its view
            // and controller.
            release()
            currentUrl = videoUrl
            setEnableAudioFocus(false)
            setUrl(ProxyVideoCacheManager.getProxyUrl(videoUrl))
            // Detaching first lets one view move between banners. Index 0 places it beneath the
            // container's other children.
            VideoUtils.removeViewFromParent(this)
            //将视频控件添加到容器中进行播放
            playerContainer.addView(this, 0)
            start()
        }
    }

    fun playWithPrepareView(
        prepareView:BannerPrepareView,
        playerContainer: ViewGroup,
        videoUrl: String,
        mute: Boolean
    ) {
        initPlayer()
        this.mute = mute
        videoView?.apply {
            release()
            currentUrl = videoUrl
            setEnableAudioFocus(false)
            setUrl(ProxyVideoCacheManager.getProxyUrl(videoUrl))
            // The prepare view of the previous call is taken off the shared controller first.
            prepareComponent?.let { controller?.removeControlComponent(it) }
            prepareComponent = prepareView
            controller?.addControlComponent(prepareView, true)
            VideoUtils.removeViewFromParent(this)
            //将视频控件添加到容器中进行播放
            playerContainer.addView(this, 0)
            start()
        }
    }
}
