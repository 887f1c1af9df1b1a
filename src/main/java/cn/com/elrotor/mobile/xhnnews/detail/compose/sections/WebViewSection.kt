/*
 * Renders a news article's generated HTML in a web view inside Compose and sizes the section to
 * the page's content height. The HTML is built off the main thread for each content key and fed to
 * VocWebViewComposable. Its load and progress callbacks call updateScrollLimits, which writes the
 * section height and turns inner scrolling on when that height is capped. Layout callbacks record
 * the section's position in shared runtime state, which computeWebScrollDelta reads to decide when
 * outer drags move the web view instead. A skeleton covers the page until a render flag is set.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose.sections

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import cn.com.elrotor.composebase.composables.findActivity
import cn.com.elrotor.composebase.dimen.intDpToHeightDimen
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.common.db.tables.News_detail
import cn.com.elrotor.mobile.common.rxbusevent.NewsDetailWebLoadFinish
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.webview.VocWebView
import cn.com.elrotor.mobile.common.webview.VocWebViewComposable
import cn.com.elrotor.mobile.common.webview.VocWebViewRefreshType
import cn.com.elrotor.mobile.common.webview.VocWebViewState
import cn.com.elrotor.mobile.common.webview.rememberVocWebViewState
import cn.com.elrotor.mobile.xhnnews.detail.compose.LocalOnPageIndexChanged
import cn.com.elrotor.mobile.xhnnews.detail.webview.NewsDetailHtmlGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.abs

@Composable
fun WebViewSection(
    news: News_detail,
    scrollState: ScrollState? = null,
    modifier: Modifier = Modifier,
    webViewState: VocWebViewState = rememberVocWebViewState(),
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val onPageIndexChanged = LocalOnPageIndexChanged.current
    // Resolves the activity's content view once per context and hands it to the web view
    // composable as its container; it is null when no activity is found.
    val containerView = remember(context) {
        context.findActivity()?.findViewById<ViewGroup>(android.R.id.content)
    }
    // Keys on hash codes of the large text fields rather than their values, so any change in ID,
    // title, hits, style type or body media rebuilds the key, and every state remembered under it
    // below starts fresh.
    val contentKey = remember(
        news.ID,
        news.title,
        news.Hits,
        news.css_type,
        news.Content.hashCode(),
        news.img.hashCode(),
        news.audio.hashCode(),
        news.contentvideo.hashCode(),
    ) {
        NewsDetailHtmlGenerator.buildCacheKey(news)
    }
    val runtimeState = remember(contentKey) { WebViewSectionRuntimeState() }

    val html by produceState<String?>(initialValue = null, contentKey) {
        // Clearing first means the web view never keeps showing the previous article's HTML while
        // the new one is generated on Dispatchers.Default.
        value = null
        value = withContext(
            Dispatchers.Default,
            WebViewSectionWebViewSectionHtmlContentClosure2x1x1(context, news),
        )
    }
    // The height starts at 240 before any content height is known; updateScrollLimits replaces it.
    val webViewHeight = remember(contentKey) { mutableStateOf(intDpToHeightDimen(240)) }
    val scrollStateEnabled = remember(contentKey) { mutableStateOf(false) }
    val htmlRendered = remember(contentKey) { mutableStateOf(false) }

    LaunchedEffect(html) {
        // Covers the case where the web view already holds laid-out content when new HTML arrives,
        // so the skeleton is removed without waiting for a page callback.
        if (html != null && (runtimeState.webView?.contentHeight ?: 0) > 0) {
            htmlRendered.setBoolFlag(true)
        }
    }

    // 限制WebView最高高度
    val maxHeight = (context.resources.displayMetrics.heightPixels.coerceAtLeast(1) * 16).coerceIn(40000, 60000)
    // Lets the height callbacks, which may outlive this composition pass, always read the current
    // density.
    val latestDensity = rememberUpdatedState(density)
    val scrollableState = rememberScrollableState(
        consumeScrollDelta = { value ->
            computeWebScrollDelta(runtimeState, scrollState, value)
        },
    )
    val webViewSectionModifier = modifier
        .fillMaxWidth()
        .height(webViewHeight.value)
        .then(
            if (scrollStateEnabled.getBoolFlag()) {
                Modifier.scrollable(
                    state = scrollableState,
                    orientation = Orientation.Vertical,
                )
            } else {
                Modifier
            }
        )
        .onGloballyPositioned { coordinates ->
            onWebLayoutChanged(runtimeState, onPageIndexChanged, coordinates)
        }
    Box(
        modifier = webViewSectionModifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The page's content height is read when it finishes and as it loads (the web view has no height callback).
        val onContentHeightChange = { currentHeight: Float ->
            updateScrollLimits(
                maxHeight,
                runtimeState,
                latestDensity,
                htmlRendered,
                scrollStateEnabled,
                webViewHeight,
                currentHeight,
            )
        }
        VocWebViewComposable(
            html = html,
            refreshType = VocWebViewRefreshType.NONE,
            webViewState = webViewState,
            onPageStarted = {
                postWebLoadFinish()
            },
            onPageFinished = { view ->
                onContentHeightChange(view.contentHeight.toFloat())
                onPageLoaded(htmlRendered)
            },
            onProgressChanged = {
                runtimeState.webView?.let { view -> onContentHeightChange(view.contentHeight.toFloat()) }
            },
            shouldOverrideUrl = { _, url ->
                handleUrlOverride(context, url)
            },
            container = containerView,
            beforeSetting = { block ->
                onWebViewChanged(runtimeState, htmlRendered, block)
            },
        )
        // Drawn after the web view inside the Box, so it sits on top and hides the page until a
        // content height, load finish or rendered page sets the flag.
        if (!htmlRendered.getBoolFlag()) {
            NewsDetailWebSkeleton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(webViewHeight.value)
                    .background(Color.White),
            )
        }
    }
}

/**
 * Hands the outer scroll delta to the inner WebView while the section fully covers the viewport,
 * and returns the amount actually consumed.
 */
