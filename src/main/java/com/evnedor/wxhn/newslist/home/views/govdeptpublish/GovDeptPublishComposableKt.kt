/*
 * Renders one card of a news list, holding a titled group of entry lists that the user can browse
 * by tapping a preview strip or swiping a pager beneath it. GovDeptPublishComposable draws the
 * card frame, title and optional "更多" link, then hands the same model to
 * GovDeptPublishContentComposable. That function shows each entry of item.items twice: once as a
 * column in a horizontal LazyRow preview and once as a page in a HorizontalPager whose rows open
 * their targets through IntentUtil.route. A shared pageCurrent state and two LaunchedEffect blocks
 * keep the row selection, the pager page and the row scroll position in step.
 */
package com.evnedor.wxhn.newslist.home.views.govdeptpublish

import android.annotation.SuppressLint
import android.net.Uri

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.shadowCustom
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDp
import cn.com.elrotor.composebase.dimen.intSp
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.webview.SchemeUtil

import com.evnedor.wxhn.newslist.R

import kotlinx.coroutines.launch

/**
 * Builds the card for one GovDeptPublishViewModel: a shadowed box with a stretched background
 * image, a header row, the paged content and a thin divider underneath.
 */
@Composable
fun GovDeptPublishComposable(item: GovDeptPublishViewModel) {
    Column(
        modifier = Modifier
            .padding(top = 13.intDp)
            .padding(horizontal = 13.intDp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The box height is fixed at 235, so the header, spacers and pager must fit inside it;
        // taller content is not grown into.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(235.intDp)
                .shadowCustom(
                    Color(0x0D000000),
                    2.intDp,
                    2.intDp,
                    5.intDp,
                    1.intDp
                )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .paint(painter = painterResource(id = R.mipmap.ic_gov_dept_item_bg), contentScale = ContentScale.FillBounds),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 9.intDp, top = 13.intDp, end = 9.intDp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null title is drawn as an empty string, so the header row still lays out
                    // and the link button keeps its place.
                    Text(
                        text = item.title ?: "",
                        color = Color.Black,
                        fontSize = 15.intSp,
                        fontWeight = FontWeight.Bold
                    )
                    // The weighted spacer takes all free width, pushing the link button to the
                    // row's end whatever the title length.
                    Spacer(modifier = Modifier.weight(1f))
                    // The button appears only when description is exactly the string "1"; null or
                    // any other value leaves the header with the title alone.
                    if (item.description == "1") {
                        Row(
                            modifier = Modifier
                                .padding(start = 13.intDp)
                                .border(
                                    width = 0.5.dp,
                                    color = Color(0xFFD8D8D8)
                                )
                                .padding(
                                    start = 5.intDp,
                                    top = 2.intDp,
                                    end = 5.intDp,
                                    bottom = 2.intDp
                                )
                                .noAnimateClick {
                                    val link = item.link
                                    // A null or empty link makes the tap do nothing; otherwise the
                                    // link is parsed as a Uri and handed to SchemeUtil with the
                                    // application instance as context.
                                    if (!link.isNullOrEmpty()) {
                                        SchemeUtil.handleScheme(
                                            ComposeBaseApplication.instance,
                                            Uri.parse(item.link)
                                        )
                                    }
                                },
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            VocText(
                                text = "更多",
                                modifier = Modifier
                                    .align(Alignment.CenterVertically),
                                color = Color(0xFF333333),
                                fontSize = 10.intSp
                            )
                            // A fixed three-unit gap between the label and the arrow image.
                            Box(modifier = Modifier.width(3.intDp))
                            Image(
                                painter = painterResource(id = R.mipmap.right_arrow_gray),
                                contentDescription = "arrow",
                                modifier = Modifier
                                    .width(4.intDp)
                                    .align(Alignment.CenterVertically)
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(10.intDp))
                // The content composable receives the whole model, so the preview row and the
                // pager read the same items list.
                GovDeptPublishContentComposable(item = item)
                Spacer(modifier = Modifier.height(13.intDp))
            }
        }
        // Draws a 0.8 dp grey divider below the card, separated from it by the top padding.
        Spacer(
            modifier = Modifier
                .padding(top = 13.intDp)
                .height(0.8.dp)
                .fillMaxWidth()
                .background(Color(0xFFECECEC))
        )
    }
}

/**
 * The suppressed lint check concerns launching coroutines during composition; the launches below
 * are made from inside LaunchedEffect blocks.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun GovDeptPublishContentComposable(item: GovDeptPublishViewModel) {
    // Scroll state of the preview row, also driven by the second effect so the row follows the
    // pager.
    val listState = rememberLazyListState()
    // Index of the selected entry; written by row taps and by the pager-sync effect, and read by
    // the effect that moves the pager.
    var pageCurrent by remember {
        mutableStateOf(0)
    }
    val context = LocalContext.current
    // Entry count used to wrap the pager's page index onto the list.
    val size = item.items.size
    // The page count lambda re-reads items.size each time it is queried, so the pager's length
    // follows the list.
    val pagerState = rememberPagerState(pageCount = {
        item.items.size
    })
    val coroutineScope = rememberCoroutineScope()

    // With no entries nothing is drawn, though both effects below still run.
    if (item.items != null && item.items.isNotEmpty()) {
        LazyRow(
            modifier = Modifier.padding(start = 9.intDp, end = 9.intDp),
            state = listState,
            horizontalArrangement = Arrangement.spacedBy(6.intDp)
        ) {
            // Each entry becomes a fixed 339-wide column, so usually only one column shows at a
            // time and the rest are reached by scrolling.
            itemsIndexed(item.items) { index, itemModel ->
                Column(
                    modifier = Modifier
                        .width(339.intDp)
                        .noAnimateClick {
                            // A tap only records the index; the scroll of the pager is done by the
                            // effect keyed on pageCurrent.
                            pageCurrent = index
                        },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Previews at most the first three titles; the rows here have no click of
                    // their own, so a tap anywhere selects the whole column.
                    itemModel.data.take(3).forEach { data ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 11.intDp)
                                .padding(bottom = 12.intDp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Spacer(
                                modifier = Modifier
                                    .size(4.intDp)
                                    .clip(CircleShape)
                                    .background(Color(0xFF9F9F9F))
                            )
                            VocText(
                                text = data.title,
                                modifier = Modifier
                                    .padding(start = 8.intDp)
                                    .fillMaxWidth(),
                                color = Color.Black,
                                fontSize = 14.intSp,
                                lineHeight = 19.intSp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                    }
                }
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.intDp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (item.items != null && item.items.isNotEmpty()) {
                // Since page always lies in 0 until items.size, page % size returns page
                // unchanged; for example with 4 entries page 2 reads item 2.
                HorizontalPager(
                    state = pagerState,
                ) { page ->
                    val pageModel = item.items[page % size]
                    // The 45-unit minimum height keeps a page with no entries from collapsing the
                    // pager.
                    Column(
                        modifier = Modifier.defaultMinSize(minHeight = 45.intDp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Takes at most three entries: a list of 5 gives indices 0 to 2, a list of
                        // 2 gives both, an empty list gives no rows.
                        pageModel.data.subList(0, if (pageModel.data.size < 3) pageModel.data.size else 3).forEach { router ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 11.intDp)
                                    .padding(bottom = 12.intDp)
                                    .noAnimateClick {
                                        // Each row routes its own entry using the context captured
                                        // at composition.
                                        IntentUtil.route(context, router)
                                    },
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Spacer(
                                    modifier = Modifier
                                        .size(4.intDp)
                                        .clip(CircleShape)
                                        .background(Color(0xFF9F9F9F))
                                )
                                VocText(
                                    text = router.title,
                                    modifier = Modifier
                                        .padding(start = 8.intDp)
                                        .fillMaxWidth()
                                        .align(Alignment.CenterVertically),
                                    color = Color.Black,
                                    fontSize = 14.intSp,
                                    lineHeight = 19.intSp,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // Moves the pager to the page selected in the row
    LaunchedEffect(pageCurrent) {
        // The animation runs in the remembered scope, so a later key change that cancels this
        // effect does not cancel an animation already started.
        coroutineScope.launch {
            // Tapping column 2 sets pageCurrent to 2, and the pager animates to page 2; when it
            // settles, the next effect finds the values equal and only scrolls the row.
            pagerState.animateScrollToPage(pageCurrent)
        }
    }

    // Follows the pager's page with the selection and the row
    LaunchedEffect(pagerState.settledPage) {
        // After a swipe to page 1 pageCurrent is updated to 1, which restarts the first effect; it
        // asks for the page already shown, so the pager stays put.
        if (pageCurrent != pagerState.currentPage) {
            pageCurrent = pagerState.currentPage
        }
        // Keyed on settledPage, this also runs once on first composition with page 0, scrolling
        // the row to its first item.
        coroutineScope.launch {
            // The bound check skips scrolling when the page is outside the list; with no entries
            // currentPage is 0 and 0 < 0 fails, so the row is left alone.
            if (pagerState.currentPage < item.items.size) {
                // Scrolls the preview row so the column matching the pager's page is brought into
                // view.
                listState.animateScrollToItem(pagerState.currentPage)
            }
        }
    }
}
