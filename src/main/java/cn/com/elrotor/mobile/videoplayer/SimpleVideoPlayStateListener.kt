/*
 * Empty defaults let a subclass override only the states it needs. Calls funnel into one another:
 * pause() reaches onPaused, and onComplete goes through onCompletion to onPlayCompletion.
 */
package cn.com.elrotor.mobile.videoplayer

import cn.com.elrotor.mobile.common.services.video.VideoPlayStateListener

/**
 * Play-state callbacks of the shared players with empty defaults, so a caller overrides only the
 * states it needs. The completion callbacks the players use under different names all end in
 * [onPlayCompletion].
 */
open class SimpleVideoPlayStateListener : VideoPlayStateListener {
    override fun onStart() {}

    open fun onPreparing() {}

    override fun onPrepared() {}

    open fun onPlaying() {}

    override fun onResume() {}

    open fun onPaused() {}

    override fun pause() {
        onPaused()
    }

    open fun onComplete() {
        onCompletion()
    }

    /**
     * An override that does not call super here cuts off onPlayCompletion for both completion
     * paths.
     */
    override fun onCompletion() {
        onPlayCompletion()
    }

    open fun onPlayCompletion() {}

    override fun onError() {}
}