private fun computeWebScrollDelta(
    runtimeState: WebViewSectionRuntimeState,
    scrollState: ScrollState?,
    delta: Float,
): Float {
    // Consumes nothing until a web view has been reported and an outer scroll state is given.
    val webView = runtimeState.webView ?: return 0f
    if (scrollState == null) {
        return 0f
    }
    // A negative delta (dragging up) becomes a positive scrollBy, which scrolls the web view's
    // content further down.
    var scrollBy = -delta.toInt()
    // contentHeight is in CSS pixels, so it is scaled by density before subtracting the view
    // height; for example 5000 × 3 − 40000 gives 15000 px of inner travel.
    var maxScrollY = (webView.contentHeight * webView.resources.displayMetrics.density).toInt() - webView.height
    if (maxScrollY < 0) {
        maxScrollY = 0
    }
    val scrollY = webView.scrollY
    val outerScroll = scrollState.value.toFloat()
    val outerViewportBottom = scrollState.viewportSize + outerScroll
    if (scrollBy > 0) {
        // Scrolling down only passes into the web view once the outer scroll has reached the
        // section's top, with a 2 px tolerance; before that the outer list moves.
        if (outerScroll < runtimeState.webTop - 2f) {
            return 0f
        }
        // Limits the step to the inner travel left; with scrollY 14990 and maxScrollY 15000 a
        // request of 30 becomes 10.
        scrollBy = scrollBy.coerceAtMost(maxScrollY - scrollY).coerceAtLeast(0)
    } else if (scrollBy < 0) {
        // Scrolling up only reaches the web view while the outer viewport's bottom has not passed
        // the section's bottom.
        if (outerViewportBottom > runtimeState.webTop + runtimeState.webHeight + 2f) {
            return 0f
        }
        scrollBy = scrollBy.coerceAtMost(0).coerceAtLeast(-scrollY)
    } else {
        scrollBy = 0
    }
    if (scrollBy != 0) {
        webView.scrollBy(0, scrollBy)
    }
    // Returns the consumed amount in the caller's sign convention, so the scrollable passes on
    // only what the web view did not take.
    return -scrollBy.toFloat()
}

