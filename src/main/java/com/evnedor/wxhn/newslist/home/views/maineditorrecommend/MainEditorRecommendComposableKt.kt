/*
 * Draws a home-feed card with a fixed-height background image, a header row whose "more" button
 * opens a recommendation list, and a banner pager that loops forever. The loop works by giving the
 * pager a large virtual page count and mapping each virtual page onto the real items modulo the
 * list size. A coroutine advances the pager only while the item's composable status is ON_RESUMED
 * and the user is not dragging. The status value and the drag state are the effect's keys, so any
 * change to either cancels the running loop and starts a new one. Banner taps route through
 * IntentUtil with each item's router string.
 */
package com.evnedor.wxhn.newslist.home.views.maineditorrecommend

import android.content.Context
import android.os.Build
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import com.evnedor.wxhn.newslist.newslistfragment.views.editorview.EditorViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.editorbanner.EditorBannerItemViewModel
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.services.newslist.INewsListFragmentService
import cn.com.elrotor.mobile.common.services.xhnnews.INewsService
import cn.com.elrotor.mobile.common.utils.FontSizeUtil
import cn.com.elrotor.mobile.common.views.PICTURE_SIZE
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import com.evnedor.wxhn.newslist.R
import kotlinx.coroutines.delay

// 循环轮播使用的虚拟总页数
const val LOOP_PAGE_COUNT = 60000

// 自动翻页间隔（毫秒）
const val AUTO_SCROLL_INTERVAL_MS = 3500L

/**
 * 首页「主编推荐」卡片：背景图 + 标题条（含「更多」入口）+ 自动轮播的 banner。
 */
@ExperimentalFoundationApi
@Composable
fun MainEditorRecommendComposable(item: EditorViewModel) {
    // Captured here and passed down, because navigateToEditorRecommend is a plain function and
    // cannot read LocalContext itself.
    val context = LocalContext.current
    Box(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // 背景图，固定 205dp 高度
        AsyncImage(
            model = R.mipmap.bg_list_zbtj,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(intDpToDimen(205)),
            contentScale = ContentScale.FillBounds,
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = intDpToDimen(15), bottom = intDpToDimen(10)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            RecommendHeader(onMoreClick = { navigateToEditorRecommend(context, item) })

            // The pager maps pages with page % itemCount, which would divide by zero on an empty
            // list, so an empty list shows only the header.
            if (item.items.isNotEmpty()) {
                RecommendBannerPager(item)
            }
        }
    }
}

@ExperimentalFoundationApi
@Composable
private fun RecommendBannerPager(item: EditorViewModel) {
    val context = LocalContext.current
    val itemCount = item.items.size
    // The start page is aligned to a multiple of itemCount so it lands on the first item. For
    // example, with 7 items, 30000 % 7 = 5, giving page 29995, and 29995 % 7 = 0. Starting near
    // the middle of the 60000 pages leaves about 30000 pages of swiping in each direction.
    val initialPage = remember(itemCount) {
        // 从虚拟页中部、且对齐第一项的位置开始，便于左右无限滑动
        if (itemCount > 0) 30000 - 30000 % itemCount else 0
    }
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = { LOOP_PAGE_COUNT },
    )
    // True while a finger is dragging the pager. As an effect key, it stops auto-scrolling during
    // a drag and restarts it after release.
    val isDragged by pagerState.interactionSource.collectIsDraggedAsState()
    // Read during composition so that a status change, such as a pause or resume, becomes a new
    // key and relaunches the effect below.
    val composableStatus = item.composableStatus.value
    // 页面可见且未被拖动时自动翻页
    LaunchedEffect(composableStatus, isDragged) {
        // When not resumed or while dragging, the effect ends at once. The previous loop was
        // already cancelled by the key change, so nothing scrolls until the keys change again.
        if (item.composableStatus.value != ComposableStatus.ON_RESUMED || isDragged) {
            return@LaunchedEffect
        }

        // The first wait means a page is never advanced right after a resume or a drag ends.
        delay(AUTO_SCROLL_INTERVAL_MS)
        while (true) {
            // Status is read again from the item on each pass. The check on isScrollInProgress
            // skips a tick instead of starting an animation over a fling that is still running.
            if (item.composableStatus.value == ComposableStatus.ON_RESUMED && !isDragged && !pagerState.isScrollInProgress) {
                // animateScrollToPage throws if another scroll interrupts it. runCatching absorbs
                // that, so the loop keeps ticking.
                runCatching { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
            }
            delay(AUTO_SCROLL_INTERVAL_MS)
        }
    }

    // The end content padding of 30 leaves part of the next page visible beside the current one.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = intDpToDimen(13)),
        contentPadding = PaddingValues(end = intDpToDimen(30)),
        pageSpacing = intDpToDimen(6),
    ) { page ->
        val pageData = item.items[page % itemCount]
        // Items of any other type produce an empty page, but they still take up a slot in the
        // loop.
        if (pageData is EditorBannerItemViewModel) {
            BannerItem(pageData) {
                IntentUtil.route(context, pageData.router)
            }
        }
    }
}

