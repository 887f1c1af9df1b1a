package cn.com.elrotor.mobile.common.webview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.drop

/**
 * Reloads the web view when the url or html inputs change after creation.
 */
internal class VocWebViewComposableVocWebViewComposableClosure5x1x2(
    private val url: State<String?>,
    private val html: State<String?>,
    private val urlState: MutableState<String?>
) : suspend (VocWebView) -> Unit {
    /**
     * drop(1) skips the first value; the view loads that content itself when it is created.
     */
    override suspend fun invoke(webView: VocWebView) {
        // The first emission is skipped; the initial content is loaded when the view is created
        snapshotFlow { url.value to html.value }
            .drop(1)
            .collect(CollectUrlPairCollector(webView, urlState))
    }
}
