/*
 * Handles a DisableNativeRefreshEvent by disabling whatever view readViewState returns, if any.
 */
package cn.com.elrotor.mobile.common.webview

import android.view.View
import androidx.compose.runtime.MutableState
import cn.com.elrotor.mobile.common.webview.javascriptinterface.DisableNativeRefreshEvent

class VocWebViewComposableVocWebViewComposableLambdaLambdaInlinedOnClosure47x46x1(
    private val currentViewState: MutableState<View?>
) : (Any) -> Unit {
    override fun invoke(event: Any) {
        // Any other event type throws ClassCastException here.
        event as DisableNativeRefreshEvent
        currentViewState.readViewState()?.isEnabled = false
    }
}
