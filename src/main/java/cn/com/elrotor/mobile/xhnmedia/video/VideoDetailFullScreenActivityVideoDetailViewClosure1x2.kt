/*
 * Composable lambda that shows the playback-speed bottom dialog, binding its speed, visibility and
 * dispose flags to states owned by the caller.
 */
package cn.com.elrotor.mobile.xhnmedia.video

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose.pureModelBottomDialogCompose

internal class VideoDetailFullScreenActivityVideoDetailViewClosure1x2(
    private val floatState: MutableFloatState,
    private val showState: MutableState<Boolean>,
    private val dismissState: MutableState<Boolean>,
    private val scrollState: MutableState<Boolean>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // When the dialog calls updateVideoPlayerState, scrollState is set to true and
        // dismissState is reset to false; these writes happen only inside that callback, never
        // during recomposition.
        pureModelBottomDialogCompose(
            speedValue = floatState,
            visible = showState,
            dispose = dismissState,
            updateVideoPlayerState = {
                scrollState.value = true
                dismissState.value = false
            },
        )
    }
}
