/*
 * Comment dialog callback that mirrors the dialog's visibility into the given boolean state: true
 * on show, false on dismiss.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose

import androidx.compose.runtime.MutableState
import cn.com.elrotor.mobile.common.services.comment.CommentShowCallBack

class VideoPlayerHomeCoverComposableVideoPlayerHomeCoverComposableClosure1x4x2x1x1(val state: MutableState<Boolean>) :
    CommentShowCallBack {
    override fun show() {
        state.value = true
    }

    override fun dismiss() {
        state.value = false
    }
}
