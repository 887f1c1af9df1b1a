/*
 * Shows an icon, a thin grey divider and a vertical ticker of broadcast texts taken from a
 * BroadcastViewModel. Each pager page picks its broadcast by remainder over the list, so the
 * 60000-page pager keeps moving forward past the list's end. Tapping a text starts
 * XiangWenDetailActivity with that broadcast's fields as extras. An effect keyed on the current
 * page and the list scroll status waits five seconds, then moves one page on unless the list is
 * scrolling.
 */
package cn.com.elrotor.mobile.xiangwen.home.views.broadcastview

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import cn.com.elrotor.composebase.composables.VocTextAnnotated
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.mvvm.composablemodel.ListScrollStatus
import cn.com.elrotor.mobile.xiangwen.detail.XiangWenDetailActivity
import coil.compose.AsyncImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@ExperimentalFoundationApi
@Composable
fun BroadcastComposable(item: BroadcastViewModel) {
    // A large page count lets the ticker keep scrolling forward through the list
    val state = rememberPagerState { 60000 }
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = intDpToDimen(13)), horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = item.imageUrl,
            contentDescription = "gcdt",
            modifier = Modifier
                .height(intDpToDimen(31))
                .width(intDpToDimen(31))
        )
        // This is a 13 dp horizontal gap between the icon and the divider, and its zero height
        // takes no vertical space.
        Spacer(
            Modifier
                .width(intDpToDimen(13))
                .height(intDpToDimen(0))
                .background(Color.White)
        )
        // This 1 dp by 24 dp grey bar is the divider.
        Spacer(
            Modifier
                .width(intDpToDimen(1))
                .height(intDpToDimen(24))
                .background(
                    Color(0xFFCCD0D4)
                )
        )
        Spacer(
            Modifier
                .width(intDpToDimen(12))
                .height(intDpToDimen(0))
                .background(Color.White)
        )
        // The pager and each page are both 67 dp tall, so one broadcast fills the window; up to
        // three lines are centred vertically inside it.
        VerticalPager(
            state = state,
            modifier = Modifier
                .fillMaxWidth()
                .height(intDpToDimen(67))
        ) {
            // For example, with 4 broadcasts page 9 shows index 1. The list must be non-empty,
            // since its size is the divisor.
            val broadcast = item.broadcasts[it % item.broadcasts.size]
            VocTextAnnotated(
                text = broadcast.content,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(intDpToDimen(67))
                    .wrapContentHeight(Alignment.CenterVertically)
                    .clickable {
                        // The context captured at composition starts the detail screen, and
                        // is_complaint is always false from this ticker.
                        val intent = Intent(context, XiangWenDetailActivity::class.java)
                        intent.putExtra("id", broadcast.id)
                        intent.putExtra("type", broadcast.type)
                        intent.putExtra("url", broadcast.url)
                        intent.putExtra("title", broadcast.title)
                        intent.putExtra("is_complaint", false)
                        context.startActivity(intent)
                    },
                color = Color(0xFF191F24),
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
        }
    }
    val scope = rememberCoroutineScope()
    // Advance to the next page after 5 seconds unless the list is being scrolled
    LaunchedEffect(state.currentPage, item.isListScrollInProgress.value) {
        delay(5000L)
        // Any status other than SCROLLING lets the ticker advance.
        if (item.isListScrollInProgress.value != ListScrollStatus.SCROLLING) {
            // The scroll runs in the composition's scope, so the page change during the animation,
            // which restarts this effect, does not cancel it.
            scope.launch {
                state.animateScrollToPage(state.currentPage + 1, 0f)
            }
        }
    }
}
