/*
 * Keeps one shared VideoView for the banner carousel, built lazily by obtain() and reused for
 * every banner item. play() moves that view into the given container, swaps in the item's prepare
 * component and starts the URL through the proxy cache. When playback completes, or three seconds
 * after an error, it posts BannerVideoNextEvent on RxBus so the banner can advance. videoUrl
 * remembers the current source, so repeated play() calls for the same item do nothing until
 * stopAndReset() clears it.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.banner.banneritemview.vocvideoview

import android.os.Handler
import android.view.ViewGroup
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.common.rxbusevent.video.BannerVideoNextEvent
import cn.com.elrotor.mobile.videoplayer.util.VideoUtils
import cn.com.elrotor.mobile.videoplayer.util.cache.ProxyVideoCacheManager
import cn.com.elrotor.mobile.videoplayer.view.BannerPrepareView
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

/** banner 播放 */
class BannerVideoPlayerV2 {

    companion object {
        private var instance: BannerVideoPlayerV2? = null

        /**
         * The lock guards creation, so createPlayer runs once per instance; after release() the
         * next call builds a fresh player and controller.
         */
        fun obtain(): BannerVideoPlayerV2 {
            synchronized(BannerVideoPlayerV2::class.java) {
                if (instance == null) {
                    instance = BannerVideoPlayerV2()
                    instance!!.createPlayer()
                }
            }
            return instance!!
        }
    }
    private var controller: BannerVideoController? = null
    private var videoView: VideoView? = null
    private var videoUrl: String = ""
    private var prepareComponent: BannerPrepareView? = null

    private fun createPlayer() {
        controller = BannerVideoController(BaseApplication.INSTANCE)

        videoView = VideoView(BaseApplication.INSTANCE)
        videoView?.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)
        videoView?.setVideoController(controller)
        videoView?.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {

            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    VideoView.STATE_PLAYBACK_COMPLETED -> {
                        RxBus.getDefault().post(BannerVideoNextEvent())
                    }
                    VideoView.STATE_PREPARING -> {
                        // Mute is set whenever a source begins preparing, so every banner video
                        // starts silent.
                        videoView?.setMute(true)
                    }
                    // 出错后延迟切换到下一条
                    VideoView.STATE_ERROR -> run {
                        Handler().postDelayed({ RxBus.getDefault().post(BannerVideoNextEvent()) }, 3000)
                    }
                }
            }
        })
    }

    fun release() {
        videoView?.release()
        // Clearing instance makes the next obtain() create a new player rather than return this
        // released one.
        instance = null
        controller = null
        videoView = null
    }

    /** 正在播放中  */
    fun isPlaying(): Boolean {
        return videoView?.isPlaying ?: false
    }

    fun pause() {
        videoView?.pause()
    }

    fun stopAndReset() {
        videoView?.release()
        // Resetting videoUrl lets a later play() with the same URL start again instead of
        // returning early at the equality check.
        videoUrl = ""
    }

    fun resume() {
        videoView?.resume()
    }

    fun play(
            prepareView: BannerPrepareView,
            playerContainer: ViewGroup,
            videoUrl: String
    ) {
        if (this.videoUrl == videoUrl) {
            return
        }
        this.videoUrl = videoUrl

        videoView?.let { videoView ->
            videoView.release()
            videoView.setEnableAudioFocus(false)

            videoView.setUrl(ProxyVideoCacheManager.getProxyUrl(videoUrl))
            // Only one prepare component stays attached: the previous item's is removed before the
            // new one is added.
            prepareComponent?.let { controller?.removeControlComponent(it) }
            prepareComponent = prepareView
            controller?.addControlComponent(prepareView, true)
            VideoUtils.removeViewFromParent(videoView)
            // Index 0 puts the video behind the container's existing children.
            playerContainer.addView(videoView, 0)
            videoView.start()
        }
    }
}
