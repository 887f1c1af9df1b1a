/*
 * Shows a web page inside Compose and keeps one web view per host activity and page key in the
 * shared weak `viewCache`. `VocWebViewComposable` holds the latest callbacks in updated states and
 * builds the view through the content closure passed to `Tips`. It then drives that view from
 * lifecycle events, RxBus events and counters or strings on `VocWebViewState`. `initWebView`
 * routes `VocWebViewStatus` callbacks back into those states. `wrapRefreshView` and `hideView` add
 * and stop the optional refresh layout, and `destroyWebView` and `mainHandler` handle teardown on
 * the main thread.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package cn.com.elrotor.mobile.common.webview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.com.elrotor.composebase.composables.VisibilityComposable
import cn.com.elrotor.composebase.composables.findActivity
import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus
import cn.com.elrotor.composebase.rxbus.ObserveRxBusEvents
import cn.com.elrotor.composebase.tips.Tips
import cn.com.elrotor.mobile.common.rxbusevent.WordSizeEvent
import cn.com.elrotor.mobile.common.webview.javascriptinterface.DisableNativeRefreshEvent
import cn.com.elrotor.mobile.common.webview.javascriptinterface.WebActivityFunctionsInterface
import cn.com.elrotor.mobile.common.webview.utils.VocWebViewStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.collectLatest
import java.util.WeakHashMap

// Created views per host context, keyed by page key
internal val viewCache = WeakHashMap<Context, MutableMap<String, View>>()
/**
 * Bound to the main looper, so anything posted here runs on the UI thread; both the
 * off-main-thread destroy path and `runOnMainThread` use it.
 */
val mainHandler = Handler(Looper.getMainLooper())

/**
 * Content is chosen by `url`, then `localHtmlAssets`, then `html`, and the same order builds
 * `viewKey`. With all three null the key is "local_html_0", so two such instances in one activity
 * share a cache entry.
 */
