/*
 * Builds a full-screen lazy list of question cards for QuestionListActivity. QuestionListContent
 * reads the activity's viewModel.displayedItems and emits one ReporterQuestionItem per entry,
 * wiring each card's click to that item's openQuestion callback. ReporterQuestionItem lays each
 * card out as an avatar beside a text column holding the poster name and time, a title, and an
 * optional reply banner, with a thin divider below that starts at the text column. Sizes go
 * through scaledDp and scaledSp, except the divider's 0.5.dp height.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.question

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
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
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.ReporterQuestionItemViewModel

/**
 * 记者问答列表页面内容
 *
 * 这个类只负责构建列表的 LazyColumn。
 */
internal class QuestionListContent(
    private val activity: QuestionListActivity
) {
    /**
     * Compose 内容渲染。
     * 只渲染列表内容
     */
    @Composable
    fun renderContent() {
        // fillMaxSize makes the list take all the space its parent offers, so the activity's
        // layout decides how tall the scrolling area is.
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            populateQuestionList()
        }
    }

    /**
     * Declared as a LazyListScope extension so it can call items directly inside the LazyColumn
     * builder. It is private, so renderContent is its only caller.
     */
    private fun LazyListScope.populateQuestionList() {
        // The view model is read from the activity each time the list content is built, so
        // displayedItems reflects whatever list the activity's view model holds at that moment.
        val viewModel = activity.viewModel

        // Each row is keyed by position only, so inserting or removing items shifts state between
        // rows.
        items(viewModel.displayedItems) { item ->
            ReporterQuestionItem(item, onClick = { (item as ReporterQuestionItemViewModel).openQuestion.invoke() })
        }
    }
}

/**
 * One question row of the list (QuestionListActivity draws its rows with it). Items that are not
 * ReporterQuestionItemViewModel fall through the when and emit nothing, taking no height.
 */
