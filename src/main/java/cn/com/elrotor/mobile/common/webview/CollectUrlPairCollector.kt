/*
 * Loads each new (url, html) pair from a flow into the web view. A non-empty url that differs from
 * what readTitleState returns is loaded and stored in urlState; otherwise html may be loaded.
 */
package cn.com.elrotor.mobile.common.webview

import androidx.compose.runtime.MutableState
import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector

internal class CollectUrlPairCollector(
    private val webView: VocWebView,
    private val urlState: MutableState<String?>
) : FlowCollector<Pair<String?, String?>> {
    override suspend fun emit(value: Pair<String?, String?>) {
        collectUrlPair(value)
    }

    private fun collectUrlPair(pair: Pair<String?, String?>) {
        when {
            !pair.first.isNullOrEmpty() && pair.first != urlState.readTitleState() -> {
                webView.loadUrl(pair.first!!)
                urlState.value = pair.first
            }

            // Html loads only when url is null or empty, so a non-empty url equal to the stored
            // one changes nothing, even if html changed.
            !pair.second.isNullOrEmpty() && pair.first.isNullOrEmpty() -> webView.loadDataWithBaseURL(
                "file:///android_asset/",
                pair.second!!,
                "text/html",
                "utf-8",
                null
            )
        }
    }
}
