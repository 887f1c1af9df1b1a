/*
 * Renders a card with up to two tabs of complaints, each page a list of two-line titles, plus a
 * "更多" button that opens a full list for the visible tab. buildTabs turns the view model's two
 * complaint lists, each trimmed by maxCount, into tabs and drops any tab whose list is empty. One
 * pager state drives both the tab styling and the HorizontalPager, so tapping a tab animates the
 * pager and swiping restyles the tabs. Each row converts its Complaint to a ComplaintViewModel
 * and, on a throttled tap, either shows a toast for content under review or asks the xiangWen
 * service to open the detail screen.
 */
package cn.com.elrotor.mobile.xiangwen.common.component

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.dpToDimen
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.beans.Complaint
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel
import cn.com.elrotor.mobile.xiangwen.common.component.list.XiangWenComponentListActivity
import cn.com.elrotor.mobile.xiangwen.utils.CommonViewModelConvertUtils
import com.evnedor.wxhn.newslist.home.views.xiangwen.XiangWenComponentViewModelV32
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

/**
 * Draws the whole card, or nothing when neither complaint list has entries.
 */
@Composable
fun XiangWenComponentComposableV32(viewModel: XiangWenComponentViewModelV32) {
    // Tabs are rebuilt from the view model on every recomposition. When they are empty, the
    // function returns before anything is laid out, including the bottom grey band.
    val tabs = buildTabs(viewModel)
    if (tabs.isEmpty()) return

    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The page count lambda reads tabs.size, so the pager has one page per built tab. For example,
    // with only related complaints present, there is a single page.
    val pagerState = rememberPagerState { tabs.size }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(top = 13.scaledDp, bottom = 13.scaledDp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Tab bar + "more" button
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 13.scaledDp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(18.scaledDp)
            ) {
                tabs.forEachIndexed { index, tab ->
                    Box(
                        modifier = Modifier.noAnimateClick {
                            // Tapping the tab that is already current does nothing, so no scroll
                            // coroutine is launched.
                            if (pagerState.currentPage != index) {
                                coroutineScope.launch {
                                    pagerState.animateScrollToPage(index)
                                }
                            }
                        }
                    ) {
                        // The highlight fills the tab box but starts 12 scaled dp down, so the
                        // gradient sits behind the lower part of the title. It is emitted before
                        // the text so the text draws on top.
                        if (pagerState.currentPage == index) {
                            Box(
                                modifier = Modifier
                                    .matchParentSize()
                                    .padding(top = 12.scaledDp)
                                    .background(
                                        Brush.verticalGradient(
                                            listOf(
                                                Color(0x00DDAF7C),
                                                Color(0xFFDDAF7C),
                                                Color(0x00DDAF7C)
                                            )
                                        )
                                    )
                            )
                        }
                        VocText(
                            text = tab.title,
                            color = if (pagerState.currentPage == index) Color(0xFF252320)
                            else Color(0xFF565554),
                            fontSize = 15.scaledSp,
                            fontWeight = if (pagerState.currentPage == index) FontWeight.Bold
                            else FontWeight.Normal,
                            lineHeight = 17.scaledSp
                        )
                    }
                }
            }
            // The weighted spacer takes the leftover width, pushing the more button to the right
            // end of the row.
            Spacer(Modifier.weight(1f))
            // "更多" button
            Row(
                modifier = Modifier
                    .border(0.5.dp, Color(0xFFDADADA))
                    .padding(horizontal = 7.scaledDp, vertical = 2.scaledDp)
                    .noAnimateClick {
                        // currentPage is read at click time, so the list opens for whichever tab
                        // is showing. tsType is "1" or "2" as assigned in buildTabs, and tsFrom
                        // carries the view model's cursor.
                        val currentTab = tabs[pagerState.currentPage]
                        context.startActivity<XiangWenComponentListActivity>(
                            "title" to currentTab.title,
                            "tsType" to currentTab.tsType,
                            "tsFrom" to viewModel.cursor
                        )
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                VocText(
                    text = "更多",
                    color = Color(0xFF303030),
                    fontSize = 12.scaledSp
                )
                VocAsyncImage(
                    data = R.mipmap.xw_icon_arrow,
                    modifier = Modifier
                        .padding(start = 3.scaledDp)
                        .width(4.5.dpToDimen())
                        .height(7.5.dpToDimen())
                )
            }
        }

        // Content pages
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            userScrollEnabled = tabs.size > 1
        ) { pageIndex ->
            ComplaintPage(tabs[pageIndex].complaints)
        }

        // A 3 scaled dp grey band closes the card under the pager.
        Spacer(
            modifier = Modifier
                .background(Color(0xFFF2F2F2))
                .fillMaxWidth()
                .height(3.scaledDp)
        )
    }

}

