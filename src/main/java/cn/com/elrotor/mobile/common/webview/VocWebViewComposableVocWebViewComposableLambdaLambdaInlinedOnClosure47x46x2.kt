/*
 * Turns a word-size event into a WebView text-zoom percentage, then has the page report its height
 * again through a JavaScript call.
 */
package cn.com.elrotor.mobile.common.webview

import androidx.compose.runtime.MutableState
import cn.com.elrotor.composebase.rxbus.SubscriptionBuilder
import cn.com.elrotor.mobile.common.rxbusevent.WordSizeEvent
import cn.com.elrotor.mobile.common.views.changesize.ChangeSizeFrameLayout

/**
 * 处理WordSizeEvent交互
 */
class VocWebViewComposableVocWebViewComposableLambdaLambdaInlinedOnClosure47x46x2(
    private val builder: SubscriptionBuilder,
    private val state: MutableState<VocWebView?>
) : (Any) -> Unit {

    private fun handleWordSize(event: WordSizeEvent) {
        // Converts the scale to a percent and truncates it, so a scale of 1.5 becomes 150.
        val wordSizeLevel =
            ChangeSizeFrameLayout.getTextScale(event.wordSize)
                .toDouble().times(100).toInt()

        state.readWebViewState()?.settings?.textZoom = wordSizeLevel

        state.value?.loadUrl("javascript:vmobile.resize(document.documentElement.offsetHeight)")
    }

    override fun invoke(event: Any) {
        // The cast is outside runCatching, so an event of another type throws here, while any
        // failure inside handleWordSize is swallowed.
        val wordSizeEvent = event as WordSizeEvent
        kotlin.runCatching {
            handleWordSize(wordSizeEvent)
        }
    }
}
