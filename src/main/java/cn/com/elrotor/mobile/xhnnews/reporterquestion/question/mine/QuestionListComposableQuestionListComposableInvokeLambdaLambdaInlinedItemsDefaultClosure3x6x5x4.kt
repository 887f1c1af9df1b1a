/*
 * Draws one entry of the question list by index. Only entries that are QuestionItemViewModel
 * produce any UI. Such an entry becomes a full-width column with a title of up to two lines, an
 * optional grey news strip and a thin divider. The caller builds the object once with the shared
 * items list, then invokes it with the lazy item scope and an index. Each row takes its text and
 * news from that model. The click objects for the column and the strip are each kept across
 * recompositions, keyed on the model.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.question.mine

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.composables.hexColor
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.QuestionItemViewModel

/**
 * Content of one entry in the question list's lazy `items` block.
 */
class QuestionListComposableQuestionListComposableInvokeLambdaLambdaInlinedItemsDefaultClosure3x6x5x4(
    val items: List<BaseComposableModel?>
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, item: Int) {
        // items[item] throws IndexOutOfBoundsException when the index is outside the list. A null
        // entry or any other model type matches no branch, so that index emits nothing.
        when (val model = items[item]) {
            is QuestionItemViewModel -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .noAnimateClick(
                            remember(model) {
                                // remember(model) builds the click object once per model and
                                // builds a new one only when this index holds a different model.
                                // Without it, every recomposition would pass a fresh instance to
                                // noAnimateClick.
                                QuestionListComposableQuestionListComposableClosure3x1x1x1x1x1(model)
                            }
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title is cut to two lines with an ellipsis. Its 13 top padding separates
                    // it from the previous entry's divider.
                    VocText(
                        text = model.title,
                        modifier = Modifier
                            .padding(top = intDpToDimen(13)),
                        color = hexColor("#FF131516"),
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        lineHeight = 20.sp
                    )
                    // The 4-high spacer and the strip both appear only when the model has a news
                    // value, so entries without news keep a tighter layout.
                    if (model.news != null) {
                        Spacer(modifier = Modifier.height(intDpToDimen(4)))
                        // The background comes before the padding in the modifier chain, so the
                        // rounded grey fill also covers the 13 horizontal and 6 vertical insets
                        // around the icon and text.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    color = hexColor("#FFF4F6F7"),
                                    shape = RoundedCornerShape(intDpToDimen(2))
                                )
                                .padding(
                                    horizontal = intDpToDimen(13),
                                    vertical = intDpToDimen(6)
                                )
                                .noAnimateClick(
                                    remember(model) {
                                        // The strip gets its own remembered click object, separate
                                        // from the column's. It is also keyed on the model.
                                        QuestionListComposableQuestionListComposableClosure3x1x1x1x2x1x1(model)
                                    }
                                ),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // A mipmap resource id is passed as the url. The icon is 11 square
                            // with a 4 gap before the news title.
                            vocAsyncImage(
                                url = cn.com.elrotor.mobile.xhnnews.R.mipmap.ic_reporter_link,
                                modifier = Modifier
                                    .padding(
                                        end = intDpToDimen(4)
                                    )
                                    .size(intDpToDimen(11))
                            )
                            // news is read again with a safe call instead of relying on the
                            // earlier null check. A null news title shows as an empty single line.
                            VocText(
                                text = model.news?.title ?: "",
                                color = hexColor("#FF878889"),
                                fontSize = 11.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                lineHeight = 13.sp
                            )
                        }
                    }
                    // The divider's padding comes before its height and background, so the 13 gap
                    // above stays transparent. Only the 0.5dp line is filled.
                    Spacer(
                        modifier = Modifier
                            .padding(top = intDpToDimen(13))
                            .height(0.5.dp)
                            .fillMaxWidth()
                            .background(
                                color = hexColor("#FFEDEDED")
                            )
                    )
                }
            }
        }
    }
}
