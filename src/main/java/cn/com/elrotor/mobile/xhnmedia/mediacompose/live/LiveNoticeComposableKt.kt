/*
 * Shows a live-notice header and a single-card vertical pager over the entries of a
 * LiveNoticeViewModel, and turns the pager automatically. Tapping the header opens
 * LiveNoticeActivity with the model's module_id. Each page reads title, sTime and playerPageUrl
 * from its entry, and tapping the card opens that URL through SPIInstance.umeng. When there is
 * more than one entry, an effect keyed on the current page waits five seconds, then scrolls to the
 * next page or wraps to page 0. That page change re-keys the effect, so the cycle repeats.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.live

import android.content.Intent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.hexColor
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.dp
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.ClipHelper
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.live.ui.notice.LiveNoticeActivity
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveListViewModel
import cn.com.elrotor.mobile.xhnmedia.live.views.notice.LiveNoticeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LiveNoticeComposable(data: LiveNoticeViewModel){
    // The pager reads the page count from this lambda, so the count follows dataList size. An
    // empty list gives a pager with no pages.
    val pagerState = rememberPagerState {
        data.dataList.size
    }

    // This scope belongs to the composition, so anything launched in it is cancelled when the
    // composable leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 9.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MediaLiveTitleComposable(
            modifier = Modifier.padding(vertical = 9.dp),
            title = "直播预告",
            subtitle = data.countString,
            onClick = {
                val it = ComposeBaseApplication.instance
                if (it != null) {
                    // The context here is the application instance, not an Activity, so the
                    // NEW_TASK flag added below is needed to start an activity from it. When
                    // instance is null, the click does nothing.
                    it.startActivity(AnkoInternals.createIntent(
                        it,
                        LiveNoticeActivity::class.java,
                        arrayOf(
                            "module_id" to data.module_id
                        )
                    ).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
                }
            }
        )
        // A fixed 294 by 78 box with corners clipped to radius 3 by ClipHelper. Every page fills
        // this whole box.
        VerticalPager(
            pagerState,
            modifier = ClipHelper.clipRound(
                3,
                Modifier
                    .width(294.dp)
                    .height(78.dp)
                    .background(hexColor("#F7F8FB"))
            )

        ) { page ->
            Column(
                modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 15.dp, vertical = 9.dp)
                        .noAnimateClick {
                            // Every dataList entry is read through a cast to LiveListViewModel, so
                            // each entry must be of that type.
                            SPIInstance.umeng.openUrl(
                                ComposeBaseApplication.instance,
                                (data.dataList[page] as LiveListViewModel).playerPageUrl
                            )
                        },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,

            ) {
                // minLines and maxLines are both 2, so the title block always takes two lines and
                // every card keeps the same height. Longer titles end with an ellipsis.
                VocText(
                    text = (data.dataList[page] as LiveListViewModel).title,
                    color = hexColor("#131516"),
                    fontSize = 15.sp,
                    lineHeight = 21.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    minLines = 2
                )
                Row(
                    modifier = Modifier.padding(top = 5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    VocAsyncImage(
                        data = R.mipmap.icon_live_notice_time,
                        modifier = Modifier
                            .padding(end = 2.dp)
                            .size(9.dp)
                    )
                    VocText(
                        text = "开播时间",
                        modifier = Modifier.padding(end = 9.dp),
                        color = hexColor("#5898E6"),
                        fontSize = 10.sp
                    )
                    VocText(
                        text = (data.dataList[page] as LiveListViewModel).sTime,
                        color = hexColor("#9EA4A9"),
                        fontSize = 10.sp
                    )
                }

            }


        }
    }

    //实现执行轮播功能
    if(data.dataList.size > 1) {
        // Because the key is currentPage, any page change, manual or automatic, cancels the
        // pending delay and restarts the 5000 ms countdown.
        LaunchedEffect(pagerState.currentPage) {
            delay(5000)
            // The scroll is launched in the outer scope because currentPage can change while the
            // animation runs. That change restarts this effect, and a scroll launched in the
            // effect's own coroutine would be cut off with it.
            coroutineScope.launch{
                // With three entries the pages go 0, 1, 2. At page 2 canScrollForward is false, so
                // nextPage becomes 0.
                val nextPage = if (pagerState.canScrollForward) pagerState.currentPage + 1 else 0
                pagerState.animateScrollToPage(nextPage)
            }
        }
    }


}
