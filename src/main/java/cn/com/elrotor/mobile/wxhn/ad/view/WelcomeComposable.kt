/*
 * Shows a sequence of welcome ads read from a local store and reports completion by setting a
 * shared MutableState to 1, which is the only way this code signals that the caller should move
 * on. WelcomeComposable loads the ads and either signals completion at once or hands the list to
 * WelcomeViewComposable. That view shows the ads in a pager that the user cannot swipe. An effect
 * keyed on the current page logs a view and, for non-video ads, waits a stored duration before
 * advancing or finishing. The skip button finishes directly.
 */
package cn.com.elrotor.mobile.wxhn.ad.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.ClipHelper
import coil.compose.AsyncImage
import com.evnedor.wxhn.activity.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Builds a new list on each call; any exception from the store is swallowed, so a failing read
 * gives an empty list and the caller treats it as having no ads.
 */
fun loadWelcomeAds() : ArrayList<Welcome_ad> {
    val welcomeDataData = ArrayList<Welcome_ad>()
    try {
        val welcomeAd = WelcomeInstance.getAllWelcome_ad()
        if (welcomeAd.isNotEmpty()) {
            welcomeDataData.addAll(welcomeAd)
        }
    }catch (_: Exception) {
    }
    return welcomeDataData
}

/**
 * 欢迎页，如果有配置启动页
 */
@ExperimentalFoundationApi
@Composable
fun WelcomeComposable(finishNotifyEvent: MutableState<Int>, effect: WelcomePageEffect = WelcomePageEffect.CROSSFADE) {
    val welcomeData = loadWelcomeAds()
    if (welcomeData.size > 0) {
        WelcomeViewComposable(welcomeData, finishNotifyEvent, effect)
    } else {
        // With no ads nothing is drawn and completion is signalled during this same composition.
        finishNotifyEvent.value = 1
    }
}

@ExperimentalFoundationApi
@Composable
fun WelcomeViewComposable(welcomeData: ArrayList<Welcome_ad>, finishNotifyEvent: MutableState<Int>, effect: WelcomePageEffect = WelcomePageEffect.CROSSFADE) {
    // The page count is read through a lambda, so it follows the list's size each time the pager
    // asks.
    val pagerState = rememberPagerState(pageCount = { welcomeData.size })

    val coroutineScope = rememberCoroutineScope()
    val showSkip = remember { mutableStateOf(false) }
    // Remembered against pagerState, so the same lambda is reused across recompositions. It
    // advances one page, or signals completion when there is no next page. For example, with 3 ads
    // on page 2, canScrollForward is false, so finishNotifyEvent becomes 1.
    val scrollToNextOrFinish: () -> Unit = remember(pagerState) {
        {
            coroutineScope.launch {
                if (pagerState.canScrollForward) {
                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                } else {
                    finishNotifyEvent.value = 1
                }
            }
        }
    }

    ComposeBaseApplication.instance!!.ContentWrapper {
        // The white background appears only once showSkip becomes true; until then the box is
        // transparent.
        Box(Modifier.fillMaxSize().background(if (showSkip.value) Color.White else Color.Transparent)) {
            if (welcomeData.isNotEmpty()) {
                Column(
                    Modifier.fillMaxSize(),
                ) {
                    //Box 主要是可以让 welcome背景图不超出屏幕
                    Box(Modifier.fillMaxWidth().weight(1f)) {
                        // Swiping is disabled, so pages change only through scrollToNextOrFinish.
                        // CROSSFADE keeps one neighbouring page composed beyond the visible one.
                        HorizontalPager(
                            state = pagerState,
                            Modifier.fillMaxSize(),
                            beyondBoundsPageCount = if (effect == WelcomePageEffect.CROSSFADE) 1 else 0,
                            userScrollEnabled = false
                        ) { page ->
                            WelcomeComposableWelcomeViewComposableClosure1x1x1x1x1(welcomeData, effect, pagerState, showSkip, finishNotifyEvent)(this, page)
                        }
                    }

                    // The 80 dp bottom image always takes its space and is only made visible by
                    // alpha when showSkip is true.
                    AsyncImage(
                        R.mipmap.welcome01,
                        null,
                        Modifier.fillMaxWidth().height(intDpToDimen(80)).alpha(if (showSkip.value) 1f else 0f),
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
            // Alpha affects drawing only, so the skip box keeps its place and its click handler
            // while it is invisible.
            Box(
                ClipHelper.roundedCorner(
                    12,
                    Modifier.align(Alignment.TopEnd)
                        .padding(top = intDpToDimen(40), end = intDpToDimen(20))
                        .width(intDpToDimen(50))
                        .height(intDpToDimen(24))
                )
                    .alpha(if (showSkip.value) 1f else 0f)
                    .background(Color(0x50000000))
                    .clickable {
                        // Completion is signalled before the skip event is tracked.
                        finishNotifyEvent.value = 1
                        SPIInstance.monitor.trackEvent("welcome_skip", null)
                    }) {
                VocText(
                    "跳过",
                    Modifier.align(Alignment.Center),
                    fontSize = 12.sp,
                    color = Color.White,
                )
            }

        }

    }
    //当前页改变
    LaunchedEffect(pagerState.currentPage) {
        // getOrNull stops the effect quietly if the page index is past the end of the list.
        val welcomeAd = welcomeData.getOrNull(pagerState.currentPage) ?: return@LaunchedEffect
        SPIInstance.monitor.trackEvent("welcome_view", MonitorParams.create().apply {
            addParam("welcome_id", welcomeAd.adID)
            addParam("welcome_index", pagerState.currentPage)
        })
        // A page counts as video when videoJson is non-null and non-empty; such pages do not
        // schedule an advance in this effect.
        val isVideoWelcome = welcomeAd.videoJson?.isNotEmpty() == true
        if (!isVideoWelcome) {
            // Because the effect is keyed on currentPage, a page change cancels this delay and
            // starts a new one. With a 3000 ms duration and 2 image ads, page 0 waits 3 s and
            // scrolls, then page 1 waits 3 s and finishes.
            delay(SharedPreferencesTools.getWelcomeDuration())
            scrollToNextOrFinish()
        }
    }
    //启动后
    LaunchedEffect(Unit) {
        // Runs once on the first composition and passes the advance lambda, together with this
        // coroutine scope, to the closure helper.
        WelcomeComposableWelcomeViewComposableClosure3x1(scrollToNextOrFinish)(this)
    }

}
