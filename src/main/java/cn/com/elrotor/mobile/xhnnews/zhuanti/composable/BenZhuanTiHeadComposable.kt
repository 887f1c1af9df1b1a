/*
 * Builds the header of a topic detail screen in Jetpack Compose: a looping banner pager or a
 * single cover image, then the title, a collapsible description and a row of tags.
 * BenZhuanTiHeadComposable picks the picture part and always adds the text part, passing on a
 * LazyStaggeredGridState that tag clicks scroll. The banner auto-advances through a LaunchedEffect
 * that restarts when the page, the list-scroll flag or the item's composable status changes, and
 * it only moves on while that status is ON_RESUMED.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.composable

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.foundation.clickable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.dp
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.mobile.common.db.tables.Zhuanti
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.zhuanti.utils.ZhuantiUtil

import com.evnedor.wxhn.newslist.home.views.banner.BannerIndicator
import com.evnedor.wxhn.newslist.home.views.banner.BannerItemComposable

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun BenZhuanTiHeadComposable(
    zhuanti: Zhuanti,
    state: LazyStaggeredGridState = rememberLazyStaggeredGridState()
) {
    // The cover image is used only when there are no banners; with neither, the header starts
    // directly with the title.
    if (!zhuanti.bannerList.isNullOrEmpty()) BenZhuanTiBanner(zhuanti)
    else if (!zhuanti.picurl.isNullOrEmpty()) BenZhuanTiImg(zhuanti.picurl)
    // Pass the state of the topic's grid here, since tag clicks scroll it; the default is a new
    // state created in this call.
    BenTextTitleAndExpand(zhuanti, state)
}

// 专题详情头部：标题、导读描述和标签
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BenTextTitleAndExpand(
    zhuanti: Zhuanti,
    state: LazyStaggeredGridState = rememberLazyStaggeredGridState()
) {
    VocText(
        text = zhuanti.title,
        modifier = Modifier
            .padding(start = 13.dp, top = 13.dp, end = 13.dp)
            .padding(top = 3.dp),
        fontSize = 17.sp,
        color = Color.Black,
        fontWeight = FontWeight.ExtraBold
    )

    // Starts collapsed and flips on each tap of the description.
    var isExpand by remember { mutableStateOf(false) }
    val animateItemColor by animateColorAsState(
        targetValue = if (isExpand) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface,
        label = ""
    )

    // When there is no description text, the whole guide block is skipped, including the label and
    // the corner stroke.
    if (!zhuanti.descriptions.isNullOrEmpty()) {
        Box(modifier = Modifier
            .padding(start = 12.dp)
            .fillMaxWidth()) {
            // Box stacks its children, so the label Row below is drawn over this bordered box's
            // top area; the 20dp inner top padding keeps the description text clear of it.
            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp, end = 10.dp)
                .border(Dp(0.5f), Color.LightGray)
                .padding(top = 20.dp)) {
                Surface (
                    modifier = Modifier.background(Color.Transparent),
                    shape = MaterialTheme.shapes.medium,
                    shadowElevation = Dp(0f)
                ) {
                    // 最多3行描述文字，点击展开
                    VocText(
                        text = zhuanti.descriptions,
                        modifier = Modifier
                            .background(Color.Transparent)
                            .fillMaxWidth()
                            .animateContentSize()
                            .padding(4.dp)
                            .padding(bottom = 5.dp)
                            .clickable {
                                // Tapping switches maxLines between 3 and Int.MAX_VALUE, and
                                // animateContentSize animates the height change, so a five-line
                                // description shows three lines with an ellipsis until tapped.
                                isExpand = !isExpand
                            },
                        maxLines = if (isExpand) Int.MAX_VALUE else 3,
                        overflow = TextOverflow.Ellipsis,
                        color = Color.Gray,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }

            // The white background paints over whatever part of the bordered box lies behind the
            // icon and label.
            Row(
                modifier = Modifier
                    .padding(start = 15.dp, top = 1.dp)
                    .fillMaxWidth()
                    .background(Color.White),
                verticalAlignment = Alignment.CenterVertically
            ) {
                VocAsyncImage(
                    modifier = Modifier.size(10.dp),
                    data = R.mipmap.ic_reading_guide,
                    scale = ContentScale.Fit
                )
                VocText(
                    text = "导读",
                    modifier = Modifier
                        .padding(2.dp)
                        .padding(top = 2.dp),
                    fontSize = 12.sp,
                    color = Color.Black,
                    fontWeight = FontWeight.ExtraBold,
                )
            }

            // This is a 4dp by 0.5dp grey stroke at the box's top-right corner, 21dp down and 8dp
            // in from the right.
            Spacer(
                Modifier
                    .padding(top = 21.dp, end = 8.dp)
                    .width(4.dp)
                    .height(Dp(0.5f))
                    .background(Color.LightGray)
                    .align(Alignment.TopEnd)
            )
        }
    }

    if (!zhuanti.tagList.isNullOrEmpty()) {
        // 点击标签后列表要滚动到的位置
        var tagPositions: List<Int> = ArrayList()
        // The returned list needs at least as many entries as tagList, because each tag's click
        // reads the entry at its own index. The flag is true when there is at most one tag.
        tagPositions = ZhuantiUtil.getZhuantiIndexes(zhuanti, zhuanti.tagList.size <= 1)
        val coroutineScope = rememberCoroutineScope()
        FlowRow(
            modifier = Modifier
                .padding(start = 9.dp, top = 13.dp, end = 9.dp),
        ) {
            zhuanti.tagList.forEachIndexed { index, item ->
                VocText(text = item.TagName,
                    modifier = Modifier
                        .padding(horizontal = 4.dp, vertical = 3.dp)
                        .border(1.dp, Color(0xFFF6F6F6))
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                        .clickable {
                            // A click handler is not a coroutine, so the animated scroll runs in
                            // the remembered scope.
                            coroutineScope.launch {
                                state.animateScrollToItem(tagPositions[index])
                            }
                        },
                    fontSize = 13.sp,
                    color = Color.White,
                )
            }
        }
    }

    // A 10dp full-width strip closes the header whether or not the description and tags were
    // shown.
    Spacer(
        Modifier
            .height(10.dp)
            .fillMaxWidth()
            //普通view设置背景色
            .background(color = Color(0xF9FAF9))
    )
}

@Composable
fun BenZhuanTiBanner(item: Zhuanti) {
    // bannerList must not be empty, because itemSize is used as the divisor in the modulo below.
    val itemSize = item.bannerList.size // 原始轮播图数量
    val coroutineScope = rememberCoroutineScope()
    // The fixed page count is far larger than the banner count, so paging can keep moving forward;
    // the modulo maps each page back to a real banner.
    val pagerState = rememberPagerState(pageCount = { 60000 })
    // The indicator gets itemSize rather than the pager's page count, so it shows one dot per real
    // banner.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(81.dp)
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize()
        ) { pageIndex ->
            // 页码对原始数量取模，实现循环轮播
            val banner = item.bannerList[pageIndex % itemSize]

            BannerItemComposable(modifier = Modifier.fillMaxSize(),
                data = banner!!,
                pagerState = pagerState,
                index = pageIndex,
                pageState = banner.composableStatus)
        }

        // banner底部指示器
        BannerIndicator(pagerState = pagerState, pageCount = itemSize, modifier = Modifier
            .padding(start = 13.dp, bottom = 7.dp)
            .height(12.dp)
            .align(Alignment.BottomStart)
            .padding(horizontal = 6.dp)
            .padding(vertical = 4.dp), width = 4.dp)
    }

    // Any key change cancels the running delay and starts a new countdown, so a manual swipe
    // resets the timer. The scroll this effect triggers changes currentPage, which relaunches it
    // and keeps the loop going.
    LaunchedEffect(
        key1 = item.isListScrollInProgress.value, key2 = pagerState.currentPage,
        key3 = item.composableStatus.value
    ) {
        // Outside ON_RESUMED the effect ends without scheduling a move, and the banner stays put
        // until the status key changes.
        if (item.composableStatus.value != ComposableStatus.ON_RESUMED) {
            return@LaunchedEffect
        }
        // 带miniUrl的banner停留6秒，其余停留3.5秒
        val miniUrl = item.bannerList[pagerState.settledPage % itemSize].miniUrl
        if (!miniUrl.isNullOrEmpty()) {
            delay(6000L)
        } else {
            delay(3500L)
        }
        // The scroll is launched in the remembered scope, not the effect's own, because it changes
        // currentPage. That change cancels this effect, and the animation would be cut off if it
        // ran inside it.
        coroutineScope.launch {
            pagerState.animateScrollToPage(pagerState.currentPage + 1)
        }
    }
}

@Composable
fun BenZhuanTiImg(imgUrl: String) {
    // The height is capped at 81dp, the same height as the banner, and FillWidth scales the
    // picture to the full width.
    VocAsyncImage(
        modifier = Modifier
            .heightIn(max = 81.dp)
            .fillMaxWidth(),
        data = imgUrl,
        scale = ContentScale.FillWidth,
    )
}
