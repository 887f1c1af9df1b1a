/*
 * Builds a featured-content block: a header row with the item's title and a bordered link box,
 * then a looping horizontal pager of the entries in item.jingXuanItems, then a thin divider. A tap
 * on the link box tries the item's scheme first, then a video collection, then the item's router.
 * The pager state, the coroutine scope and the real item count are created once here and handed to
 * the page closure for each page, so every page shares one pager and one scope.
 */
package com.evnedor.wxhn.newslist.home.views.jingxuan

import android.net.Uri
import android.text.TextUtils
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.theme.XhnTheme
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.webview.SchemeUtil
import coil.compose.AsyncImage
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.maineditorrecommend.LOOP_PAGE_COUNT
import com.evnedor.wxhn.newslist.home.views.newsnormal.newsTitle
import com.evnedor.wxhn.newslist.home.views.video.VideoColletionUtil

/**
 * Renders a titled row with a "more" link above a horizontal pager of the items in item.jingXuanItems,
 * followed by a thin divider line.
 */
@ExperimentalFoundationApi
@Composable
fun JingXuanComposable(item: JingXuanViewModel) {
    val context = LocalContext.current
    // This scope lives only while this composable stays in the composition; each page closure
    // receives it along with pagerState.
    val coroutineScope = rememberCoroutineScope()
    // This is the real number of entries, kept apart from the pager's own page count. It is read
    // on each recomposition and passed to the page closure.
    val count = item.jingXuanItems.size
    // 足够大的页数，用于循环轮播
    val pagerState = rememberPagerState(pageCount = { LOOP_PAGE_COUNT })
    XhnTheme {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The inner column pads 13 above the header and 13 below the pager, so the divider
            // sits outside that gap.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 13.intDpToDimen(), bottom = 13.intDpToDimen())
            ) {
                Row(
                    modifier = Modifier
                        .padding(start = 13.intDpToDimen(), end = 13.intDpToDimen())
                        .padding(bottom = 7.intDpToDimen())
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The title may wrap to two lines. The link box that follows shares this row
                    // and is centred vertically with it.
                    newsTitle(item, maxLines = 2, textColor = Color.Black, rowScope = this)
                    // Modifier order matters here. The border wraps the 5/2 padding, and clickable
                    // comes after the padding, so the tap target is the inset text-and-arrow area.
                    Row(
                        modifier = Modifier
                            .border(0.5.dp, Color.LightGray)
                            .padding(
                                start = 5.intDpToDimen(),
                                top = 2.intDpToDimen(),
                                end = 5.intDpToDimen(),
                                bottom = 2.intDpToDimen()
                            )
                            .clickable {
                                // TextUtils.isEmpty is true for both null and "". An item with a
                                // scheme therefore never reaches the collection or router
                                // branches, even if those fields are set.
                                if (!TextUtils.isEmpty(item.scheme)) {
                                    // If SchemeUtil does not handle the parsed URI, the scheme
                                    // string goes to openUrl with the application instance rather
                                    // than the composable's context.
                                    if (!SchemeUtil.handleScheme(context, Uri.parse(item.scheme))) {
                                        SPIInstance.umeng.openUrl(
                                            ComposeBaseApplication.instance,
                                            item.scheme
                                        )
                                    }
                                } else if (!TextUtils.isEmpty(item.collection_id)) {
                                    // This branch is used only when there is no scheme and
                                    // collection_id is non-empty. The title and url are passed
                                    // along unchecked.
                                    VideoColletionUtil.openCollection(
                                        item.collection_id,
                                        item.collection_title,
                                        item.collection_url
                                    )
                                } else {
                                    // This is the last fallback, used when both scheme and
                                    // collection_id are empty. It routes on item.router whatever
                                    // its value.
                                    IntentUtil.route(context, item.router)
                                }
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        VocText(
                            text = "\u66f4\u591a",
                            color = Color(0xFF545454),
                            fontSize = 10.sp
                        )
                        AsyncImage(
                            model = R.mipmap.icon_live_arrow,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 3.intDpToDimen())
                                .width(4.intDpToDimen())
                                .height(7.intDpToDimen())
                        )
                    }
                }
                // With an empty list, no pager is laid out, and only the header row and divider
                // appear.
                if (item.jingXuanItems.isNotEmpty()) {
                    // The 24 end content padding leaves room past the current page, so part of the
                    // next page can show at the right edge.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 13.intDpToDimen(), end = 13.intDpToDimen()),
                        contentPadding = PaddingValues(end = 24.intDpToDimen()),
                        pageContent = { page ->
                            JingXuanComposableJingXuanComposableClosure1x1x1x2(
                                item,
                                count,
                                context,
                                pagerState,
                                coroutineScope
                            ).invoke(this, page)
                        }
                    )
                }
            }
            // The divider is 0.8dp tall and inset 13 on each side, matching the header and pager
            // margins.
            Box(
                modifier = Modifier
                    .padding(horizontal = 13.intDpToDimen())
                    .fillMaxWidth()
                    .height(0.8.dp)
                    .background(Color(0xFFECECEC))
            )
        }
    }
}
