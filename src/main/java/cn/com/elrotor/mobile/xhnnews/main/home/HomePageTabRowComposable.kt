/*
 * Builds the home screen's top bar: a scrollable tab row driven by a PagerState, followed by fixed
 * action bar items. The tabs and the indicator read the same tabList and pagerState.currentPage.
 * Tapping a tab animates the pager, and the pager's current page then drives tab selection, the
 * text and logo animations, and the indicator style. Text and indicator colours come from the
 * style of the currently selected tab, so every tab recolours when the page changes. Each lookup
 * indexes tabList by currentPage, so the list must have an entry at that index.
 */
package cn.com.elrotor.mobile.xhnnews.main.home

import android.os.Build
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.parseColorOrDefault
import cn.com.elrotor.composebase.dimen.dpToDimen
import cn.com.elrotor.composebase.dimen.intDpToDimen
import androidx.compose.ui.unit.sp
import cn.com.elrotor.composebase.theme.fontFamily
import cn.com.elrotor.composebase.utils.tablayout.TabPosition
import cn.com.elrotor.composebase.utils.tablayout.XhnTab
import cn.com.elrotor.composebase.utils.tablayout.XhnTabRow
import cn.com.elrotor.composebase.utils.tablayout.pagerTabIndicatorOffset
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarItemGroup
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarNewsPaperComposable
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarTodaySignComposable
import cn.com.elrotor.mobile.common.beans.TopTabsData
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HomePageTabRowComposable(
    modifier: Modifier,
    pagerState: PagerState,
    tabList: SnapshotStateList<TopTabsData>
) {
    // The tab row gets weight 1f, so it takes whatever width the fixed-size action items leave
    // over.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        HomePageTabRow(
            modifier = Modifier.weight(1f),
            pagerState = pagerState,
            tabList = tabList
        )
        ActionBarItemGroup(5, Modifier)
        ActionBarNewsPaperComposable()
        // Puts a 10 dp gap between the newspaper item and the sign item.
        Spacer(modifier = Modifier.width(10.intDpToDimen()))
        ActionBarTodaySignComposable()
    }
}

@ExperimentalFoundationApi
@Composable
fun HomePageTabRow(
    modifier: Modifier,
    pagerState: PagerState,
    tabList: SnapshotStateList<TopTabsData>
) {
    val coroutineScope = rememberCoroutineScope()

    // selectedTabIndex reads pagerState.currentPage, so the selection follows swipes as well as
    // taps. The indicator lambda receives the positions of all tabs.
    XhnTabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = modifier,
        containerColor = Color.Unspecified,
        edgePadding = 4.5.dpToDimen(),
        indicator = { tabPositions ->
            OptimizedTabIndicator(tabList, pagerState, tabPositions)
        },
        divider = {/*空实现，为隐藏默认分割线*/}
    ) {
        tabList.forEachIndexed { index, it ->
            val selected = pagerState.currentPage == index
            // Each tab compares its own index with the current page, so exactly one tab is
            // selected at a time.
            XhnTab(
                selected = selected,
                onClick = {
                    coroutineScope.launch {
                        // animateScrollToPage is a suspend call, so it runs in the composition's
                        // coroutine scope. That scope is cancelled when this composable leaves
                        // composition.
                        pagerState.animateScrollToPage(index)
                    }
                },
                content = {
                    HomePageTabComposable(it, tabList, pagerState, index)
                }
            )
        }
    }
}

/**
 * Draws one tab's content as either text or a logo image, bottom-aligned within the tab's full
 * height. The sizes animate between selected and unselected values whenever the pager's current
 * page changes.
 */