private fun onWebLayoutChanged(
    runtimeState: WebViewSectionRuntimeState,
    onPageIndexChanged: (Int) -> Unit,
    coordinates: LayoutCoordinates,
) {
    // Positions are relative to the parent layout and are read back by computeWebScrollDelta on
    // the next drag.
    runtimeState.webTop = coordinates.positionInParent().y
    runtimeState.webHeight = coordinates.size.height
    val bottom = (coordinates.positionInParent().y + coordinates.size.height).toInt()
    // Reports the bottom edge only when it moves, which avoids repeated calls on every layout
    // pass.
    if (bottom != runtimeState.lastBottom) {
        runtimeState.lastBottom = bottom
        onPageIndexChanged(bottom)
    }
}

private fun postWebLoadFinish() {
    RxBus.getDefault().post(NewsDetailWebLoadFinish(0))
}

private fun onPageLoaded(htmlRendered: MutableState<Boolean>) {
    htmlRendered.setBoolFlag(true)
}

private fun onPageFailed(htmlRendered: MutableState<Boolean>) {
    htmlRendered.setBoolFlag(true)
}

private fun handleUrlOverride(context: Context, url: String): Boolean {
    var handled = false
    // Matches both http and https links; these are opened through SPIInstance and the web view is
    // told not to load them, while other schemes are left to the web view.
    if (url.startsWith("http")) {
        SPIInstance.umeng.openUrl(context, url)
        handled = true
    }
    return handled
}

/**
 * Resizes the section to the WebView content height, capped at [maxHeight] pixels;
 * content taller than the cap turns on inner scrolling.
 */
private fun updateScrollLimits(
    maxHeight: Int,
    runtimeState: WebViewSectionRuntimeState,
    latestDensity: State<Density>,
    htmlRendered: MutableState<Boolean>,
    scrollStateEnabled: MutableState<Boolean>,
    webViewHeight: MutableState<Dp>,
    currentHeight: Float,
) {
    // Example: density 3 and a content height of 1000 gives 3000 px; anything under 500 px is
    // raised to 500.
    var heightPx = (latestDensity.value.density * currentHeight).toInt()
    if (heightPx < 500) {
        heightPx = 500
    }
    val clampedHeight = if (heightPx > maxHeight) maxHeight else heightPx
    val overflow = heightPx > maxHeight
    // A change of one pixel or less is ignored so progress callbacks reporting nearly the same
    // height do not recompose the section.
    val heightChanged = abs(clampedHeight - runtimeState.lastContentHeight) > 1
    // Any reported height, even zero, counts as rendered and removes the skeleton.
    htmlRendered.setBoolFlag(true)
    // Nothing is written when both the height and the overflow state are unchanged.
    if (!heightChanged && overflow == scrollStateEnabled.getBoolFlag()) {
        return
    }
    runtimeState.lastContentHeight = clampedHeight
    scrollStateEnabled.setBoolFlag(overflow)
    // The stored pixel height is turned back into Dp with the current density because the
    // section's height modifier takes Dp.
    webViewHeight.value = with(latestDensity.value) { clampedHeight.toDp() }
}

private fun onWebViewChanged(
    runtimeState: WebViewSectionRuntimeState,
    htmlRendered: MutableState<Boolean>,
    view: WebView,
) {
    // Views that are not VocWebView are stored as null, which disables inner scrolling and the
    // progress height reads.
    val vocWebView = view as? VocWebView
    runtimeState.webView = vocWebView
    if ((vocWebView?.contentHeight ?: 0) > 0) {
        htmlRendered.setBoolFlag(true)
    }
}

private fun MutableState<Boolean>.setBoolFlag(value: Boolean) {
    this.value = value
}

private fun MutableState<Boolean>.getBoolFlag(): Boolean {
    return this.value
}