/**
 * 标题条：图标 + 「主编推荐」标题 + 带边框的「更多」按钮。
 */
@Composable
private fun RecommendHeader(onMoreClick: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(start = intDpToDimen(13), end = intDpToDimen(13), bottom = intDpToDimen(9))
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        AsyncImage(
            R.mipmap.icon_zbtj_point,
            contentDescription = null,
            modifier = Modifier
                .padding(end = intDpToDimen(3))
                .size(intDpToDimen(12)),
        )
        VocText(
            text = "主编推荐",
            modifier = Modifier.weight(1f),
            color = Color(0xFFB97748),
            fontSize = sp(15),
            fontWeight = FontWeight.ExtraBold,
        )
        // The click modifier comes after the padding, so only the area inside the padding, around
        // the text and arrow, responds to taps.
        Row(
            modifier = Modifier
                .border(0.5.dp, Color(0xFFDFD2C2))
                .padding(horizontal = intDpToDimen(5), vertical = intDpToDimen(2))
                .clickable(onClick = onMoreClick),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            VocText(
                "更多",
                color = Color(0xFFB97748),
                fontSize = sp(10),
                fontFamily = null,
                lineHeight = sp(14),
            )
            AsyncImage(
                R.mipmap.icon_zbtj_arrow,
                contentDescription = null,
                modifier = Modifier
                    .padding(start = intDpToDimen(3))
                    .width(intDpToDimen(3))
                    .height(intDpToDimen(5)),
            )
        }
    }
}

@Composable
private fun BannerItem(
    item: EditorBannerItemViewModel,
    onClick: () -> Unit,
) {
    // Each banner has a fixed height of 148, while its width follows the pager page.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(intDpToDimen(148))
            .clickable(onClick = onClick),
    ) {
        VocAsyncImage(
            data = item.ypic,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            scale = ContentScale.Crop,
            size = PICTURE_SIZE.BIG,
        )
        // 底部标题栏：模糊背景 + 白色标题
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .sizeIn(maxHeight = intDpToDimen(46))
                .align(Alignment.BottomCenter),
        ) {
            // The same picture is drawn again behind the title, blurred or replaced by a gradient,
            // and sizeIn caps this strip at a height of 46.
            BlurEffectBackground(item.ypic)
            // The title size scales from a base of 14 using the value in FontSizeUtil.fontSize.
            // The !! makes a null value throw here, and at most two lines are shown, ending with
            // an ellipsis.
            VocText(
                text = item.titleText.toString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = intDpToDimen(9),
                        top = intDpToDimen(5),
                        end = intDpToDimen(13),
                        bottom = intDpToDimen(5),
                    )
                    .align(Alignment.CenterStart),
                color = Color.White,
                fontSize = scaledSp(14, FontSizeUtil.fontSize.value!!.toInt()),
                lineHeight = sp(23),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}

@Composable
private fun BlurEffectBackground(ypic: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // Modifier.blur 仅在 Android 12 及以上生效，低版本改用渐变遮罩
        Image(
            painter = rememberAsyncImagePainter(ypic),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .blur(25.dp),
            contentScale = ContentScale.FillBounds,
        )
    } else {
        // The gradient runs from transparent at the top to partly opaque black at the bottom,
        // which keeps the white title readable without a blur.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        listOf(Color.Transparent, Color(0x99000000))
                    )
                )
        )
    }
}

/**
 * Chooses where the "more" button leads. jumpWithType is checked first, so if both flags are set,
 * the typed list wins. When neither flag is set, navigation goes through INewsService, which is
 * the only branch that uses the context.
 */
private fun navigateToEditorRecommend(context: Context, item: EditorViewModel) {
    // The list service is loaded on every call, even when the else branch ends up using
    // INewsService instead.
    val service = VocServiceLoader.load(INewsListFragmentService::class.java)
    when {
        item.jumpWithType -> service.openTypedNewsList("主编推荐", item.jumpType)
        item.jumpToList -> service.openNewsList("主编推荐")
        else -> VocServiceLoader.load(INewsService::class.java).showNewsList(context, "主编推荐")
    }
}