@Composable
fun VocWebViewComposable(
    url: String? = null,
    html: String? = null,
    localHtmlAssets: String? = null,
    refreshType: VocWebViewRefreshType = VocWebViewRefreshType.NONE,
    targetUrl: String? = "",
    showLoading: Boolean = false,
    webViewState: VocWebViewState = rememberVocWebViewState(),
    onPageFinished: ((WebView) -> Unit)? = null,
    onPageStarted: ((String?) -> Unit)? = null,
    onTitleChanged: ((String?) -> Unit)? = null,
    onUrlChanged: ((String?) -> Unit)? = null,
    onProgressChanged: ((Int) -> Unit)? = null,
    shouldOverrideUrl: ((WebView, String) -> Boolean)? = null,
    interceptBackPress: Boolean = false,
    disableRefreshAfterZoom: Boolean = true,
    onScaleChanged: ((Float) -> Unit)? = null,
    container: ViewGroup? = null,
    beforeSetting: ((WebView) -> Unit)? = null,
    webActivityFunctionsInterface: WebActivityFunctionsInterface? = null,
    pagerState: PagerState? = null,
    headerContent: (@Composable () -> Unit)? = null
) {
    // Passed to the content closure.
    val hasPager = pagerState != null
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Used as the `viewCache` key, so cached views are grouped per activity when one is found.
    // Because the map is weak, a host's entry can go once that context is collected.
    val hostContext = remember(context) { context.findActivity() ?: context }
    // url first, then the local asset path, else a key derived from the html content
    val viewKey = url ?: localHtmlAssets ?: "local_html_${html?.hashCode() ?: 0}"
    // The web view outlives recompositions, so its callbacks read these states to always call the
    // caller's latest lambdas without rebuilding the view.
    val onPageFinishedState = rememberUpdatedState(onPageFinished)
    val onPageStartedState = rememberUpdatedState(onPageStarted)
    val onTitleChangedState = rememberUpdatedState(onTitleChanged)
    val onUrlChangedState = rememberUpdatedState(onUrlChanged)
    val onProgressChangedState = rememberUpdatedState(onProgressChanged)
    val shouldOverrideUrlState = rememberUpdatedState(shouldOverrideUrl)
    val onScaleChangedState = rememberUpdatedState(onScaleChanged)
    val beforeSettingState = rememberUpdatedState(beforeSetting)
    // Read by the loading collector so it sees the newest `url` and `html` even though it is
    // launched only once.
    val currentUrl = rememberUpdatedState(url)
    val currentHtml = rememberUpdatedState(html)
    // Progress in the range 0 to 1; for example, a page progress of 45 is stored as 0.45, and the
    // indicator hides once it reaches 1.
    val progress = remember { mutableFloatStateOf(0f) }
    val errorMessage = remember { mutableStateOf("") }
    val viewStatus = remember { mutableStateOf(ViewStatus.SHOW_CONTENT) }
    val isRefreshing = remember { mutableStateOf(false) }
    // Stays null until the content closure provides a view, and is cleared again on destroy; every
    // effect below does nothing while it is null.
    val webViewHolder = remember { mutableStateOf<VocWebView?>(null) }
    val rootView = remember { mutableStateOf<View?>(null) }
    val loadedContent = remember { mutableStateOf<String?>(null) }

    // The default empty target does nothing; a non-empty one is copied into `webViewState.url`,
    // which the url effect further down then loads.
    LaunchedEffect(targetUrl) {
        if (!targetUrl.isNullOrEmpty()) {
            webViewState.url = targetUrl
        }
    }

    // The view's own `handleBackPressed` gets the first chance, then the web history; only when
    // neither applies, or no view exists yet, is the activity finished.
    if (interceptBackPress) {
        BackHandler(true) {
            val view = webViewHolder.value
            if (view == null || !view.handleBackPressed()) {
                if (view != null && view.canGoBack()) {
                    view.goBack()
                } else {
                    context.findActivity()?.finish()
                }
            }
        }
    }

    // The observer is registered once per lifecycle owner, and the effect's result is built from
    // that owner and that observer.
    DisposableEffect(lifecycleOwner) {
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    webViewHolder.value?.onPause()
                }
                Lifecycle.Event.ON_RESUME -> {
                    webViewHolder.value?.onResume()
                }
                Lifecycle.Event.ON_DESTROY -> {
                    // Web view calls must run on the UI thread, so teardown runs inline only
                    // there; otherwise the same holder, interface, host and key are handed to
                    // `mainHandler`.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        val view = webViewHolder.value
                        if (view != null) {
                            // With a functions interface the view is destroyed outright; without
                            // one it goes back to `WebViewPool`.
                            if (webActivityFunctionsInterface != null) {
                                destroyWebView(view)
                            } else {
                                WebViewPool.recycle(view)
                            }
                        }
                        webViewHolder.value = null
                        // `WeakHashMap` is not thread-safe, so access is locked. Only this page's
                        // key is removed, and the host's entry is dropped once its map is empty.
                        synchronized(viewCache) {
                            viewCache[hostContext]?.let { cachedViews ->
                                cachedViews.remove(viewKey)
                                if (cachedViews.isEmpty()) {
                                    viewCache.remove(hostContext)
                                }
                            }
                        }
                    } else {
                        mainHandler.post(
                            VocWebViewComposableVocWebViewComposableLambdaLambdaLambdaInlinedRunOnMainThreadClosure29x28x26x1(
                                webViewHolder,
                                webActivityFunctionsInterface,
                                hostContext,
                                viewKey
                            )
                        )
                    }
                }
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        VocWebViewComposableVocWebViewComposableLambdaLambdaInlinedOnDisposeClosure29x28x1(
            lifecycleOwner,
            lifecycleObserver
        )
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(Color.Transparent)
    ) {
        headerContent?.invoke()
        // The weight gives the web area all the column height left below the header; clipping
        // applies only when a refresh type other than NONE is used.
        Box(
            modifier = Modifier
                .weight(1f)
                .then(if (refreshType == VocWebViewRefreshType.NONE) Modifier else Modifier.clipToBounds())
        ) {
            // Drawn above the web view through `zIndex`, and only while loading is incomplete and
            // the caller asked for it.
            if (progress.floatValue < 1f && showLoading) {
                LinearProgressIndicator(
                    progress = { progress.floatValue },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(2.dp)
                        .zIndex(1f),
                    color = Color.Red
                )
            }
            // The retry action switches to LOADING and reloads the current view; the error text is
            // read lazily from `errorMessage`.
            Tips(
                viewStatus,
                {
                    viewStatus.value = ViewStatus.LOADING
                    webViewHolder.value?.reload()
                },
                { errorMessage.value },
                // called inside a lambda: the closure class can't be invoked as a function value
                content = { VocWebViewComposableVocWebViewComposableClosure4x1x4(
                    hostContext,
                    viewKey,
                    beforeSettingState,
                    webViewState,
                    onPageFinishedState,
                    onPageStartedState,
                    onTitleChangedState,
                    onUrlChangedState,
                    onProgressChangedState,
                    shouldOverrideUrlState,
                    onScaleChangedState,
                    webActivityFunctionsInterface,
                    hasPager,
                    container,
                    disableRefreshAfterZoom,
                    url,
                    html,
                    refreshType,
                    viewStatus,
                    webViewHolder,
                    progress,
                    errorMessage,
                    isRefreshing,
                    rootView,
                    loadedContent
                ).invoke() }
            )
        }
    }

    // Called again on each recomposition with the holder's current value, so the pager effects can
    // start once a view exists.
    if (pagerState != null) {
        WebViewBindPagerEffect(webViewHolder.value, pagerState)
    }

    // `snapshotFlow` emits each time the holder changes to a non-null view; `collectLatest`
    // cancels work for an older view when a newer one arrives.
    LaunchedEffect(Unit) {
        snapshotFlow { webViewHolder.value }.filterNotNull()
            .collectLatest(
                VocWebViewComposableVocWebViewComposableClosure5x1x2(currentUrl, currentHtml, loadedContent)
            )
    }

    // Keyed on the counter, so each new value runs once; a value of 0 does nothing, and with no
    // further history the activity is finished.
    LaunchedEffect(webViewState.goBackCount.intValue) {
        if (webViewState.goBackCount.intValue > 0) {
            val view = webViewHolder.value
            if (view != null && view.canGoBack()) {
                webViewHolder.value?.goBack()
            } else {
                context.findActivity()?.finish()
            }
        }
    }

    // Each increment above 0 reloads the current page once.
    LaunchedEffect(webViewState.reloadCount.intValue) {
        if (webViewState.reloadCount.intValue > 0) {
            webViewHolder.value?.reload()
        }
    }

    // Runs whenever the zoom flag changes.
    LaunchedEffect(webViewState.zoomable) {
        webViewHolder.value?.setZoomable(webViewState.zoomable)
    }

    // A JS command sent to the page (sendCommand: "javascript:..." results of share, scan, short video) runs once per new value.
    LaunchedEffect(webViewState.getCommand()) {
        // Keyed on the command string, so sending the same command twice in a row runs it only
        // once.
        if (webViewState.getCommand().isNotEmpty()) {
            webViewHolder.value?.loadUrl(webViewState.getCommand())
        }
    }

    // Identical consecutive URLs don't reload, because the effect key is unchanged.
    LaunchedEffect(webViewState.url) {
        if (webViewState.url.isNotEmpty()) {
            webViewHolder.value?.loadUrl(webViewState.url)
        }
    }

    // Handlers are registered per event class; the word-size handler also receives the RxBus scope
    // via `this`.
    ObserveRxBusEvents {
        subscribers[DisableNativeRefreshEvent::class.java] =
            VocWebViewComposableVocWebViewComposableLambdaLambdaInlinedOnClosure47x46x1(rootView)
        subscribers[WordSizeEvent::class.java] =
            VocWebViewComposableVocWebViewComposableLambdaLambdaInlinedOnClosure47x46x2(this, webViewHolder)
    }

    // The block resets the error state, clears the message and stops the refreshing flag.
    VisibilityComposable {
        viewStatus.value = ViewStatus.SHOW_CONTENT
        errorMessage.value = ""
        isRefreshing.value = false
    }
}

