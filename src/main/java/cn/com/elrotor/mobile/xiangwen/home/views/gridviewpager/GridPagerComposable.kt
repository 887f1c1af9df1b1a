package cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager

import cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.gridview.GridViewPagerItemViewModel
import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity
import cn.com.elrotor.mobile.xiangwen.complaint.city.XiangWenCityTypeActivity
import cn.com.elrotor.mobile.xiangwen.complaint.list.XiangWenComplaintListActivity
import cn.com.elrotor.mobile.xiangwen.complaintbrief.ComplaintBriefActivity
import cn.com.elrotor.mobile.xiangwen.consumerprotection.ConsumerProtectionActivity
import cn.com.elrotor.mobile.xiangwen.latestfeedback.LatestFeedbackActivity
import cn.com.elrotor.mobile.xiangwen.message.XiangWenMyMessageActivity
import cn.com.elrotor.mobile.xiangwen.reporteraction.ReporterActionActivity
import kotlin.math.ceil

@Composable
fun GridPagerComposable(model: GridViewPagerViewModel?) {
    // Five items per page
    val pageCount = ceil((model?.items?.size?.div(5.0)) ?: (0.0 / 5)).toInt()
    // The page count lambda captures the count computed in this composition, so a change in item
    // count is picked up when this function recomposes.
    val pagerState = androidx.compose.foundation.pager.rememberPagerState(
        pageCount = {
            pageCount
        }
    )
    Column(
        modifier = Modifier.background(Color.White)
    ) {
        Spacer(modifier = Modifier.height(5.intDpToDimen()))
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) { page ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 13.intDpToDimen()),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Page p covers items 5p to 5p+4; on the last page the indices past the list
                    // end are skipped, so a short last page holds fewer items spread by
                    // SpaceBetween.
                    for (i in page * 5..page * 5 + 4) {
                        if (i < (model?.items?.size ?: 0)) {
                            GridPagerItemComposable(model?.items?.get(i))
                        }
                    }
                }
            }
        }
        // The dots only appear when there is more than one page; one page or an empty list shows
        // the grid alone.
        if (pageCount > 1) {
            // Page indicator dots
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(20.intDpToDimen()),
                horizontalArrangement = Arrangement.Center
            ) {
                // The dot whose index matches the pager's current page is drawn in the highlight
                // color, and all other dots are drawn in the faint color.
                repeat(pageCount) { iteration ->
                    val color =
                        if (pagerState.currentPage == iteration) Color(0xFF00ACFF) else Color(
                            0x32000000
                        )
                    Box(
                        modifier = Modifier
                            .padding(end = 5.intDpToDimen())
                            .background(color, CircleShape)
                            .size(8.intDpToDimen())
                    )
                }
            }
        }
    }
}

@Composable
fun GridPagerItemComposable(model: GridViewPagerItemViewModel?) {
    // A null item model renders nothing, so its slot in the row stays empty.
    model?.let {
        // This cast throws if the composition's context is not an Activity, for example a wrapped
        // context.
        val ctx = LocalContext.current as Activity
        Column(
            modifier = Modifier
                .clickable {
                    // The badge is cleared before navigating, so the red dot disappears as soon as
                    // the item is tapped, whatever the type.
                    model.badgeCount.intValue = 0
                    // Types 1 to 8 each open one screen; any other type clears the badge but opens
                    // nothing.
                    when (model.type) {
                        1 -> {
                            // NEW_TASK is added even though the context is an Activity, so every
                            // target is launched with that flag.
                            ctx.startActivity(
                                Intent(ctx, XiangWenComplaintListActivity::class.java)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            )
                        }
                        2 -> {
                            ctx.startActivity(
                                Intent(ctx, XiangWenCityTypeActivity::class.java)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            )
                        }
                        3 -> {
                            ctx.startActivity(
                                Intent(ctx, ConsumerProtectionActivity::class.java)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            )
                        }
                        4 -> {
                            ctx.startActivity(
                                Intent(ctx, ComplaintBriefActivity::class.java)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            )
                        }
                        5 -> {
                            ctx.startActivity(
                                Intent(ctx, XiangWenMyMessageActivity::class.java)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            )
                        }
                        6 -> {
                            ctx.startActivity(
                                Intent(ctx, ReporterActionActivity::class.java)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            )
                        }
                        7 -> {
                            ctx.startActivity(
                                Intent(ctx, XiangWenComplaintTypeActivity::class.java)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            )
                        }
                        8 -> {
                            ctx.startActivity(
                                Intent(ctx, LatestFeedbackActivity::class.java)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            )
                        }
                        else -> {}
                    }
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(contentAlignment = Alignment.TopStart) {
                VocAsyncImage(
                    model.imageUrl,
                    modifier = Modifier
                        .height(23.intDpToDimen())
                        .width(23.intDpToDimen())
                )
                // Red dot when there is something unread
                if (model.badgeCount.intValue > 0) {
                    // The dot is aligned to the top end of the Box, whose size comes from the
                    // 23-unit icon, so it overlaps the icon's top-right corner.
                    Spacer(
                        modifier = Modifier
                            .height(5.intDpToDimen())
                            .width(5.intDpToDimen())
                            .align(Alignment.TopEnd)
                            .clip(RoundedCornerShape(50))
                            .background(Color(0xFFE12F36))
                    )
                }
            }
            Spacer(modifier = Modifier.height(2.intDpToDimen()))
            // A null title is shown as empty text, so the item keeps its layout.
            VocText(text = it.title ?: "", color = Color(0xFF707D8C), fontSize = sp(10))
            Spacer(modifier = Modifier.height(1.intDpToDimen()))
        }
    }
}
