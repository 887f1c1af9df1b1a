/*
 * Renders a header strip of news titles: an icon that opens the model's link, next to a vertical
 * pager in which every page shows two titles from the model's items. Once its page is current,
 * each title scrolls itself sideways if it is wider than its slot, then reports back. The page
 * waits for both titles before calling up to the pager. That callback launches a coroutine with
 * the pager state and a shared done flag, but only while the outer list is not scrolling and the
 * flag is still false. Tapping a title routes through its router value.
 */
package com.evnedor.wxhn.newslist.home.views.gcdt

import com.evnedor.wxhn.newslist.newslistfragment.views.gcdt.GcdtItemViewModel

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.composables.parseColorOrDefault
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.intSpToDimen
import cn.com.elrotor.composebase.mvvm.composablemodel.ListScrollStatus
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.webview.SchemeUtil
import coil.compose.AsyncImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import com.evnedor.wxhn.newslist.R

/**
 * Pause in milliseconds before the pager flips to the next page.
 */
const val pageDelayMillis = 2000L

/**
 * 头顶新闻滚动每秒移动Dp
 */
const val scrollSpeedDp = 30f

/**
 * Shows nothing when the model has no items, since pagerSize is then 0.
 */
@ExperimentalFoundationApi
@Composable
fun GcdtComposable(item: GcdtViewModel) {
    // Rounds up so an odd count still gets a page: 5 items give 3 pages, and 4 items give 2.
    val pagerSize = (item.items.size + 1) / 2//上下页切换的页数
    if (pagerSize > 0) {
        val coroutineScope = rememberCoroutineScope()
        // Starts near the middle of the 99999 pages at a multiple of pagerSize, so the first
        // visible page maps to items 0 and 1 and the user can page both ways; with 3 pages, 49999
        // % 3 is 1 and the start is 49998.
        val startPage = 49999 - 49999 % pagerSize
        val pagerState = rememberPagerState(
            initialPage = startPage,
            pageCount = { 99999 }
        )

        // Shared by every page; once it is true, onAnimationDone launches nothing more.
        var isAnimationDoneState = remember { mutableStateOf(false) }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(62.intDpToDimen())
        ) {
            Spacer(modifier = Modifier
                .height(5.intDpToDimen()))
            Row(modifier = Modifier
                .height(44.intDpToDimen())
                .padding(horizontal = 13.intDpToDimen())
                .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically) {
                Box(modifier = Modifier
                    .padding(end = 8.intDpToDimen())
                    .size(32.intDpToDimen())
                    .height(44.intDpToDimen())
                    .clickable { openLink(item) }) {
                    // Falls back to the bundled mipmap when no image URL is set.
                    if (!item.imageUrl.isNullOrEmpty()) {
                        AsyncImage(
                            item.imageUrl,
                            contentDescription = "gcdt",
                            modifier = Modifier.fillMaxSize()
                        )
                    } else {
                        AsyncImage(
                            R.mipmap.hexinyaowen,
                            contentDescription = "gcdt",
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                }
                VerticalPager(
                    state = pagerState,
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                ) { index ->
                    //当前左右两边都滚动完毕，上下翻页
                    fun onAnimationDone() {
                        // Skips the page change while the enclosing list reports SCROLLING or
                        // while the done flag is set; the launched block receives the pager state
                        // and that flag.
                        if (item.isListScrollInProgress.value != ListScrollStatus.SCROLLING && !isAnimationDone(
                                isAnimationDoneState
                            )
                        ) {
                            coroutineScope.launch(
                                block = GcdtComposableGcdtComposableClosure1x1x3x1x1x1(
                                    pagerState,
                                    isAnimationDoneState
                                )
                            )
                        }
                    }
                    // Only the current page counts as selected, so titles on the other pages stay
                    // still.
                    GcdtItemViewComposable(index, item, pagerState.currentPage == index, pagerSize, ::onAnimationDone)

                }
            }
        }
    }
}

/**
 * Lays out one pager page as two stacked titles and calls onAllAnimationsFinished once both have
 * reported finishing while selected.
 */
@Composable
fun GcdtItemViewComposable(
    index: Int,
    item: GcdtViewModel,
    selected: Boolean,
    pagerSize: Int,
    onAllAnimationsFinished: () -> Unit
) {


    // Each flag is set by its title's callback and cleared when the page stops being selected, so
    // a revisited page must finish again.
    val isLeftDoneState = remember { mutableStateOf(false) }
    val isRightDoneState = remember { mutableStateOf(false) }
    // Calls the callback directly during composition, so it can run on each recomposition while
    // the list is empty.
    if (item.items.isEmpty()) {
        //空白页直接回调
        onAllAnimationsFinished()
        return
    }
    // Maps the endless pager index to a pair of items: with pagerSize 3, index 49999 gives 49999 %
    // 3 = 1, so start is 2.
    val start = (index % pagerSize) * 2

    val leftItem = item.items[start]
     // With 5 items the last page has start 4, so its second row repeats items[0].
     val rightItemVm = if (start + 1 < item.items.size) {
        item.items[start + 1]
    } else {
        //奇数项 取 第一项
        item.items[0]
    }

    Column(
        modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center
    ) {


        GcdtItemTitleViewComposable(selected, leftItem) {
            isLeftDoneState.value = true
        }
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(9.intDpToDimen()))
        GcdtItemTitleViewComposable(selected, rightItemVm) {
            isRightDoneState.value = true
        }



    }

    // Keyed on selected, so the reset runs whenever selection flips; becoming selected changes
    // nothing here.
    LaunchedEffect(key1 = selected) {
        if (!selected) {
            isLeftDoneState.value = false
            isRightDoneState.value = false

        }
    }
    // Restarts whenever either flag changes and fires only when both are true.
    LaunchedEffect(
        key1 = isLeftDoneState.value,
        key2 = isRightDoneState.value
    ) {
        if (isLeftDoneState.value && isRightDoneState.value) {
            onAllAnimationsFinished()
        }
    }
}




