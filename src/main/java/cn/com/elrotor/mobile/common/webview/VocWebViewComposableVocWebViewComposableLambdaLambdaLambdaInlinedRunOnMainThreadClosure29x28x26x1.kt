/*
 * Tears down the web view tied to one key. One built with webActivityFunctions is destroyed,
 * otherwise it is recycled into WebViewPool, matching how obtainView created it; then the state
 * and the viewCache entry are cleared.
 */
package cn.com.elrotor.mobile.common.webview

import android.content.Context
import androidx.compose.runtime.MutableState
import cn.com.elrotor.mobile.common.webview.javascriptinterface.WebActivityFunctionsInterface

class VocWebViewComposableVocWebViewComposableLambdaLambdaLambdaInlinedRunOnMainThreadClosure29x28x26x1(
    private val webViewState: MutableState<VocWebView?>,
    private val webActivityFunctions: WebActivityFunctionsInterface?,
    private val context: Context,
    private val key: String
) : Runnable {
    override fun run() {
        webViewState.readWebViewState()?.let {
            if (webActivityFunctions != null) {
                destroyWebView(it)
            } else {
                WebViewPool.recycle(it)
            }
        }
        webViewState.value = null
        synchronized(viewCache) {
            viewCache[context]?.let { keyViewCache ->
                keyViewCache.remove(key)
                // Removing the empty per-context map keeps the outer cache from holding contexts
                // that have no views.
                if (keyViewCache.isEmpty()) {
                    viewCache.remove(context)
                }
            }
        }
    }
}
