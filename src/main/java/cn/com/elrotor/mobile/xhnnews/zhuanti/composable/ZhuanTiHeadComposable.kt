/*
 * Builds the header of a Zhuanti page in Compose. It shows an auto-advancing banner carousel or a
 * single full-width picture, then the title, a collapsible description framed under a 导读 label,
 * and a wrap-around row of tags. ZhuanTiHeadComposable picks the image block and always renders
 * TextTitleAndExpand. The carousel maps many virtual pages onto the banner list by remainder. A
 * LaunchedEffect restarts the advance countdown whenever its keys change. Tag taps scroll the
 * LazyListState handed down from the caller, so that state must belong to the list hosting this
 * header for the jumps to move anything.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.composable

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noRippleClickable
import cn.com.elrotor.composebase.dimen.vocDp
import cn.com.elrotor.composebase.dimen.sp
import androidx.compose.foundation.gestures.stopScroll
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.mobile.common.db.tables.Zhuanti
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import com.evnedor.wxhn.newslist.home.views.banner.BannerIndicator
import com.evnedor.wxhn.newslist.home.views.banner.BannerItemComposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun ZhuanTiHeadComposable(zhuanti: Zhuanti, listState: LazyListState = rememberLazyListState()) {
    // The banner list wins over picurl, which is only consulted when the list is null or empty;
    // when both are empty no image is drawn and only the title block follows.
    if (!zhuanti.bannerList.isNullOrEmpty()){
        ZhuanTiBanner(zhuanti)
    }else if(!zhuanti.picurl.isNullOrEmpty()){
        ZhuanTiImg(zhuanti.picurl)
    }
    // Rendered in every case, and it receives listState so that the tag row can scroll the
    // caller's list.
    TextTitleAndExpand(zhuanti,listState)
}
@Composable
fun ZhuanTiBanner(item: Zhuanti) {
    // This count is the divisor for every page-to-banner mapping below; the caller only reaches
    // here with a non-empty list.
    val bannerCount = item.bannerList.size
    val scope = rememberCoroutineScope()
    // The pager starts at page 0 of 60000 virtual pages. With 4 banners, virtual page 9 shows
    // banner 9 % 4 = 1, so forward swipes and auto-advance cycle through the banners far past the
    // list's length.
    val pagerState = rememberPagerState(pageCount = { 60000 })
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(81.vocDp)
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize()
            ) { infiniteIndex ->//infiniteIndex 取余得到图片数组的index
                val banner = item.bannerList.get(infiniteIndex%bannerCount)
                // The virtual index is passed as index, not the remainder, so it matches the page
                // numbers pagerState reports.
                BannerItemComposable(
                    modifier = Modifier.fillMaxSize(),
                    data = banner!!,
                    pagerState = pagerState,
                    index = infiniteIndex,
                    pageState = banner.composableStatus
                )
        }
        // Given the real banner count rather than the virtual one, so the indicator reflects the
        // actual number of banners.
        BannerIndicator(
            modifier = Modifier
                .padding(start = 13.vocDp, bottom = 7.vocDp)
                .height(12.vocDp)
                .align(Alignment.BottomStart)
                .clip(RoundedCornerShape(6.vocDp))
                .padding(vertical = 4.vocDp),
            pagerState = pagerState,
            pageCount = bannerCount
        )
    }
    // Any key change cancels a pending delay and starts the countdown again. A settled manual
    // swipe resets the timer, and so does each change of the list scroll flag, whose value is
    // never read here.
    LaunchedEffect(item.isListScrollInProgress.value, pagerState.settledPage, item.composableStatus.value) {
        // Auto-advance runs only while the status is ON_RESUMED; otherwise the effect ends at once
        // and waits for the status key to change back.
        if (item.composableStatus.value != ComposableStatus.ON_RESUMED) {
            return@LaunchedEffect
        }
        // 自动轮播：有 miniUrl 的页面停留 6 秒，其余 3.5 秒
        val url = item.bannerList.get(pagerState.currentPage % bannerCount).miniUrl
        if (!url.isNullOrEmpty()) {
            delay(6000L)
        } else {
            delay(3500L)
        }
        // This runs in the composable's scope rather than the effect's, so a key change that
        // restarts the effect mid-scroll does not cancel the animation. When the animation
        // settles, settledPage changes, the effect restarts and the next delay is scheduled.
        scope.launch {
            pagerState.animateScrollToPage(pagerState.currentPage + 1)
        }
    }
}

@Composable
fun ZhuanTiImg(imgUrl: String) {
    // The width fills the parent and the image is scaled to that width. Its height follows the
    // picture but never drops below the 81 used by the banner.
    VocAsyncImage(
        data = imgUrl,
        scale = ContentScale.FillWidth,
        modifier = Modifier
            .defaultMinSize(
                minHeight = 81.vocDp
            )
            .fillMaxWidth(),
    )
}


//折叠与展开标题Row
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TextTitleAndExpand(zhuanti: Zhuanti, listState: LazyListState = rememberLazyListState()) {
    // The title is shown even when there is no description and no tags.
    VocText(
        modifier = Modifier
            .padding(
                start = 13.vocDp,
                top = 13.vocDp,
                end = 13.vocDp
            )
            .padding(top = 3.vocDp),
        text = zhuanti.title,
        color = Color.Black,
        fontSize = 17.sp,
        fontWeight = FontWeight.Bold
    )
    //控制是否要展开的状态
    val isExpand = remember {
        // Plain remember, so the description returns to collapsed whenever this composable leaves
        // the composition.
        mutableStateOf<Boolean>(false)
    }
    val endColor by animateColorAsState(
        if (isExpand.value) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface,
        label = ""
    )
    // The whole framed description block and its label are skipped when there is no description
    // text.
    if (!zhuanti.descriptions.isNullOrEmpty()) {
        Box(
            modifier = Modifier
                .padding(start = 12.vocDp)
                .fillMaxWidth()
        ) {
            // The grey frame starts 12 below the Box's top, and the inner padding of 20 pushes the
            // text further down, clear of the label row drawn over the frame's top edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.vocDp, end = 10.vocDp)
                    .border(
                        width = 0.5.dp,
                        color = Color.LightGray
                    )
                    .padding(top = 20.vocDp)
            ) {
                Surface(
                    shape = MaterialTheme.shapes.medium,
                    shadowElevation = 0.dp
                ) {
                    // Tapping the text flips isExpand. Collapsed text is cut to 3 lines with an
                    // ellipsis; expanded text has no line limit, and animateContentSize animates
                    // the height change.
                    VocText(
                        modifier = Modifier
                            .fillMaxWidth()
                            .animateContentSize()
                            .padding(4.vocDp)
                            .noRippleClickable { isExpand.value = !isExpand.value },
                        text = zhuanti.descriptions,
                        color = Color.Gray,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = if (isExpand.value) {
                            Int.MAX_VALUE
                        } else {
                            3
                        },
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            // This Row is declared after the framed Box in the same Box, so it draws on top of it.
            // Its white background covers the frame's top border behind the icon and label.
            Row(
                modifier = Modifier
                    .padding(start = 15.vocDp, top = 1.vocDp)
                    .fillMaxWidth()
                    .background(color = Color.White),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                VocAsyncImage(
                    data = R.mipmap.ic_reading_guide,
                    modifier = Modifier.size(10.vocDp),
                    scale = ContentScale.Fit,
                )
                VocText(
                    modifier = Modifier
                        .padding(2.vocDp)
                        .padding(top = 2.vocDp),
                    text = "导读",
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Spacer(
                modifier = Modifier
                    .padding(top = 21.vocDp, end = 8.vocDp)
                    .width(4.vocDp)
                    .height(0.5.dp)
                    .background(color = Color.LightGray)
                    .align(Alignment.TopEnd)
            )
        }
    }

    // The tag row is only built when there are tags, and its coroutine scope is remembered only on
    // that path.
    if (!zhuanti.tagList.isNullOrEmpty()) {
        val scope = rememberCoroutineScope()
        FlowRow(
            modifier = Modifier
                .padding(start = 9.vocDp, top = 13.vocDp, end = 9.vocDp)
        ) {
            // Each tag jumps to the list item four past its own position. For example, the tag at
            // index 2 scrolls to item 6.
            zhuanti.tagList.forEachIndexed { index, tag ->
                VocText(
                    modifier = Modifier
                        .padding(horizontal = 4.vocDp, vertical = 3.vocDp)
                        .background(Color(0xFFF6F6F6), RoundedCornerShape(1.vocDp))
                        .padding(horizontal = 8.vocDp, vertical = 4.vocDp)
                        .noRippleClickable {
                            scope.launch {
                                // A running scroll is stopped at UserInput priority before the
                                // animated jump. When the list is idle, the jump starts directly.
                                if (listState.isScrollInProgress){
                                    listState.stopScroll(MutatePriority.UserInput)
                                    listState.animateScrollToItem(index+4)
                                }else{
                                    listState.animateScrollToItem(index+4)
                                }
                            }
                        },
                    text = tag.TagName,
                    color = Color.Black,
                    fontSize = 13.sp,
                )
            }
        }
    }
    // The Spacer has no size of its own, so the top padding gives it a height of 10 below the
    // header content.
    Spacer(
        modifier = Modifier
            .padding(top = 10.vocDp)
            .fillMaxWidth()
            .background(color = Color(color = 0xF9FAF9))
    )
}
