/*
 * Draws page indicators for a banner pager in two styles: a row of dot images with a highlight dot
 * that slides with the pager, or a row of bars where the bar for the current page fills over time.
 * Both read a PagerState and wrap its page number with modulo pageCount to get an indicator index.
 * The dot style places its highlight with an offset computed from the page and its scroll
 * fraction. Each progress bar owns its own animated fill, and an effect resets or fills the bar
 * whenever the current page or the scroll state changes.
 */
package com.evnedor.wxhn.newslist.home.views.banner

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.composables.hexColor
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import com.evnedor.wxhn.newslist.R
import kotlin.math.max

/**
 * Stacks a row of unfocused dot images and a single highlight in one Box; the highlight is
 * declared after the row, so it is drawn on top.
 */
@ExperimentalFoundationApi
@Composable
fun BannerDotIndicator(
    pagerState: PagerState,
    pageCount: Int,
    modifier: Modifier = Modifier,
    width: Dp = 8.dp,
    height: Dp = width,
    spacing: Dp = width,
    isMoveFlow: Boolean = false,
) {
    // Width and spacing are rounded to whole pixels once, so the offset lambdas below only do
    // integer math.
    val dotWidthPx = with(LocalDensity.current) { width.roundToPx() }
    val spacingPx = with(LocalDensity.current) { spacing.roundToPx() }

    // Multiplies the dot pitch (spacing plus width) by the page position, including the scroll
    // fraction. At density 2 with the 8dp defaults, the pitch is 32px, so page 1 at fraction 0.5
    // gives 48px. coerceIn keeps the highlight within the row, and max keeps the range's upper
    // bound at least 0. Because it runs inside offset { }, pager scrolling moves the dot without
    // recomposing.
    fun Density.getPageDotOffset(): IntOffset {
        val pagePosition = pagerState.currentPage % pageCount
        val offsetFraction = pagerState.currentPageOffsetFraction
        val pageOffset = offsetFraction + pagePosition

        val offset =
            ((spacingPx + dotWidthPx) * pageOffset.coerceIn(
                0f,
                max(pageCount - 1, 0).toFloat()
            )).toInt()
        return IntOffset(offset, 0)
    }


    // Uses the same formula as getPageDotOffset and serves the isMoveFlow highlight.
    fun Density.getScrolledDotOffset(): IntOffset {
        val pagePosition = pagerState.currentPage % pageCount
        val offsetFraction = pagerState.currentPageOffsetFraction
        val pageOffset = offsetFraction + pagePosition

        val offset =
            ((spacingPx + dotWidthPx) * pageOffset.coerceIn(
                0f,
                max(pageCount - 1, 0).toFloat()
            )).toInt()
        return IntOffset(offset, 0)
    }

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {

            repeat(pageCount) {
                Image(
                    painter = painterResource(id = R.mipmap.icon_banner_unfocus),
                    contentDescription = null,
                    modifier = Modifier
                        .size(width = width, height = height)
                )
            }
        }

        // isMoveFlow picks a clipped circular gradient box as the highlight; otherwise the focus
        // image is used.
        if (isMoveFlow) {
            Box(
                modifier = Modifier
                    .offset { getScrolledDotOffset() }
                    .size(width, height)
                    .clip(CircleShape)
                    .background(
                        brush = Brush.horizontalGradient(
                            listOf(
                                hexColor("#FF583A"),
                                hexColor("#FF583A"),
                                hexColor("#FF583A"),
                            )
                        )
                    )
            )
        } else {
            Image(
                painter = painterResource(id = R.mipmap.icon_banner_focus),
                contentDescription = null,
                modifier = Modifier
                    .offset { getPageDotOffset() }
                    .size(width = width, height = height)
            )
        }
    }
}

/**
 * Passes every argument to BannerDotIndicator unchanged.
 */
@ExperimentalFoundationApi
@Composable
fun BannerIndicator(
    pagerState: PagerState,
    pageCount: Int,
    modifier: Modifier = Modifier,
    width: Dp = 8.dp,
    height: Dp = width,
    spacing: Dp = width,
    isMoveFlow: Boolean = false,
) {
    BannerDotIndicator(pagerState, pageCount, modifier, width, height, spacing, isMoveFlow)
}

/**
 * Shows one bar per page. The bar for the current page fills over duration milliseconds while the
 * pager is not being scrolled.
 */
@ExperimentalFoundationApi
@Composable
fun BannerProgressIndicator(
    pagerState: PagerState,
    pageCount: Int,
    modifier: Modifier = Modifier,
    width: Dp = 8.dp,
    height: Dp = width,
    spacing: Dp = width,
    color: String? = "#ffffff",
    alpha: Float = 0.37f,
) {
    // Auto-scroll interval in seconds from the app config, 4 seconds when missing
    val duration = remember {
        (AppConfigInstance.appConfigData?.lbo_time ?: 4) * 1000
    }
    // Keyed on color, so the hex string is parsed again only when color changes.
    val fgColor = remember(color) {
        hexColor(color)
    }

    val bgColor = remember(color, alpha) {
        hexColor(color).copy(alpha = alpha)
    }

    // Maps the pager page to a bar index; for example, page 7 with 5 pages gives bar 2.
    val currentPage by remember {
        derivedStateOf { pagerState.currentPage % pageCount }
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Passes isIdle as the inverse of isScrollInProgress, so the fill stops while the user
        // drags.
        for (index in 0..<pageCount) {
            ProgressIndicatorItem(
                index,
                currentPage,
                !pagerState.isScrollInProgress,
                width,
                height,
                fgColor,
                bgColor,
                duration
            )
        }
    }
}

/**
 * Draws a single bar whose filled share follows progress, from 0 to 1.
 */
@Composable
fun ProgressIndicatorItem(
    index: Int,
    currentPage: Int,
    isIdle: Boolean,
    width: Dp,
    height: Dp,
    fgColor: Color,
    bgColor: Color,
    duration: Int,
) {
    val progress = remember { Animatable(0f) }
    // Starts at -1 so the first run of the page-change effect always snaps the bar.
    val previousPage = remember { mutableIntStateOf(-1) }
    // On a page change, items before the current page show full, the others reset
    LaunchedEffect(currentPage) {
        if (index < currentPage && previousPage.intValue != currentPage) {
            progress.snapTo(
                1f,
            )
            previousPage.intValue = currentPage
        } else if (index >= currentPage && previousPage.intValue != currentPage) {
            progress.snapTo(
                0f,
            )
            previousPage.intValue = currentPage
        }
    }
    // A change in either key cancels this coroutine, which stops animateTo where it is. When the
    // pager becomes idle again, only the rest of the bar is animated: progress 0.25 with a
    // duration of 4000 takes 3000ms.
    LaunchedEffect(currentPage, isIdle) {
        if (index == currentPage && isIdle && progress.value < 1 && !progress.isRunning) {
            progress.animateTo(
                1f,
                tween(((1 - progress.value) * duration).toInt().coerceAtLeast(0), easing = LinearEasing)
            )
        }
    }
    Box(
        modifier = Modifier
            .size(width, height)
            .drawBehind {


                // Drawing reads progress.value, so animation frames only redraw the bar. A 40px
                // bar at progress 0.5 fills 20px, and at 0 the foreground rectangle is skipped.
                drawRect(bgColor)
                val filledWidth = size.width * progress.value
                if (filledWidth > 0) {
                    drawRect(
                        fgColor,
                        size = Size(
                            filledWidth, size.height
                        )
                    )
                }
            })
}