// Turns the web view's next/previous page requests into pager scrolls
@Composable
fun WebViewBindPagerEffect(webView: VocWebView?, pagerState: PagerState) {
    // No effects are registered until a view exists.
    if (webView == null) {
        return
    }
    // Scrolls only if the counter is above 0, the pager can move forward, and the view's event is
    // under 500 ms old; an event stamped 800 ms ago is ignored.
    LaunchedEffect(webView.goNextPage.intValue) {
        if (webView.goNextPage.intValue > 0 && pagerState.canScrollForward
            && System.currentTimeMillis() - webView.eventTimeSlot < 500L
        ) {
            // Scrolls one page over 300 ms.
            pagerState.animateScrollToPage(pagerState.currentPage + 1, animationSpec = tween(300))
        }
    }
    LaunchedEffect(webView.goUpPage.intValue) {
        if (webView.goUpPage.intValue > 0 && pagerState.canScrollBackward
            && System.currentTimeMillis() - webView.eventTimeSlot < 500L
        ) {
            // Mirrors the forward case, moving one page back.
            pagerState.animateScrollToPage(pagerState.currentPage - 1, animationSpec = tween(300))
        }
    }
}

/**
 * Installs one `VocWebViewStatus` on the view; each callback reads the caller's lambdas through
 * the passed states, so later recompositions take effect without calling this again.
 */
