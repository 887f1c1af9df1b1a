/*
 * A BaseVideoView that also tracks the VideoPackage being played. The package is registered as a
 * state-change listener, and a VideoHistoryController is attached to whatever controller is set.
 * setVideoPackage swaps the listener and passes history data to that controller. release() tells
 * the package its state is 0 and detaches it. VideoPlayer reads the package back to match URLs.
 */
package cn.com.elrotor.mobile.videoplayer

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.compose.runtime.internal.StabilityInferred

import cn.com.elrotor.mobile.common.beans.VideoPackage
import cn.com.elrotor.mobile.videoplayer.view.VideoHistoryController

import xyz.doikki.videoplayer.controller.BaseVideoController
import xyz.doikki.videoplayer.player.AbstractPlayer
import xyz.doikki.videoplayer.player.BaseVideoView

@StabilityInferred(parameters = 0)
class XhnVideoView : BaseVideoView<AbstractPlayer> {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
    /**
     * Replaced on each setVideoController. It stays null until a controller has been set, so any
     * history given before that is skipped.
     */
    private var historyController: VideoHistoryController? = null
    private var videoPackage: VideoPackage? = null

    fun getVideoPackage(): VideoPackage? {
        return videoPackage
    }

    /**
     * After the base release, the package is told its state is 0 and removed as a listener. Once
     * cleared, a second release skips this block.
     */
    override fun release() {
        super.release()
        if (videoPackage != null) {
            videoPackage!!.onPlayStateChanged(0)
            removeOnStateChangeListener(videoPackage!!)
            videoPackage = null
        }
    }

    /**
     * The history component is added before the base class takes the controller. A null controller
     * still creates a fresh history controller, but it is never attached.
     */
    override fun setVideoController(controller: BaseVideoController?) {
        historyController = VideoHistoryController()
        controller?.addControlComponent(historyController)
        super.setVideoController(controller)
    }

    /**
     * The previous package is unregistered first, so only one package listens at a time. History
     * is recorded only when the news ID is non-empty.
     */
    fun setVideoPackage(videoPackage: VideoPackage) {
        this.videoPackage?.let { removeOnStateChangeListener(it) }
        this.videoPackage = videoPackage
        addOnStateChangeListener(videoPackage)
        if (videoPackage.getNewsId().isNotEmpty()) {
            historyController?.setHistory(
                VideoHistoryData(
                    videoPackage.getNewsId(),
                    videoPackage.getVid(),
                    videoPackage.getClassId(),
                    videoPackage.video.duration
                )
            )
        }
    }

    fun setBackGround(color: Color) {

    }
}
