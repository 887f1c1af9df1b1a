/*
 * Keeps one shared player for the vertical feed and moves that single view into whichever list row
 * should play. getInstance builds an XhnVideoView driven by a TikTokController that carries a
 * VodPlayerHomeControlView. startVideo reparents the view into a row and starts the new source
 * there. Progress callbacks from the control view report play time to VideoStatisticsManager.
 * release tears everything down and clears the singleton, so the next getInstance builds a fresh
 * player.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.common.services.video.VideoPlayStateListener
import cn.com.elrotor.mobile.videoplayer.XhnVideoView
import cn.com.elrotor.mobile.videoplayer.util.VideoUtils
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose.ProgressCallBack
import cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose.VodPlayerHomeControlView
import cn.com.elrotor.mobile.xhnmedia.videoplay.videostatistics.VideoStatisticsManager
import cn.com.elrotor.mobile.xhnmedia.witness.detail.controller.TikTokController
import cn.com.elrotor.mobile.xhnmedia.witness.detail.weight.TikTokRenderViewFactory
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel
import com.evnedor.wxhn.newslist.willremove.wenzheng.BenTiktok2Adapter
import xyz.doikki.videoplayer.player.BaseVideoView

class BenVideoPlayer : ProgressCallBack {
    var videoView: XhnVideoView? = null
    var controller: TikTokController? = null
    private var controlView: VodPlayerHomeControlView? = null

    companion object {
        /**
         * The single shared player; release sets this back to null so a later getInstance rebuilds
         * it.
         */
        private var instance: BenVideoPlayer? = null

        fun getInstance(): BenVideoPlayer {
            synchronized(BenVideoPlayer::class.java) {
                if (instance == null) {
                    BenVideoPlayer().apply {
                        instance = this
                        setupPlayer()
                    }
                }
            }
            return instance!!
        }

        fun isInstanceNull() = instance == null
    }

    private var stateListener: VideoPlayStateListener? = null

    /**
     * The control view calls this with positions; the values are ignored and each call only
     * reports play time.
     */
    override fun onProgressUpdate(current: Int, total: Int) {
        VideoStatisticsManager.reportPlayTime()
    }


    /**
     * The order matters: the control view exists before the controller adds it, and the controller
     * exists before it is handed to the video view.
     */
    fun setupPlayer() {
        controlView =
            VodPlayerHomeControlView(ComposeBaseApplication.instance!!, false, this@BenVideoPlayer)
        controller = TikTokController(ComposeBaseApplication.instance!!).apply {
            addControlComponent(controlView)
        }
        videoView = XhnVideoView(ComposeBaseApplication.instance!!).apply {
            setRenderViewFactory(TikTokRenderViewFactory())
            setVideoController(controller)
            setPlayerBackgroundColor(ComposeBaseApplication.instance!!.getColor(R.color.ben_video_bg))
        }
    }

    fun setStateListener(listener: VideoPlayStateListener?) {
        stateListener = listener
    }

    fun isFullScreen(): Boolean = videoView?.isFullScreen ?: false


    fun isPlaying(): Boolean = videoView?.isPlaying ?: false

    fun pause() {
        videoView?.pause()
    }

    fun replay() {
        videoView?.replay(true)
    }

    fun resume() {
        videoView?.resume()
    }

    /**
     * Because the fields become null, any reference still held afterwards turns every call into a
     * no-op through the safe calls; accumulated play time is also reset.
     */
    fun release() {
        videoView?.release()
        controlView?.release()
        controlView = null
        instance = null
        videoView = null
        controller = null
        VideoStatisticsManager.resetPlayTime()
    }


    override fun onPlayerStateChanged(state: Int) {

    }


    fun startVideo(
        viewHolder: BenTiktok2Adapter.ViewHolder,
        data: VideoViewModel,
        listener:VideoPlayStateListener? = null
    ) {
        // Does nothing once release has cleared videoView.
        videoView?.also {
            // The same view is reused for every row, so earlier playback is released before the
            // new package and URL are set.
            it.release()
            it.setVideoPackage(data.videoPackage)
            // Only playback completion is forwarded, and it goes to the listener argument, not to
            // stateListener.
            it.setOnStateChangeListener(object :
                BaseVideoView.SimpleOnStateChangeListener() {
                override fun onPlayStateChanged(playState: Int) {
                    if (playState == BaseVideoView.STATE_PLAYBACK_COMPLETED) {
                        listener?.onCompletion()
                    }
                }
            })
            // Detaches the view from the previous row so it can be added to this row's container.
            VideoUtils.removeFromParent(it)
            // Live items play the live package URL; all others play the video package URL.
            if (data.isLiveVideo()) {
                it.setUrl(data.livePackage.url)
            } else {
                it.setUrl(data.videoPackage.video.url)
            }
            controller?.addControlComponent(viewHolder.videoView, true)
            // Index 0 puts the player first among the container's children, so the row's other
            // children draw above it.
            viewHolder.container.addView(it, 0)
            it.start()
        }
    }


}