/**
 * Draws a grey bar and a one-line title that scrolls itself left while selected, then calls
 * onAnimationFinished; tapping the title routes through navigateToRouter.
 */
@Composable
fun GcdtItemTitleViewComposable(
    selected:Boolean,
    data: GcdtItemViewModel,
    onAnimationFinished: () -> Unit
) {
    val scrollState = rememberScrollState()
    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()
    Row(
        modifier = Modifier
            .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier
            .padding(end = 5.intDpToDimen())
            .width(3.intDpToDimen())
            .background(Color(parseColorOrDefault("#C2C2C2").toULong())))
        // User scrolling is off, so scrollState moves only from the effect below; maxLines = 1
        // keeps a long title on one line so that it overflows sideways.
        VocText(
            data.title,
            modifier = Modifier
                .weight(1f)
                .horizontalScroll(scrollState, enabled = false) //只由代码驱动滚动
                .noAnimateClick { navigateToRouter(data) },
            color = Color.Black,
            fontSize = 13.intSpToDimen(), lineHeight = 15.intSpToDimen(),
            maxLines = 1
        )
    }
    // Restarts when the selection or the title changes, which cancels any running scroll; within
    // one run, selected does not change.
    LaunchedEffect(key1 = selected, key2 = data.title) {
        if (!selected) {
            // Rewinds a deselected title so that it starts from its left edge next time.
            scrollState.scrollTo(0)
        } else {
            scrollState.scrollTo(0)
            // Waits for the first maxValue measured by layout, skipping the placeholder reported
            // before it. A title that fits on one line yields 0 and finishes straight away.
            val targetValue = snapshotFlow { scrollState.maxValue }.first { it != Int.MAX_VALUE }
            if (targetValue > 0) { //超出一行时才滚动
                delay(500L) //等待0.5秒后执行滚动动画
                // The pixel speed depends on screen density: at density 3, 30dp per second is 90px
                // per second.
                val scrollPositionPerSecond = with(density) { scrollSpeedDp.dp.toPx() }
                // -1 marks that no frame has been seen yet, so the first frame only records its
                // time.
                var lastTime = -1L
                while (coroutineScope.isActive && selected && scrollState.value < targetValue) {
                    withFrameNanos { frameTimeNanos ->
                        // Animate scroll on each frame update
                        if (lastTime != -1L) { //第一次执行时上一次时间为-1
                            // Converts the gap between frames to milliseconds and then to pixels:
                            // a 16ms gap at 90px per second gives 1.44px.
                            val durationMillis = (frameTimeNanos - lastTime) / 1_000_000f
                            val targetDeltaY = ((durationMillis / 1000f) * scrollPositionPerSecond)
                            // Each frame launches a separate block with the scroll state and that
                            // frame's pixel delta, instead of awaiting it inside the frame
                            // callback.
                            coroutineScope.launch(
                                block = GcdtComposableGcdtItemTitleViewComposableClosure2x1x1x1(
                                    scrollState,
                                    targetDeltaY
                                )
                            )
                        }
                        lastTime = frameTimeNanos
                    }
                }
                // Snaps to the exact end, since the per-frame deltas need not add up to exactly
                // targetValue.
                if (coroutineScope.isActive) { //如果未被取消则
                    scrollState.scrollTo(targetValue)
                }
                // Reported whether or not the snap ran, so the page can still count this title as
                // finished.
                onAnimationFinished()
            } else { //不需要滚动
                onAnimationFinished()
            }
        }
    }

}

/**
 * Does nothing for an empty link. Otherwise it tries the scheme handler first and opens the link
 * as a URL with the application context only when that handler returns false.
 */
fun openLink(item: GcdtViewModel) {
    if (!TextUtils.isEmpty(item.link)) {
        if (!SchemeUtil.handleSchemeFromPrefs(item.link)) {
            SPIInstance.umeng.openUrl(ComposeBaseApplication.instance, item.link)
        }
    }
}

/**
 * Reads the shared done flag; setAnimationDone below writes it.
 */
private fun isAnimationDone(
    isAnimationDone: MutableState<Boolean>
) = isAnimationDone.value

private fun setAnimationDone(
    isAnimationDone: MutableState<Boolean>,
    value:Boolean
)  {
    isAnimationDone.value=value
}

/**
 * Passes the item's router value to IntentUtil together with the application context.
 */
fun navigateToRouter(item: GcdtItemViewModel) {
    IntentUtil.route(
        ComposeBaseApplication.instance,
        item.router
    )
}