/**
 * Stacks one row per complaint. Complaints whose conversion does not yield a ComplaintViewModel
 * are skipped.
 */
@Composable
private fun ComplaintPage(complaints: List<Complaint>) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The second argument decides whether a divider follows the row. With three complaints,
        // indexes 0 and 1 pass true and index 2, the last, passes false.
        complaints.forEachIndexed { index, complaint ->
            remember(complaint) {
                // The conversion is remembered with the complaint as key, so it reruns only when a
                // different complaint object arrives at this position. The safe cast turns any
                // other result type into null.
                CommonViewModelConvertUtils.toComplaintViewModel(
                    complaint,
                    index < complaints.lastIndex
                ) as? ComplaintViewModel
            }?.let {
                XiangWenComponentSubListComposable(complaint = it)
            }
        }
    }
}

/**
 * One tappable row: a two-line title and an optional divider.
 */
@Composable
private fun XiangWenComponentSubListComposable(complaint: ComplaintViewModel) {
    val context = LocalContext.current
    // Holds the time of the last handled click. It starts at 0, so the first tap always passes.
    var click by remember {
        mutableStateOf(0L)
    }
    Column(
        // Clicks within 800 ms of the last handled one are ignored
        modifier = Modifier.clickable {
            val now = System.currentTimeMillis()
            // For example, with a tap handled at 1000 ms, a tap at 1500 gives 700, which is below
            // 1000, and is ignored. A tap at 1800 gives 1000 and is handled.
            if (now - 800 >= click) {
                // A status of exactly "0" blocks the detail screen and shows the review-pending
                // toast instead.
                if (!TextUtils.isEmpty(complaint.status) && "0" == complaint.status) {
                    MyToast.show(context, "您发布的内容因处于审核中，请您在审核通过后再查看")
                } else {
                    // When the xiangWen service is null, the safe call skips opening anything, yet
                    // the click is still recorded below.
                    SPIInstance.xiangWen?.startComplaintDetail(
                        complaint.complaintId,
                        complaint.topicId,
                        complaint.category,
                        complaint.router.toString()
                    )
                }
                // The time is stored after either branch, so repeated taps on an item under review
                // are throttled too.
                click = now
            }
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Setting both minLines and maxLines to 2 gives every row the same height; longer titles
        // end with an ellipsis. The non-null assertion throws if composeTitle is null.
        VocText(
            text = complaint.composeTitle!!,
            modifier = Modifier
                .padding(13.scaledDp),
            color = Color.Black,
            fontSize = 15.scaledSp,
            lineHeight = 19.scaledSp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            minLines = 2
        )
        // The divider is inset by 13 scaled dp on both sides, matching the title padding.
        if (complaint.showDivider) {
            Spacer(
                modifier = Modifier
                    .padding(horizontal = 13.scaledDp)
                    .background(Color(0xFFEEEEEE))
                    .fillMaxWidth()
                    .height(0.5.dp)
            )
        }
    }
}

/**
 * Builds at most two tabs in a fixed order: latest help requests first, latest replies second.
 */
private fun buildTabs(viewModel: XiangWenComponentViewModelV32): List<XiangWenComponentTab> {
    // A null or non-positive maxCount becomes null, which means no limit is applied.
    val limit = viewModel.maxCount?.takeIf { it > 0 }
    val tabs = ArrayList<XiangWenComponentTab>(2)
    val helpList = takeLimited(viewModel.complaints, limit)
    val replyList = takeLimited(viewModel.relatedComplaints, limit)
    // When the help list is empty, the reply tab becomes index 0, and the pager and the more
    // button follow that order.
    if (helpList.isNotEmpty()) {
        tabs.add(XiangWenComponentTab("最新求助", "1", helpList))
    }
    if (replyList.isNotEmpty()) {
        tabs.add(XiangWenComponentTab("最新回复", "2", replyList))
    }
    return tabs
}

/**
 * For example, limit 3 with five items returns the first three. A null limit, or limit 5 with four
 * items, returns the list itself unchanged.
 */
private fun takeLimited(list: List<Complaint>, limit: Int?): List<Complaint> {
    return if (limit != null && limit < list.size) list.take(limit) else list
}