@ExperimentalFoundationApi
@Composable
fun HomePageTabComposable(
    tabData: TopTabsData,
    tabList: SnapshotStateList<TopTabsData>,
    pagerState: PagerState,
    index: Int
) {
    val selected = pagerState.currentPage == index
    val animationSpec = tween<Float>(durationMillis = 300)

    //选中文字color
    val textSelectedColor = if (selected) {
        // Both colour strings come from the current page's style, not from this tab's own style. A
        // null or empty string falls back to the literal default, opaque black when selected and
        // semi-transparent black otherwise.
        tabList[pagerState.currentPage].style?.text_selected_color.takeIf { !it.isNullOrEmpty() } ?: "#FF000000"
    } else {
        tabList[pagerState.currentPage].style?.text_color.takeIf { !it.isNullOrEmpty() } ?: "#80000000"
    }
    // The colour uses the default animation spec, not the 300 ms tween that the float animations
    // share.
    val textColor by animateColorAsState(
        targetValue  = Color(parseColorOrDefault(textSelectedColor).toULong()),
        label = "textColorAnimation"
    )
    //文字大小
    val fontSize by animateFloatAsState(
        targetValue  = if (selected) 17f else 14f,
        animationSpec = animationSpec,
        label = "fontSizeAnimation"

    )

    // This value is passed as the text's lineHeight in sp: 21 when selected, 17 otherwise. It
    // animates over the same 300 ms as the font size, 17 sp versus 14 sp.
    val textPaddingWhenHasLogo by animateFloatAsState(
        targetValue = if (selected) 21f else 17f,
        animationSpec = animationSpec,
        label = "fontSizeAnimation"

    )
    // The logo height moves between 22 dp (selected) and 19 dp with the default spec.
    val logoHeight by animateDpAsState(
        targetValue = if (selected) 22.intDpToDimen() else 19.intDpToDimen(),
        label = "logoHeightAnimation"
    )
    // The minimum width of 30 dp keeps very short labels tappable. Bottom-centre alignment keeps
    // text and logos on a common bottom edge.
    Box(modifier = Modifier
        .fillMaxHeight()
        .widthIn(min = 30.intDpToDimen()), contentAlignment = Alignment.BottomCenter) {
        // Below API 28 every tab shows text and the logo fields are ignored. This matches hasLogo
        // returning false there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            VocText(
                modifier = Modifier
                    .padding(
                        start = 8.5.dpToDimen(),
                        end = 8.5.dpToDimen(),
                        bottom = 4.intDpToDimen()
                    ),
                text = tabData.text.orEmpty(),
                color = textColor,
                fontSize = fontSize.sp,
                fontFamily = fontFamily,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                lineHeight = textPaddingWhenHasLogo.sp
            )
            // Box is inline, so this return leaves HomePageTabComposable itself and nothing after
            // it is emitted.
            return
        }
        val logo = tabData.logo
        val logoSelected = tabData.logo_selected
        // A logo is drawn only when both the normal and the selected URLs are present. If either
        // one is null or empty, the tab falls back to text.
        if (logo.isNullOrEmpty() || logoSelected.isNullOrEmpty()) {
            VocText(
                modifier = Modifier
                    .padding(
                        start = 8.5.dpToDimen(),
                        end = 8.5.dpToDimen(),
                        bottom = 4.intDpToDimen()
                    ),
                text = tabData.text.orEmpty(),
                color = textColor,
                fontSize = fontSize.sp,
                fontFamily = fontFamily,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                lineHeight = textPaddingWhenHasLogo.sp
            )
            return
        }
        // The image is scaled to fill the animated logoHeight, and it swaps to logo_selected while
        // the tab is selected.
        VocAsyncImage(
            data = if (selected) tabData.logo_selected else tabData.logo,
            contentDescription = null,
            modifier = Modifier
                .padding(
                    start = 8.5.dpToDimen(),
                    end = 8.5.dpToDimen(),
                    bottom = 4.intDpToDimen()
                )
                .height(logoHeight),
            scale = ContentScale.FillHeight
        )
    }
}

/**
 * 自定义指示器
 */
@Composable
fun OptimizedTabIndicator(
    tabList: SnapshotStateList<TopTabsData>,
    pagerState: PagerState,
    tabPositions: List<TabPosition>
) {
    val currentPage = pagerState.currentPage
    // The flag is recomputed only when currentPage changes, and it checks just the current page's
    // logo field.
    val hasLogo = remember(currentPage) { hasLogo(tabList, pagerState) }
    // When the current page has a logo, the bar sits flush at the bottom. Otherwise it is lifted 5
    // dp.
    val height = remember(hasLogo) { if (hasLogo) 0.intDpToDimen() else 5.intDpToDimen() }

    // The brush is cached and keyed only on currentPage.
    val indicatorBrush = remember(currentPage) {
        val indicatorValue = tabList[currentPage].style?.indicator
        // A null indicator list gives the default two-stop red. An empty list yields no colours,
        // so the else branch draws Color.Unspecified. For example, ["#FF0000"] gives a solid
        // brush, while two or more entries give a left-to-right gradient.
        val indicatorColors = indicatorValue?.map {
            Color(parseColorOrDefault(it).toULong())
        } ?: listOf(
            Color(0xFFFF3636),
            Color(0x1AFF3636))

        when {
            indicatorColors.size == 1 -> {
                SolidColor(indicatorColors.first())
            }

            indicatorColors.size > 1 -> {
                Brush.horizontalGradient(colors = indicatorColors)
            }

            else -> {
                SolidColor(Color.Unspecified)
            }
        }
    }

    // pagerTabIndicatorOffset positions and sizes this box to follow the current tab as the pager
    // moves. The inner bar is 4 dp tall and inset 8.5 dp at the start and 8 dp at the end.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .padding(bottom = height)
            .pagerTabIndicatorOffset(pagerState, tabPositions),
        contentAlignment = Alignment.BottomStart
    ) {
        //优化指示器
        Box(
            modifier = Modifier
                .padding(
                    start = 8.5.dpToDimen(),
                    end = 8.intDpToDimen()
                )
                .fillMaxWidth()
                .height(4.intDpToDimen())
                .background(brush = indicatorBrush)
        )
    }
}

// Tab logos are only shown on API 28 and above.
private fun hasLogo(
    tabList: SnapshotStateList<TopTabsData>,
    pagerState: PagerState
): Boolean {
    // Unlike the tab content, this looks only at logo and not at logo_selected. A page with only a
    // logo therefore drops the 5 dp lift even though its tab shows text.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            tabList[pagerState.currentPage].logo.let { !it.isNullOrEmpty() }
        } else {
            false
        }
}