@Composable
fun ReporterQuestionItem(item: BaseComposableModel, onClick: () -> Unit) {
            // Only ReporterQuestionItemViewModel has a branch. Because other items draw no
            // clickable surface, the cast in populateQuestionList's onClick is reached only for
            // items of that type.
            when (item) {
                is ReporterQuestionItemViewModel -> {
                    // noAnimateClick sits on the outer Column, so the divider Spacer at the bottom
                    // also receives taps and calls onClick.
                    Column(
                        modifier = Modifier
                            .noAnimateClick {
                                // The whole card, including avatar, texts and banner, is one click
                                // target, with no ripple.
                                onClick()
                            }
                    ) {
                        // Padding of 13 scaledDp applies on all four sides, so it also sets the
                        // gap between the title or banner and the divider below.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(13.scaledDp())
                        ) {
                            //头像
                            VocAsyncImage(
                                data = item.posterImageUrl,
                                modifier = Modifier
                                    .size(26.scaledDp())
                                    .clip(CircleShape),
                                scale = ContentScale.Crop
                            )
                            // The avatar column takes 13 padding + 26 avatar + 9 spacer = 48
                            // scaledDp, which matches the divider's start padding. The divider
                            // therefore begins under the text column, and changing any of these
                            // three sizes means updating the 48.
                            Spacer(modifier = Modifier.width(9.scaledDp()))
                            // The text column has no width modifier and takes the width that
                            // remains after the avatar and spacer. That lets fillMaxWidth in the
                            // name row reach the card's right padding.
                            Column {
                                // The name and the time share one row and are centred vertically,
                                // because their font sizes (11 and 9 scaledSp) differ.
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    //姓名
                                    VocText(
                                        text = item.posterName,
                                        color = hexColor("#FF8F9194"),
                                        fontSize = 11.scaledSp(),
                                        lineHeight = 14.scaledSp()
                                    )
                                    // The weighted Spacer takes all leftover width, which pushes
                                    // postTime against the right edge no matter how long
                                    // posterName is.
                                    Spacer(modifier = Modifier.weight(1f))
                                    //发提问时间
                                    VocText(
                                        text = item.postTime,
                                        color = hexColor("#FFA4A8AB"),
                                        fontSize = 9.scaledSp(),
                                        fontFamily = null,
                                        lineHeight = 13.scaledSp()
                                    )
                                }
                                //问题描述
                                Spacer(modifier = Modifier.height(6.scaledDp()))
                                // The title is capped at two lines and cut with an ellipsis, which
                                // keeps each card's height bounded when titles are long.
                                VocText(
                                    text = item.title,
                                    color = hexColor("#FF131516"),
                                    fontSize = 14.scaledSp(),
                                    lineHeight = 19.scaledSp(),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 2
                                )
                                // The banner appears only when isReplyLordExplained equals the
                                // number 1. Any other value skips both the 5 scaledDp Spacer and
                                // the banner, so the title is followed directly by the row
                                // padding.
                                if (item.isReplyLordExplained == 1) {
                                    // The banner below has a fixed width of 259 scaledDp rather
                                    // than filling the column. Its background gradient uses two
                                    // equal colour stops, so it paints a flat fill with 2 scaledDp
                                    // rounded corners.
                                    Spacer(modifier = Modifier.height(5.scaledDp()))
                                    // 回复信息
                                    Row(
                                        modifier = Modifier
                                            .width(259.scaledDp())
                                            .height(26.scaledDp())
                                            .background(
                                                brush = Brush.horizontalGradient(
                                                    colors = listOf(
                                                        hexColor("#FFFFF5ED"),
                                                        hexColor("#FFFFF5ED")
                                                    )
                                                ),
                                                shape = RoundedCornerShape(2.scaledDp())
                                            ),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // The badge is left out only when level is exactly the
                                        // string "1". Every other value shows it, for example "2",
                                        // or an empty string.
                                        if ("1" != item.level) {
                                            // The badge has a fixed size of 27 by 14 scaledDp and
                                            // a two-colour gradient background.
                                            // wrapContentSize(Alignment.Center) comes after the
                                            // background, so the text is centred inside the
                                            // coloured box rather than stretched to fill it.
                                            VocText(
                                                text = "\u8bb0\u8005",
                                                modifier = Modifier
                                                    .width(27.scaledDp())
                                                    .height(14.scaledDp())
                                                    .background(
                                                        brush = Brush.horizontalGradient(
                                                            colors = listOf(
                                                                hexColor("#FFD6A470"),
                                                                hexColor("#FFDFB180"),
                                                            )
                                                        ),
                                                        shape = RoundedCornerShape(2.scaledDp())
                                                    )
                                                    .wrapContentSize(Alignment.Center),
                                                color = hexColor("#FFFFFFFF"),
                                                fontSize = 9.scaledSp(),
                                                lineHeight = 14.scaledSp()
                                            )
                                        }
                                        // This 3 scaledDp gap is drawn whether or not the badge is
                                        // shown. When level is "1", replyName therefore starts 3
                                        // scaledDp from the banner's left edge.
                                        Spacer(modifier = Modifier.width(3.scaledDp()))
                                        // replyName has no maxLines or overflow setting, so a long
                                        // name shares the fixed 259 scaledDp banner width with the
                                        // fixed text that follows it.
                                        VocText(
                                            text = item.replyName,
                                            color = hexColor("#FF131516"),
                                            fontSize = 11.scaledSp(),
                                            lineHeight = 13.scaledSp()
                                        )
                                        // #FF993700 橘黄色
                                        Spacer(modifier = Modifier.width(2.scaledDp()))
                                        // The fixed trailing text uses the accent colour named in
                                        // the comment above and sits 2 scaledDp after replyName.
                                        VocText(
                                            text = "\u56de\u590d\u4e86\u8be5\u63d0\u95ee",
                                            color = hexColor("#FF993700"),
                                            fontSize = 11.scaledSp(),
                                            lineHeight = 13.scaledSp()
                                        )
                                    }
                                }
                            }
                        }
                        //下划线
                        Spacer(
                            modifier = Modifier
                                .padding(start = 48.scaledDp())
                                .fillMaxWidth()
                                .height(0.5.dp)
                                .background(color = hexColor("#FFEDEDED"))
                        )
                    }
                }
            }
}
