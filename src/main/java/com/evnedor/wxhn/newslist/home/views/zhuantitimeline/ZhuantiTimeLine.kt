/*
 * Draws a topic's timeline card in Compose: a padded column with the shared newsTitle for the
 * card, one clickable row per entry of topic.items, then a grey spacer bar. Each row pairs a
 * TimelineView.SingleNode, whose type follows the row's position, with that entry's title. The
 * same newsTitle composable renders both the card title and the row titles, given either
 * columnScope or rowScope.
 */
package com.evnedor.wxhn.newslist.home.views.zhuantitimeline

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import cn.com.elrotor.composebase.dimen.dimenDp
import cn.com.elrotor.composebase.utils.timeline.TimelineView
import cn.com.elrotor.mobile.common.services.IntentUtil
import com.evnedor.wxhn.newslist.home.views.newsnormal.newsTitle

/**
 * 专题-时间轴 (topic_ui_type 6), written from its caller: the topic's title, then its news (at most five) as the nodes
 * of a vertical timeline; a tap on a node's title opens that news.
 */
@Composable
fun zhuantiTimeLine(item: ZhuantiTimeLineViewModel) {
    val context = LocalContext.current
    // items reads topic.news directly; with no entries only the title and the spacer bar are
    // drawn.
    val news = item.topic.items
    Column(modifier = Modifier.padding(top = 13.dimenDp)) {
        newsTitle(item, maxLines = 2, modifier = Modifier.padding(horizontal = 13.dimenDp), columnScope = this)
        // IntrinsicSize.Min gives each row a defined height measured from its children, the node
        // and a title of up to two lines.
        news.forEachIndexed { index, model ->
            Row(
                modifier = Modifier
                    .padding(horizontal = 13.dimenDp)
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .clickable {
                        // Opens the entry's router with the composition's context, then records
                        // the entry in read history.
                        IntentUtil.route(context, model.router)
                        model.saveReadHistory()
                    }
            ) {
                TimelineView.SingleNode(
                    Color(0xFFE60012),
                    when (index) {
                        // lastIndex is tested before 0, so a single entry gets LAST; with three
                        // entries the nodes run FIRST, MIDDLE, LAST.
                        news.lastIndex -> TimelineView.NodeType.LAST
                        0 -> TimelineView.NodeType.FIRST
                        else -> TimelineView.NodeType.MIDDLE
                    },
                    modifier = Modifier.width(12.dimenDp)
                )
                newsTitle(
                    model, fontSize = 14, maxLines = 2,
                    modifier = Modifier.padding(start = 8.dimenDp, top = 6.dimenDp, bottom = 6.dimenDp), rowScope = this
                )
            }
        }
        Box(
            modifier = Modifier
                .padding(top = 13.dimenDp)
                .height(9.dimenDp)
                .fillMaxWidth()
                .background(Color(0xFFF8F8F8))
        )
    }
}
