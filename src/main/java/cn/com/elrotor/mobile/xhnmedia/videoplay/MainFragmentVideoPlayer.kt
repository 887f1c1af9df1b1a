/*
 * Keeps one looping home-page player that is moved between list rows, without a progress-reporting
 * control view. getInstance creates it, runs setupPlayer and registers it on the RxBus, so pause
 * events posted there stop playback. startVideo releases the old playback, reparents the single
 * view into the given row and starts it. release frees the view and clears the singleton.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.common.rxbusevent.PauseHomePlayVideoEvent
import cn.com.elrotor.mobile.common.rxbusevent.PausePlayVideoEvent
import cn.com.elrotor.mobile.videoplayer.XhnVideoView
import cn.com.elrotor.mobile.videoplayer.util.VideoUtils
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.detail.controller.TikTokController
import cn.com.elrotor.mobile.xhnmedia.witness.detail.weight.TikTokRenderViewFactory
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel
import com.evnedor.wxhn.newslist.willremove.wenzheng.BenTiktok2Adapter

/**
 * 首页mainFragment内视频播放控制
 */
class MainFragmentVideoPlayer {
    var videoView: XhnVideoView? = null
    var controller: TikTokController? = null

    companion object {
        private var instance: MainFragmentVideoPlayer? = null

        fun getInstance(): MainFragmentVideoPlayer {
            synchronized(MainFragmentVideoPlayer::class.java) {
                if (instance == null) {
                    MainFragmentVideoPlayer().apply {
                        instance = this
                        setupPlayer()
                    }
                    // Registration happens only when a new instance is created, after its views
                    // are built, so the subscribe handlers find a ready view.
                    RxBus.getDefault().register(instance)
                }
            }
            return instance!!
        }
    }

    fun setupPlayer() {
        controller = TikTokController(ComposeBaseApplication.instance!!)
        videoView = XhnVideoView(ComposeBaseApplication.instance!!).apply {
            // Looping makes each video start over by itself when it ends.
            setLooping(true)
            setRenderViewFactory(TikTokRenderViewFactory())
            setVideoController(controller)
            setPlayerBackgroundColor(ComposeBaseApplication.instance!!.getColor(R.color.ben_video_bg))
        }
    }

    fun release() {
        videoView?.release()
        // After this, calls on the old object do nothing; the next getInstance builds and
        // registers a new one.
        instance = null
        videoView = null
        controller = null
    }

    /**
     * Both bus events lead to the same pause; the event value is not read, so null is accepted.
     */
    @Subscribe
    fun onPauseHomeVideoEvent(event: PauseHomePlayVideoEvent?) {
        pause()
    }

    @Subscribe
    fun onPausePlayVideoEvent(event: PausePlayVideoEvent?) {
        pause()
    }

    fun pause() {
        videoView?.pause()
    }

    fun resume() {
        videoView?.also {
            it.resume()
        }
    }

    fun startVideo(
        viewHolder: BenTiktok2Adapter.ViewHolder,
        data: VideoViewModel
    ) {
        // Release the old source, set the new one, move the view into the row at index 0 and
        // start; nothing happens if videoView is null.
        videoView?.also {
            it.release()
            it.setVideoPackage(data.videoPackage)
            VideoUtils.removeFromParent(it)
            // Live items use the live package URL, others the video package URL.
            if (data.isLiveVideo()) {
                it.setUrl(data.livePackage.url)
            } else {
                it.setUrl(data.videoPackage.video.url)
            }
            controller?.addControlComponent(viewHolder.videoView, true)
            viewHolder.container.addView(it, 0)
            it.start()
        }
    }

}