internal fun initWebView(
    webView: VocWebView,
    webViewState: VocWebViewState,
    onPageFinishedState: State<((WebView) -> Unit)?>,
    onPageStartedState: State<((String?) -> Unit)?>,
    onTitleChangedState: State<((String?) -> Unit)?>,
    onUrlChangedState: State<((String?) -> Unit)?>,
    onProgressChangedState: State<((Int) -> Unit)?>,
    shouldOverrideUrlState: State<((WebView, String) -> Boolean)?>,
    onScaleChangedState: State<((Float) -> Unit)?>,
    viewStatus: MutableState<ViewStatus>,
    onProgress: (Float) -> Unit,
    onError: (String) -> Unit,
    onRefreshing: (Boolean) -> Unit,
    refreshView: () -> View?
) {
    webView.setVocWebViewStatus(object : VocWebViewStatus() {
        override fun onPageFinished(view: WebView) {
            onPageFinishedState.value?.invoke(view)
            // The loading flag is fed whether the view can go back, and is refreshed again on
            // start and on each progress step.
            webViewState.setLoading(view.canGoBack())
        }

        override fun onPageStarted(url: String?) {
            webViewState.setLoading(webView.canGoBack())
            // A new page ends any pull-to-refresh: the flag is cleared, the layout's animation is
            // stopped and content is shown.
            onRefreshing(false)
            hideView(refreshView())
            viewStatus.value = ViewStatus.SHOW_CONTENT
            onPageStartedState.value?.invoke(url)
        }

        override fun onRefresh() {
            // Disables the refresh layout, or does nothing when no layout exists.
            refreshView()?.isEnabled = false
        }

        override fun onTitleChanged(title: String?) {
            onTitleChangedState.value?.invoke(title)
        }

        override fun onUrlChanged(url: String?) {
            // The URL, or an empty text when null, becomes the error message, and the status
            // switches to REFRESH_ERROR before the caller is told.
            onError(url ?: "")
            onRefreshing(false)
            hideView(refreshView())
            viewStatus.value = ViewStatus.REFRESH_ERROR
            onUrlChangedState.value?.invoke(url)
        }

        override fun onProgressChanged(progress: Int) {
            // Scales 0 to 100 into 0 to 1; for example, 100 becomes 1f, which hides the progress
            // bar.
            onProgress(progress / 100f)
            onProgressChangedState.value?.invoke(progress)
            webViewState.setLoading(webView.canGoBack())
        }

        override fun shouldOverrideUrl(view: WebView, url: String): Boolean {
            // Without a caller callback this returns false, leaving the URL to the web view.
            return shouldOverrideUrlState.value?.invoke(view, url) ?: false
        }

        override fun onScaleChanged(scale: Float) {
            onScaleChangedState.value?.invoke(scale)
        }

        override fun onLoadUrl(url: String?) {
            // A null URL is stored as an empty string, which the url effect skips.
            webViewState.url = url ?: ""
        }
    })
}

// Returns the view to display and, if one was created, the refresh layout around it
internal fun wrapRefreshView(
    context: Context,
    view: View,
    type: VocWebViewRefreshType,
    onRefresh: () -> Unit
): Pair<View, View?> {
    // Default full-size params are set only when the view has none, so params already set by a
    // caller are kept.
    if (view.layoutParams == null) {
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
    return when (type) {
        VocWebViewRefreshType.NONE -> Pair(view, null)
        else -> {
            val refreshLayout = SmartRefreshLayout(context)
            refreshLayout.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Only the normal type gets a classic header; other non-NONE types get no header here.
            if (type == VocWebViewRefreshType.NORMAL_REFRESH_LAYOUT) {
                refreshLayout.setRefreshHeader(ClassicsHeader(context))
            }
            refreshLayout.setEnableAutoLoadMore(false)
            refreshLayout.setOnRefreshListener { onRefresh() }
            refreshLayout.addView(view)
            // The layout is returned twice: the first slot is what gets displayed, the second is
            // what `hideView` and the refresh callbacks act on.
            Pair(refreshLayout, refreshLayout)
        }
    }
}

internal fun destroyWebView(webView: WebView) {
    // The view is detached from its parent before it is destroyed. A throw in any step prints its
    // stack trace and skips the remaining steps.
    runCatching {
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.stopLoading()
        webView.clearHistory()
        webView.removeAllViews()
        webView.destroy()
    }.exceptionOrNull()?.printStackTrace()
}

// Stops the refresh animation of the wrapping refresh layout
internal fun hideView(view: View?) {
    // Other view types and null are ignored.
    if (view is SwipeRefreshLayout) {
        view.isRefreshing = false
    } else if (view is SmartRefreshLayout) {
        view.finishRefresh()
    }
}

/**
 * On the main thread the action runs at once; elsewhere it is posted and runs later. It is
 * `crossinline` because it is captured by the posted lambda.
 */
inline fun runOnMainThread(crossinline action: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        action()
    } else {
        mainHandler.post { action() }
    }
}
