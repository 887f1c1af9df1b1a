/*
 * Renders a "now live" card whose title and cover image follow a horizontal pager over the view
 * model's live items, and starts playback or the live list when the user taps. The pager has far
 * more pages than items, so each page is mapped to an item with `page % dataList.size`, and both
 * the title text and the pager images read the same `PagerState`. When there is more than one
 * item, an effect keyed on the current page waits five seconds and then animates to the next page.
 * It wraps to page 0 once the pager cannot scroll further.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.live

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.hexColor
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnmedia.live.ui.living.VideoLivingActivity
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveViewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.evnedor.wxhn.newslist.home.views.newsnormal.LiveStatusComposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.intentFor

/**
 * Plays whichever item the pager currently shows, mapped by modulo. For example, with 3 items on
 * page 7, item 7 % 3 = 1 is used. Callers must pass a non-empty dataList, because the modulo
 * divides by its size.
 */
fun playCurrentPage(
    model: LiveViewModel,
    state: PagerState
) {
    // Hands that item's playerPageUrl to the umeng service's openUrl, using the application
    // instance as the context.
    SPIInstance.umeng.openUrl(
        ComposeBaseApplication.instance,
        model.dataList[state.currentPage % model.dataList.size].playerPageUrl
    )
}

/**
 * Opens VideoLivingActivity and passes the view model's module_id as the "module_id" extra.
 */
fun openLiveActivity(model: LiveViewModel) {
    // The instance is typed as nullable here, so when it is null the call silently does nothing.
    val context: Context? = ComposeBaseApplication.instance
    if (context != null) {
        val intent = context.intentFor<VideoLivingActivity>("module_id" to model.module_id)
        // Starting an activity from an application context rather than an Activity requires
        // FLAG_ACTIVITY_NEW_TASK on Android.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}


@Composable
fun LiveLivingComposable(
    data: LiveViewModel
) {

    // Large page count so the carousel can keep scrolling forward; items are picked by modulo
    val state = rememberPagerState {
        60000
    }
    // Scope tied to this composition. The page animation is launched here rather than inside
    // LaunchedEffect, so a restart of that effect does not cancel it.
    val scope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                bottom = 9.intDpToDimen()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Tapping the header opens the full live list screen instead of playing the current item.
        MediaLiveTitleComposable(
            modifier = Modifier.padding(vertical = 9.intDpToDimen()),
            title = "正在直播",
            subtitle = data.countString
        ){
            openLiveActivity(data)
        }

        // minLines and maxLines are both 2, so the title keeps the same height as pages change,
        // whether the title is short or long.
        VocText(
            text = data.dataList[state.currentPage % data.dataList.size].title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 5.intDpToDimen())
                .clickable {
                    playCurrentPage(data, state)
                },
            color = hexColor("#131516"),
            fontSize = 16.sp(),
            lineHeight = 23.sp(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            minLines = 2
        )

        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .width(294.intDpToDimen())
                .height(166.intDpToDimen())
                .clip(RoundedCornerShape(3.intDpToDimen()))
        ) {
            // Each page index is mapped to an item by modulo, as in playCurrentPage. A tap plays
            // the pager's current page rather than this index.
            HorizontalPager(state = state) { index ->
                VocAsyncImage(
                    data = data.dataList[index % data.dataList.size].cover,
                    modifier = Modifier
                        .fillMaxSize()
                        .noAnimateClick {
                            playCurrentPage(data, state)
                        },
                    scale = ContentScale.Crop
                )
            }
            // Declared after the pager inside the Box, so it is drawn on top of the images.
            LiveStatusComposable("2", this)

            // Bottom 60-unit strip that fades from transparent to translucent black. The Row
            // declared after it draws on top of this strip.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.intDpToDimen())
                    .align(Alignment.BottomStart)
                    .background(
                        Brush.Companion.verticalGradient(
                            listOf(
                                Color.Transparent,
                                Color(0x78000000)
                            )
                        )
                    )
            )
            Row(
                modifier = Modifier
                    .padding(9.intDpToDimen())
                    .align(Alignment.BottomCenter),
                verticalAlignment = Alignment.CenterVertically
            ) {

                val composition by rememberLottieComposition(LottieCompositionSpec.Asset("living.json"))
                // Loops the animation continuously. iterations is Int.MAX_VALUE, and restartOnPlay
                // starts it from the beginning whenever playing resumes.
                val progress by animateLottieCompositionAsState(
                    composition = composition,
                    isPlaying = true,
                    restartOnPlay = true,
                    iterations = Int.MAX_VALUE
                )
                LottieAnimation(
                    composition = composition,
                    progress = { progress },
                    modifier = Modifier
                        .height(12.intDpToDimen())
                        .width(12.intDpToDimen())
                )
                VocText(
                    text = "点击进入直播间",
                    modifier = Modifier.padding(start = 3.intDpToDimen()),
                    color = Color.White,
                    fontSize = 12.sp()
                )
            }
        }
    }
    // 有两张图以上才需要轮播
    if (data.dataList.size > 1) {
        // Keyed on currentPage, so any page change, whether automatic or a manual swipe, cancels
        // the pending delay and restarts the five-second countdown.
        LaunchedEffect(state.currentPage) {
            delay(5000)
            scope.launch {
                // canScrollForward turns false only on the last of the 60000 pages, and the pager
                // then jumps back to page 0.
                val page = if (state.canScrollForward) {
                    state.currentPage + 1
                } else {
                    0
                }
                // An offset of 0f lands the target page fully aligned. Reaching it changes
                // currentPage, which restarts the effect for the next cycle.
                state.animateScrollToPage(page, 0f)
            }
        }
    }
}
