/*
 * Supplies the Android view behind a Compose web view and reuses it across compositions. Invoking
 * the instance emits an AndroidView whose factory calls obtainView. obtainView looks up viewCache
 * by the outer context and key. On a hit it detaches the cached view, re-binds its web view to
 * this call's callbacks and states, and returns it without loading anything. On a miss it creates
 * and initializes a web view, loads url or html, wraps it with wrapRefreshView and caches the
 * result. The update block copies refreshingState into a SwipeRefreshLayout.
 */
package cn.com.elrotor.mobile.common.webview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus
import cn.com.elrotor.mobile.common.webview.javascriptinterface.WebActivityFunctionsInterface
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.util.HashMap

/**
 * Callbacks are held as State and read through value only when they fire, so the lambda current at
 * that moment is used rather than the one present when the view was built.
 */
internal class VocWebViewComposableVocWebViewComposableClosure4x1x4(
    private val context: Context,
    private val key: String,
    private val onCreated: State<((WebView) -> Unit)?>,
    private val viewState: VocWebViewState,
    private val onPageFinished: State<((WebView) -> Unit)?>,
    private val onUrlChanged: State<((String?) -> Unit)?>,
    private val onPageStarted: State<((String?) -> Unit)?>,
    private val onTitleChanged: State<((String?) -> Unit)?>,
    private val onProgressChanged: State<((Int) -> Unit)?>,
    private val shouldOverrideUrl: State<((WebView, String) -> Boolean)?>,
    private val onScaleChanged: State<((Float) -> Unit)?>,
    private val webActivityFunctions: WebActivityFunctionsInterface?,
    private val paging: Boolean,
    private val parentGroup: ViewGroup?,
    private val supportNestedScroll: Boolean,
    private val url: String?,
    private val html: String?,
    private val refreshType: VocWebViewRefreshType,
    private val viewStatus: MutableState<ViewStatus>,
    private val webViewState: MutableState<VocWebView?>,
    private val progressState: MutableFloatState,
    private val urlState: MutableState<String>,
    private val refreshingState: MutableState<Boolean>,
    private val currentViewState: MutableState<View?>,
    private val titleState: MutableState<String?>
) : @Composable () -> Unit {
    companion object {
        fun obtainView(
            key: String,
            webActivityFunctions: WebActivityFunctionsInterface?,
            paging: Boolean,
            parentGroup: ViewGroup?,
            onCreated: State<((WebView) -> Unit)?>,
            viewState: VocWebViewState,
            onPageFinished: State<((WebView) -> Unit)?>,
            onUrlChanged: State<((String?) -> Unit)?>,
            onPageStarted: State<((String?) -> Unit)?>,
            onTitleChanged: State<((String?) -> Unit)?>,
            onProgressChanged: State<((Int) -> Unit)?>,
            shouldOverrideUrl: State<((WebView, String) -> Boolean)?>,
            onScaleChanged: State<((Float) -> Unit)?>,
            viewStatus: MutableState<ViewStatus>,
            url: String?,
            html: String?,
            refreshType: VocWebViewRefreshType,
            context: Context,
            webViewState: MutableState<VocWebView?>,
            progressState: MutableFloatState,
            urlState: MutableState<String>,
            refreshingState: MutableState<Boolean>,
            currentViewState: MutableState<View?>,
            supportNestedScroll: Boolean,
            titleState: MutableState<String?>,
            newContext: Context
        ): View {
            // Only the lookup runs under the lock; the rebinding below happens outside it.
            synchronized(viewCache) {
                viewCache[context]?.get(key)
            }?.let { existingView ->
                (existingView.parent as? ViewGroup)?.removeView(existingView)
                // A cached refresh layout wraps the web view as its first child
                val cachedWebView = if (existingView is SmartRefreshLayout) {
                    // If the first child is not a VocWebView, or the cached view is neither type,
                    // cachedWebView is null and the rebinding and status update are skipped, yet
                    // the view is still returned.
                    existingView.getChildAt(0) as? VocWebView
                } else {
                    existingView as? VocWebView
                }
                cachedWebView?.let { webView ->
                    webViewState.value = webView
                    onCreated.value?.invoke(webView)
                    // Runs the same initWebView call as the creation path, passing this call's
                    // callbacks and state holders in place of those the cached view was first set
                    // up with.
                    initWebView(
                        webView,
                        viewState,
                        onPageFinished,
                        onUrlChanged,
                        onPageStarted,
                        onTitleChanged,
                        onProgressChanged,
                        shouldOverrideUrl,
                        onScaleChanged,
                        viewStatus,
                        { progressState.setProgress(it) },
                        { urlState.setUrlState(it) },
                        { refreshingState.setFlagState(it) },
                        { currentViewState.readViewState() }
                    )
                    // No load happens on a hit, so the cached page stays as it was and the status
                    // goes straight to SHOW_CONTENT.
                    viewStatus.value = ViewStatus.SHOW_CONTENT
                }
                if (existingView is SmartRefreshLayout) {
                    // currentViewState changes only for a refresh-layout wrapper; a bare cached
                    // web view leaves it untouched.
                    currentViewState.value = existingView
                }
                // Returning here skips creation, loading and the cache write.
                return existingView
            }
            // A web view is built fresh when webActivityFunctions is given and otherwise comes
            // from WebViewPool; the teardown runnable mirrors this by destroying the former and
            // recycling the latter.
            val webView = webActivityFunctions?.let {
                VocWebView(newContext, null, paging, parentGroup, it)
            } ?: WebViewPool.obtain(newContext, paging, parentGroup)
            webView.setIsSupportedNestedScroll(supportNestedScroll)
            webView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The state is set and onCreated fires before initWebView and before any content
            // loads.
            webViewState.value = webView
            onCreated.value?.invoke(webView)
            initWebView(
                webView,
                viewState,
                onPageFinished,
                onUrlChanged,
                onPageStarted,
                onTitleChanged,
                onProgressChanged,
                shouldOverrideUrl,
                onScaleChanged,
                viewStatus,
                { progressState.setProgress(it) },
                { urlState.setUrlState(it) },
                { refreshingState.setFlagState(it) },
                { currentViewState.readViewState() }
            )
            // url wins over html: html is used only when url is null or empty, and when both are
            // empty nothing loads. For url = "" and html = "<p>hi</p>" the second branch runs.
            when {
                !url.isNullOrEmpty() -> {
                    webView.loadUrl(url)
                    titleState.value = url
                }

                // The asset base URL lets relative references in the html resolve against files
                // under the app's assets folder.
                !html.isNullOrEmpty() -> webView.loadDataWithBaseURL(
                    "file:///android_asset/",
                    html,
                    "text/html",
                    "utf-8",
                    null
                )
            }
            // wrapRefreshView returns a pair: first is the view given to AndroidView and cached,
            // second is stored in currentViewState. The refresh lambda flags refreshing before
            // reloading.
            val contentView = wrapRefreshView(newContext, webView, refreshType) {
                refreshingState.setFlagState(true)
                webView.reload()
            }.also { currentViewState.value = it.second }
                .first
            synchronized(viewCache) {
                // The cache is keyed by the outer context, not the factory's newContext, and the
                // per-context map is created on first use.
                viewCache.getOrPut(context) { HashMap() }[key] = contentView
            }
            return contentView
        }
    }

    @Composable
    override fun invoke() {
        composeContent()
    }

    @Composable
    private fun composeContent() {
        // onRelease is empty, so releasing the node leaves the view in viewCache and does not tear
        // down its web view.
        AndroidView(
            factory = { newContext ->
                obtainView(
                    key = key,
                    url = url,
                    html = html,
                    context = context,
                    parentGroup = parentGroup,
                    webViewState = webViewState,
                    progressState = progressState,
                    urlState = urlState,
                    refreshingState = refreshingState,
                    currentViewState = currentViewState,
                    viewStatus = viewStatus,
                    viewState = viewState,
                    onCreated = onCreated,
                    onPageFinished = onPageFinished,
                    onUrlChanged = onUrlChanged,
                    onPageStarted = onPageStarted,
                    onTitleChanged = onTitleChanged,
                    onProgressChanged = onProgressChanged,
                    shouldOverrideUrl = shouldOverrideUrl,
                    onScaleChanged = onScaleChanged,
                    webActivityFunctions = webActivityFunctions,
                    paging = paging,
                    supportNestedScroll = supportNestedScroll,
                    refreshType = refreshType,
                    titleState = titleState,
                    newContext = newContext
                )
            },
            modifier = Modifier.fillMaxSize(),
            onRelease = { },
            update = { view ->
                if (view is SwipeRefreshLayout) {
                    // Only a SwipeRefreshLayout is updated; a SmartRefreshLayout wrapper does not
                    // get its refreshing flag set here.
                    view.isRefreshing = refreshingState.readFlagState()
                }
            }
        )
    }
}
