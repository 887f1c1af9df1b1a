/*
 * Renders one welcome-ad page inside a pager: a video layer while this page is current and the ad
 * has video JSON, a cover image above it until playback starts, and an optional tag label on the
 * cover. Results go back to the caller through shared MutableState flags. isFirstPageDataLoaded is
 * set when a cover loads on page 0 or the current page, or when this ad's video reaches play state
 * 3. finishNotifyEvent is set to 1 on a page-0 image error or on a click whose ad has a URL.
 */
package cn.com.elrotor.mobile.wxhn.ad.view

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import cn.com.elrotor.composebase.composables.VocAndroidView
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.ClipHelper
import coil.compose.AsyncImage
import com.evnedor.wxhn.newslist.home.views.ad.AdVideoPlayer

@Composable
fun WelcomeItemComposable(
    data: Welcome_ad,
    pagerState: PagerState,
    page: Int,
    isFirstPageDataLoaded: MutableState<Boolean>,
    finishNotifyEvent: MutableState<Int>,
    adProvider: (() -> Welcome_ad?)? = null
) {
    val context = LocalContext.current
    // Recomputed on each recomposition, so the video layer enters composition only while this page
    // is current and leaves it when the pager moves away.
    val isCurrentPage = pagerState.currentPage == page
    val imageLoaded = remember { mutableStateOf(false) }
    // Video mode is chosen from videoJson, while the cover and playback read videoCover and
    // videoUrl.
    val hasVideo = !data.videoJson.isNullOrEmpty()

    // 点击整个容器触发跳转
    Box(modifier = Modifier
        .fillMaxSize()
        .noAnimateClick {
            onAdClick(adProvider, data, context, finishNotifyEvent)
        },
        contentAlignment = Alignment.Center) {
        // 1. 视频层 (仅当前页)
        if (hasVideo && isCurrentPage) {
            // The factory runs once when the view is created, so playback starts each time the
            // page becomes current, not on every recomposition.
            VocAndroidView(
                factory = { ctx ->
                    WelcomeVideoAndroidView(ctx, data).apply {
                        playVideo()
                    }
                },
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(if (imageLoaded.value) 1f else 0f)
            )
        }

        // 2. 封面层 (视频或图片加载前显示)
        if (!imageLoaded.value) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                AsyncImage(
                    model = if (hasVideo) data.videoCover else data.ImageUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    onSuccess = {
                        // 第一页或当前页图片加载成功，视为数据已加载
                        if(page == 0 || isCurrentPage)
                            isFirstPageDataLoaded.value = true
                    },
                    onError = {
                        if (page == 0) {
                            // 图片加载失败，且是第一页，直接完成
                            finishNotifyEvent.value = 1
                        }
                    }
                )

                // A null or empty tag draws no label.
                data.tag?.apply {
                    if (isNotEmpty())
                        VocText(
                            text = this,
                            modifier = ClipHelper.roundClip(
                                3,
                                Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(intDpToDimen(10))
                            )
                                .background(Color(0x80000000))
                                .padding(intDpToDimen(5), intDpToDimen(3)),
                            color = Color.White,
                            fontSize = 11.sp,
                            textAlign = TextAlign.Center
                        )
                }
            }
        }

        // 监听视频加载
        if (hasVideo) {
            // Keyed on Unit, so one collector runs for as long as this page stays composed, even
            // while another page is current.
            LaunchedEffect(Unit) {
                // 监听播放状态，当前广告的视频开始播放后移除封面
                snapshotFlow { AdVideoPlayer.instance.playState.value }
                    .collect {
                        // The player is a single shared instance, so the URL check keeps another
                        // page's playback from removing this page's cover.
                        if (it == 3
                            && AdVideoPlayer.instance.videoUrl == data.videoUrl
                        ) {
                            // 视频准备好了，移除封面
                            imageLoaded.value = true
                            isFirstPageDataLoaded.value = true
                        }
                    }
            }
        }
    }
}

/**
 * Resolves the ad at click time: the provider's result is used when present, otherwise this page's
 * data. An ad with a null or empty url makes the click do nothing. Otherwise the click is tracked
 * before finishNotifyEvent is set to 1.
 */
private fun onAdClick(
    adProvider: (() -> Welcome_ad?)?,
    welcomeAd: Welcome_ad,
    context: android.content.Context,
    finishNotifyEvent: MutableState<Int>
) {
    val currentAd = adProvider?.invoke() ?: welcomeAd
    if (!currentAd.url.isNullOrEmpty()) {
        SPIInstance.umeng.trackClick(context, currentAd.url)
        val monitorParams = MonitorParams.create()
        monitorParams.addParam("url", currentAd.url)
        SPIInstance.monitor.trackEvent("welcome_detail", monitorParams)
        finishNotifyEvent.value = 1
    }
}
