/*
 * Wraps pureModelBottomDialogCompose as a composable lambda and passes it the caller's speed,
 * visibility and dialog states. Its update callback re-enables pager scrolling and clears
 * dialogShown.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose.pureModelBottomDialogCompose

/**
 * sheetVisible goes to the dialog's visible parameter and dialogShown to its dispose parameter.
 */
internal class VideoPlayerHomeComposableV1VideoPlayerHomeComposableV1Closure1x1x4(
    private val speedValue: MutableFloatState,
    private val sheetVisible: MutableState<Boolean>,
    private val dialogShown: MutableState<Boolean>,
    private val scrollEnabled: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = renderDialog()

    @Composable
    private fun renderDialog() {
        pureModelBottomDialogCompose(
            speedValue = speedValue,
            visible = sheetVisible,
            dispose = dialogShown,
            updateVideoPlayerState = {
                scrollEnabled.value = true
                dialogShown.value = false
            }
        )
    }
}
