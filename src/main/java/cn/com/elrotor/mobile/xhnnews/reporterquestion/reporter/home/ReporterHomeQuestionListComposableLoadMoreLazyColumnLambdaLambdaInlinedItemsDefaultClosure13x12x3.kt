/*
 * Draws one entry of a reporter question list in Jetpack Compose, picking the entry from a shared
 * list by index and drawing it only when it is a ReporterQuestionItemViewModel. The class holds
 * the list and a Context, and renderQuestionItem reads the item's avatar, username, createTime,
 * title, reporter and reporterType to build an avatar column, a header line, a title, an optional
 * reply banner and a bottom divider. A click object, remembered per context and item, makes the
 * whole entry tappable through noAnimateClick.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.composables.hexColor
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarItemGroup
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.ReporterQuestionItemViewModel

/**
 * Holds the list shared by every rendered entry; the same instance can serve any index, since
 * renderQuestionItem keeps no state of its own between calls.
 */
class ReporterHomeQuestionListComposableLoadMoreLazyColumnLambdaLambdaInlinedItemsDefaultClosure13x12x3(val items: List<BaseComposableModel>,val context:Context) {

    /**
     * Emits nothing at all for an element of any other type, so such an entry takes no height in
     * the list.
     */
    @Composable
    fun renderQuestionItem(scope: LazyItemScope, index: Int) {
        // Index must lie within items, or the list lookup throws before anything is drawn.
        val item = items[index]
        if (item is ReporterQuestionItemViewModel) {
            // Keyed on both context and item, so the same click object survives recomposition and
            // a new one is built only when either key changes.
            val click=remember(context,item) {
                ReporterHomeQuestionListComposableLoadMoreLazyColumnClosure1x1x2x1x1(context,item)
            }
            // The modifier sits on the outermost Column, so taps anywhere in the entry, divider
            // included, reach the click object.
            Column(Modifier.noAnimateClick(click),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // The 13 padding applies on every side; with the 26 avatar that puts the text
                // column's content at least 39 from the start edge.
                Row(Modifier.fillMaxWidth().padding(intDpToDimen(13)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top) {
                    //头像
                    VocAsyncImage(data=item.avatar,modifier= Modifier
                        .size(intDpToDimen(26))
                        .clip(CircleShape),
                        scale = ContentScale.Crop,
                        placeholderRes = R.mipmap.ic_reporter_head
                    )
                    ActionBarItemGroup(9, Modifier)
                    // Text column to the right of the avatar; its width is what remains in the
                    // padded row.
                    Column(Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start) {
                        Row(Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically) {
                            VocText(text = item.username, color = hexColor("#FF8F9194"), fontSize = sp(11),
                                lineHeight = sp( 14)
                            )
                            // The weighted spacer takes the leftover width, pushing item.createTime to the
                            // row's end whatever the length of item.username.
                            Spacer(Modifier.weight(1f))
                            VocText(text = item.createTime, color = hexColor("#FFA4A8AB"), fontSize = sp( 9),
                                fontFamily = null,
                                lineHeight = sp( 13)
                            )
                        }
                        // Fixed 6 gap between the username/time line and the title.
                        Spacer(Modifier.height(intDpToDimen(6)))
                        // Title is capped at two lines; longer text is cut with an ellipsis rather
                        // than growing the entry.
                        VocText(text = item.title, color = hexColor("#FF131516"), fontSize = sp(14),
                            lineHeight = sp( 19),
                            overflow = TextOverflow.Ellipsis, maxLines = 2)
                        //回复文字
                        if (item.reporter.length > 0) {
                            // Drawn only when reporter is non-empty, so an empty reporter string
                            // drops both this gap and the reply banner below.
                            Spacer(Modifier.height(intDpToDimen(5)))
                            // Fixed 259 by 26 box, so a long reporter name is constrained by this
                            // width rather than widening the banner.
                            Row(
                                Modifier
                                .width(intDpToDimen(259))
                                .height(intDpToDimen(26))
                                .background(
                                    Brush.horizontalGradient(
                                        listOf(
                                            hexColor("#FFFFF5ED"),
                                            hexColor("#FFFFF5ED"),
                                        )
                                    ),
                                    shape = RoundedCornerShape(intDpToDimen(2))),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically) {
                                //记者标签
                                if ("1" != item.reporterType) {
                                    // Shown for every reporterType except the exact string "1";
                                    // since the comparison is equals on "1", a null reporterType
                                    // also shows the badge.
                                    VocText(text = "记者", color = hexColor("#FFFFFFFF"), fontSize = sp(9),
                                        lineHeight = sp( 14),
                                        modifier = Modifier
                                        .width(intDpToDimen(27))
                                        .height(intDpToDimen(14))
                                        .background(
                                            Brush.horizontalGradient(
                                                listOf(
                                                    hexColor("#FFD6A470"),
                                                    hexColor("#FFDFB180"),
                                                )
                                            ),
                                            shape = (RoundedCornerShape(intDpToDimen(2))))
                                        .wrapContentSize(Alignment.Center))
                                }
                                // Still drawn when the badge is hidden, so the reporter name then
                                // starts 3 in from the banner's start edge.
                                Spacer(Modifier.width(intDpToDimen(3)))
                                //回复人名字
                                VocText(text = item.reporter, color = hexColor("#FF131516"), fontSize = sp( 11),
                                    lineHeight = sp( 13))
                                Spacer(Modifier.width(intDpToDimen(2)))
                                // Fixed suffix placed after the reporter name, 2 apart, in the
                                // same 11 size but a different colour.
                                VocText(text = "回复了该提问", color = hexColor("#FF993700"), fontSize = sp( 11),
                                    lineHeight = (sp( 13))
                                )
                            }
                        }
                    }
                }
                // Divider line inset 48 from the start, so it begins to the right of the 13
                // padding plus the 26 avatar (39) rather than spanning the full width.
                Spacer(Modifier
                    .padding(start = intDpToDimen(48))
                    .fillMaxWidth()
                    .height(0.5f.dp)
                    .background(hexColor("#FFEDEDED")))
            }
        }
    }
}
