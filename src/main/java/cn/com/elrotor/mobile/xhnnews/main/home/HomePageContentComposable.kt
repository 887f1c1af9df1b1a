/*
 * Shows the home screen's top-tab pages in a horizontal pager and lays a fading chat bubble over
 * the bottom centre. Each page picks its content from its tab's page type. Each page keeps its own
 * selected flag, built from the outer isSelected state and the pager's current page, so that at
 * most one page counts as selected at a time. Clicking the bubble calls onAiPopClick.
 */
package cn.com.elrotor.mobile.xhnnews.main.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.common.basicdata.appinfo.AppInfoManager
import cn.com.elrotor.mobile.common.beans.TopTabPageType
import cn.com.elrotor.mobile.common.beans.TopTabsData
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.main.home.h5.H5WebPageComposable
import cn.com.elrotor.mobile.xhnnews.main.news.newsIndicatorComposable
import cn.com.elrotor.mobile.xhnnews.smartcard.home.SmartCardPage
import unnamed.ChatBubble

@ExperimentalFoundationApi
@Composable
fun HomePageContentComposable(
    modifier: Modifier,
    pagerState: PagerState,
    tabList: SnapshotStateList<TopTabsData>,
    visible: Boolean,
    isSelected: MutableState<Boolean>,
    splashActivityLifecycle: State<Lifecycle.Event?>,
    onAiPopClick: () -> Unit
) {
    Box(modifier = modifier) {
        // With beyondBoundsPageCount set to 1, one page on each side of the visible page also
        // stays composed, so neighbouring pages can be built while not shown.
        HorizontalPager(
            modifier = Modifier
                .fillMaxSize(),
            state = pagerState,
            beyondBoundsPageCount = 1,
        ) { pageIndex ->
            // 以下代码可让一个pager在可显示的情况下，同一时刻只有一个pager是selected = true的情况
            val pageSelected: MutableState<Boolean> = remember {
                // The remember has no keys, so this starting value is worked out only once, when
                // the page is first composed. For example, with isSelected true and currentPage 2,
                // page 2 starts true while pages 1 and 3 start false.
                mutableStateOf(isSelected.value && pagerState.currentPage == pageIndex)
            }
            // This effect restarts whenever either key changes and recomputes the flag. That is
            // how the flag stays correct after swipes or outer selection changes, since the
            // remember above never recomputes on its own.
            LaunchedEffect(isSelected.value, pagerState.currentPage) {
                pageSelected.value = isSelected.value && pagerState.currentPage == pageIndex
            }
            // pageIndex indexes tabList directly, so the list must cover every page the pager can
            // show, or the lookup throws.
            when (tabList[pageIndex].pageType) {
                TopTabPageType.XHN -> {
                    newsIndicatorComposable(pageSelected, splashActivityLifecycle)
                }

                TopTabPageType.SMART_CARD -> {
                    // 智能首页
                    SmartCardPage(selected = pageSelected)
                }

                // The H5 page receives the pager state itself rather than the per-page selected
                // flag.
                TopTabPageType.H5 -> {
                    // 内嵌WebView外部Url
                    H5WebPageComposable(url = tabList[pageIndex].url, pagerState)
                }

                else -> {
                    // 未匹配的类型显示占位图
                    Box(Modifier.fillMaxSize()) {
                        // Any page type not handled above falls back to a centred placeholder
                        // image.
                        vocAsyncImage(R.mipmap.ic_top_tab_not_found, modifier = Modifier.align(Alignment.Center))
                    }
                }
            }
        }
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = (13).intDpToDimen()),
            enter = fadeIn(animationSpec = tween(300)),
            exit = fadeOut(animationSpec = tween(300))
        ) {
            // The bubble's title comes from lotteryPopInfo. It falls back to an empty title when
            // that info is null.
            ChatBubble(
                modifier = Modifier.noAnimateClick {
                    onAiPopClick()
                },
                AppInfoManager.lotteryPopInfo?.title ?: "",
            )
        }
    }
}
