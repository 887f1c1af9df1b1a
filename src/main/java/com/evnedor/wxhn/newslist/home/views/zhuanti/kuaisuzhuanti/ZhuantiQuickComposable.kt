/*
 * Draws a quick-topic card: a bold title of up to two lines, a HorizontalPager over the topic's
 * articles when there are any, and a divider. The pager reports LOOP_PAGE_COUNT pages whatever the
 * article count is. Each page's content comes from a closure built with the model, the count, the
 * context, the pager state and a remembered coroutine scope.
 */
package com.evnedor.wxhn.newslist.home.views.zhuanti.kuaisuzhuanti

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import com.evnedor.wxhn.newslist.home.views.maineditorrecommend.LOOP_PAGE_COUNT

/**
 * 快速专题卡片：专题标题，下面是专题文章的轮播（每页一张图和标题，自动翻页）。
 */
@Composable
fun ZhuantiQuickComposable(item: ZhuantiQuickViewModel) {
    val context = LocalContext.current
    // Remembered, so the scope lives with this composition and is cancelled when the card leaves
    // it.
    val coroutineScope = rememberCoroutineScope()
    val count = item.topic.items.size
    // 足够大的页数，用于循环轮播
    val pagerState = rememberPagerState(pageCount = { LOOP_PAGE_COUNT })
    Column(modifier = Modifier.fillMaxWidth().padding(top = 13.intDpToDimen(), bottom = 13.intDpToDimen())) {
        VocText(
            text = item.title.toString(),
            modifier = Modifier.padding(start = 13.intDpToDimen(), end = 13.intDpToDimen(), bottom = 10.intDpToDimen()),
            color = Color.Black,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 2,
        )
        // With no articles only the title and divider are drawn, so the page closure never runs
        // with a count of 0.
        if (count > 0) {
            // An end padding of 24 dp leaves part of the next page visible, with 6 dp between
            // pages.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth().padding(start = 13.intDpToDimen(), end = 13.intDpToDimen()),
                contentPadding = PaddingValues(end = 24.intDpToDimen()),
                pageSpacing = 6.intDpToDimen(),
                pageContent = { page ->
                    ZhuantiQuickComposableZhuantiQuickComposableClosure1x1x1x2(item, count, context, pagerState, coroutineScope)
                        .invoke(this, page)
                }
            )
        }
    }
    // Sits outside the Column, so the 0.8 dp divider is drawn below the Column's bottom padding.
    Box(modifier = Modifier.padding(horizontal = 13.intDpToDimen()).fillMaxWidth().height(0.8.dp).background(Color(0xFFECECEC)))
}
