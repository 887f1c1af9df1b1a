/*
 * Shows an activity popup in one of two forms, chosen by the HuodongType given to
 * HuodongDialogContent. The Full form is a full-screen image with a chip that counts down from 8
 * seconds and then closes itself. The Hotspot form is a paged carousel of activity images with
 * page dots and a round close button. HuodongDialogContent fills the screen with a box that
 * absorbs taps and hands the type's data to one of the two private composables. It routes both
 * forms' content taps into one onContentClick, which gets null from the Full form and the tapped
 * bean from the carousel, and passes onClose unchanged to both.
 */
package cn.com.elrotor.mobile.xhnnews.main.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.Huodong
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.localnews.LocalNewsSpacer
import cn.com.elrotor.mobile.xhnnews.R

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
private fun FullHuodongContent(url:String,onContentClick: () -> Unit,onClose: () -> Unit) {
    // Seconds left before the popup closes itself. It is remembered so a recomposition keeps the
    // current count instead of starting again at 8.
    var countdown by remember { mutableStateOf(8) }
    // Keyed on Unit, so the loop starts once when this content enters composition and is cancelled
    // if the content leaves first, in which case onClose is not reached. Example: eight one-second
    // delays take countdown from 8 to 0, then onClose runs about 8 seconds after the popup
    // appears.
    LaunchedEffect(Unit ) {
        while (countdown > 0) {
            delay(1000)
            countdown--
        }
        onClose()
    }
    Box (modifier = Modifier.fillMaxSize()) {
        // A tap anywhere on the image counts as a content click. Setting indication to null
        // removes the ripple, and FillWidth scales the image to the screen width.
        vocAsyncImage(
            url,
            modifier = Modifier.fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onContentClick
                ),
            contentScale = ContentScale.FillWidth
        )
        // The close chip is pinned to the top-right corner, 65 below the top and 13 from the edge.
        // The whole chip, not just the icon, is the tap target for onClose.
        Box(
            modifier = Modifier
                .padding(top = 65.intDpToDimen(), end = 13.intDpToDimen())
                .align(Alignment.TopEnd)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClose
                )
        ) {
            Row (
                modifier = Modifier
                    .background(
                        color = Color(0x55000000),
                        shape = RoundedCornerShape(12.intDpToDimen())
                    )
                    .padding(horizontal = 8.intDpToDimen(), vertical = 4.intDpToDimen()),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Reads countdown, so this text recomposes on each tick and shows 8, 7, … 1 before
                // the popup closes.
                Text(
                    text = countdown.toString(),
                    color = Color.White.copy(alpha = .6f),
                    fontSize = 11.sp
                )
                Text(
                    text = "s",
                    color = Color.White.copy(alpha = .6f),
                    fontSize = 11.sp
                )
                Spacer(modifier = Modifier.width(8.intDpToDimen()))
                // A thin 1-by-10 divider that separates the seconds from the close icon.
                Box(
                    modifier = Modifier.width(1.intDpToDimen())
                        .height(10.intDpToDimen())
                        .background(Color.White.copy(alpha = .6f))
                )
                Spacer(modifier = Modifier.width(8.intDpToDimen()))
                Image(
                    painter = painterResource(R.mipmap.ic_full_close),
                    contentDescription = "Close",
                    modifier = Modifier.size(8.intDpToDimen())
                )
            }
        }
    }
}

@Composable
private fun HotspotHuodongContent(list: List<Huodong.HuodongBean>,duration: Int,onContentClick: (Huodong.HuodongBean) -> Unit,onClose: () -> Unit) {
    // With an empty list nothing is drawn, and no pager, job or close button is created.
    if (list.isEmpty()) {
        return
    }
    val size = list.size
    // The page count lambda returns the size captured in this composition.
    val pagerState = rememberPagerState(pageCount = { size })
    val scope = rememberCoroutineScope()
    // Starts a job in the composition's coroutine scope from the page count, duration and pager
    // state. The object built from that job is the effect's dispose result, so it is what runs
    // when the carousel leaves composition.
    DisposableEffect(Unit) {
        val job = scope.launch(
            block = HuodongContentHotspotHuodongContentJobClosure2x1x1(size, duration, pagerState)
        )
        HuodongContentHotspotHuodongContentLambdaLambdaInlinedOnDisposeClosure24x23x1(job)
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.padding(horizontal = 47.intDpToDimen())
                .fillMaxWidth()
                .height(280.intDpToDimen())
        ) { index ->
            val bean = list.getOrNull(index) ?: return@HorizontalPager
            val url = bean.pic
            vocAsyncImage(
                url,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(10.intDpToDimen()))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onContentClick(bean) }
                    ),
                contentScale = ContentScale.FillBounds
            )
        }
        // Dots appear only when there is more than one page. Example: with 3 beans on page 1, the
        // widths are 6, 12 and 6, and only the middle dot is fully white.
        if (size > 1) {
            LocalNewsSpacer(13, Modifier)
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                for (i in 0 until size) {
                    // Reading currentPage here makes the dots recompose as the pager moves between
                    // pages.
                    val isSelected = pagerState.currentPage == i
                    val indicatorWidth =
                        if (isSelected) 12.intDpToDimen() else 6.intDpToDimen()
                    val indicatorColor =
                        if (isSelected) Color.White else Color.White.copy(alpha = 0.4f)
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 3.intDpToDimen())
                            .clip(CircleShape)
                            .background(indicatorColor)
                            .size(width = indicatorWidth, height = 6.intDpToDimen())
                    )
                }
            }
        }
        LocalNewsSpacer(17, Modifier)
        // This icon is the carousel's only close control, and tapping it calls onClose directly.
        Image(
            painter = painterResource(R.mipmap.icon_hotspots_close),
            contentDescription = "Close",
            modifier = Modifier.size(30.intDpToDimen())
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClose
                )
        )
    }
}

@Composable
fun HuodongDialogContent(type: HuodongType,onClose: () -> Unit,onContentClick: (Huodong.HuodongBean?) -> Unit) {
    // The empty onClick makes the full-screen box consume taps that miss the content, so they do
    // not reach whatever lies beneath the popup.
    Box(
        modifier = Modifier.fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {}
            ),
        contentAlignment = Alignment.Center
    ) {
        // The Full form has no bean to report, so its content tap is mapped to
        // onContentClick(null), while the Hotspot form passes the tapped bean through.
        when(type) {
            is HuodongType.Full -> FullHuodongContent(type.url, onContentClick = { onContentClick(null) }, onClose = onClose)
            is HuodongType.Hotspot -> HotspotHuodongContent(type.list, type.duration, onContentClick = { onContentClick(it) }, onClose = onClose)
        }
    }
}
