/*
 * Shows a small floating activity badge for the news tab while the tab is selected and the model
 * holds an activity. It renders either an auto-advancing carousel of the activity's list or one
 * small image, both through ActivityImage. A tap routes to the item's router target and records a
 * tracking event with its id and url.
 */
package cn.com.elrotor.mobile.xhnnews.main.news

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.Huodong
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import kotlinx.coroutines.delay

@Composable
fun NewsSmallFloatViewComposable(
    modifier: Modifier = Modifier,
    isSelected: MutableState<Boolean>,
    subscribeModel: NewsSubscribeComposableModel
) {
    // Shown only while the tab is selected and there is an activity to display
    val isVisible by remember {
        derivedStateOf { isSelected.value && subscribeModel.huodong.value != null }
    }
    if (isVisible) {
        // isVisible already required a non-null activity, so this assertion holds on this read.
        val huodong = subscribeModel.huodong.value!!
        val imageModifier = modifier.padding(intDpToDimen(5)).size(intDpToDimen(75))
        // Remembered without keys, so one lambda is reused across recompositions; it reads only
        // the item passed to it.
        val onClick: (Huodong.HuodongBean) -> Unit = remember {
            { item ->
                IntentUtil.route(ComposeBaseApplication.instance, item.router)
                SPIInstance.monitor.trackEvent(
                    "huodong_small_view",
                    mapOf("id" to item.id, "url" to item.url) as MutableMap<String, String>
                )
            }
        }
        // A non-empty list takes precedence over the single small image; if neither is present,
        // nothing is drawn.
        if (!huodong.list.isNullOrEmpty()) {
            CarouselActivity(imageModifier, huodong.list, huodong.small_duration, onClick)
        } else if (huodong.small != null) {
            ActivityImage(imageModifier.noAnimateClick { onClick(huodong.small) }, huodong.small)
        }
    }
}

/**
 * 轮播活动
 */
@Composable
private fun CarouselActivity(
    modifier: Modifier = Modifier,
    list: List<Huodong.HuodongBean>,
    duration: Int = 0,
    onClick: (Huodong.HuodongBean) -> Unit
) {
    if (list.isEmpty()) return
    // A large page count lets the pager loop over the list in both directions
    val pagerCount = if (list.size > 1) {
        99999
    } else {
        1
    }
    // Starting mid-range leaves room to swipe back as well as forward, e.g. for three items page
    // 49999 maps to index 49999 % 3 = 1.
    val initialPage = if (list.size > 1) pagerCount / 2 else 0
    val pagerState = rememberPagerState(initialPage) { pagerCount }
    HorizontalPager(state = pagerState, modifier = modifier) {
        val bean = list[it % list.size]
        ActivityImage(
            modifier = Modifier
                .fillMaxSize()
                .noAnimateClick { onClick(bean) }, bean
        )
    }
    if (list.size > 1) {
        // small_duration is read as seconds, so 5 gives 5000 ms; zero or negative falls back to
        // 3000 ms.
        val delayMillis = if (duration > 0) duration * 1000L else 3000L
        // Keyed on the current page, so every page change, by swipe or by this effect, restarts
        // the timer and keeps the rotation going.
        LaunchedEffect(pagerState.currentPage) {
            delay(delayMillis)
            pagerState.animateScrollToPage(pagerState.currentPage + 1, animationSpec = tween(500))
        }
    }
}


/**
 * Loads the bean's pic asynchronously within the bounds of the given modifier.
 */
@Composable
private fun ActivityImage(
    modifier: Modifier = Modifier,
    bean: Huodong.HuodongBean
) =
    VocAsyncImage(
        bean.pic, modifier = modifier
    )
