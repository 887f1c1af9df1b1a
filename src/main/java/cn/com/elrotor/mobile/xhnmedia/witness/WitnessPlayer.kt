/*
 * Keeps one shared VideoView and TikTokController, built by getInstance, and moves that single
 * view between list ViewHolders. startVideo releases the current playback and detaches the view
 * from its old parent. It then adds the holder's detail view as a control component and inserts
 * the video into the holder's container before starting. pause, resume and replay forward to the
 * view. release tears everything down and clears the singleton, so the next getInstance builds a
 * fresh player.
 */
package cn.com.elrotor.mobile.xhnmedia.witness

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.common.services.video.VideoPlayStateListener
import cn.com.elrotor.mobile.videoplayer.util.VideoUtils
import cn.com.elrotor.mobile.xhnmedia.witness.detail.adapter.Tiktok2Adapter
import cn.com.elrotor.mobile.xhnmedia.witness.detail.controller.TikTokController
import cn.com.elrotor.mobile.xhnmedia.witness.detail.weight.TikTokRenderViewFactory

import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class WitnessPlayer {
    private var controller: TikTokController? = null
    var videoView: VideoView? = null
        private set

    companion object {
        private var instance: WitnessPlayer? = null
        fun getInstance(): WitnessPlayer {
            synchronized(WitnessPlayer::class.java) {
                if (instance == null) {
                    instance = WitnessPlayer()
                    instance!!.init()
                }
            }
            return instance!!
        }
    }

    /**
     * 释放
     */
    fun release() {
        videoView?.release()
        // Clearing instance makes the next getInstance build and init a new player, while callers
        // still holding this object see a null videoView, so their calls do nothing.
        instance = null
        videoView = null
        controller = null
    }


    /**
     * 初始化播放器
     */
    fun init() {
        controller = TikTokController(ComposeBaseApplication.instance!!)
        videoView = VideoView(ComposeBaseApplication.instance!!).apply {
            setRenderViewFactory(TikTokRenderViewFactory())
            setVideoController(controller)
        }
    }


    /**
     * 暂停
     */
    fun pause() {
        videoView?.pause()
    }

    /**
     * 重播
     */
    fun replay() {
        videoView?.replay(true)
    }


    /**
     * 恢复播放
     */
    fun resume() {
        videoView?.resume()
    }

    /**
     * 开始播放视频
     */
    fun startVideo(
        viewHolder: Tiktok2Adapter.ViewHolder,
        data: Witness,
        listener: VideoPlayStateListener? = null
    ) {
        videoView?.run {
            release()
            setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
                override fun onPlayStateChanged(playState: Int) {
                    if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                        listener?.onPlayCompleted()
                    }
                }
            })
            // The single view may still sit in the previous holder's container, and Android's
            // addView rejects a child that already has a parent, so it must be detached first.
            VideoUtils.removeViewFromParent(this)
            setUrl(data.video)
            controller?.addControlComponent(viewHolder.detailView, true)
            // Index 0 draws the video beneath any other children already in the container.
            viewHolder.container.addView(this, 0)
            start()
        }
    }
}
