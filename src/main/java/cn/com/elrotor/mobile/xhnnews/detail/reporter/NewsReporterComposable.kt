/*
 * Draws a tappable card with a warm vertical gradient: a header row with a red dot, the "问记者"
 * title and a right-aligned "更多" link with an arrow, then an avatar, a name and a question, and
 * finally a reply strip when the model's type is 1. The model drives everything, and a null model
 * draws nothing. The two click targets go to different screens. The card as a whole calls
 * dispatchReporterAction with model.id. The "更多" text calls openQuestionList, which starts
 * QuestionListActivity with model.tid.
 */
package cn.com.elrotor.mobile.xhnnews.detail.reporter

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.composables.parseColorOrDefault
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.reporterquestion.question.QuestionListActivity
import coil.compose.AsyncImage
import org.jetbrains.anko.startActivity

@Composable
fun NewsReporterComposable(
    model: NewsDetailReporterViewModel?
) {
    // When the model is null the composable emits no layout at all, so the card takes no space
    // rather than showing an empty placeholder.
    if (model != null){
        // The context is read during composition so that the "更多" click lambda can start an
        // activity later, outside composition. It is declared var but is never reassigned.
        var context = LocalContext.current
        // Background comes before padding in the chain, so the gradient fills the full 143-unit
        // height, including the 13-unit inset. The click modifier is remembered per model, so
        // recompositions with an equal model reuse the same lambda instance.
        Column(
            Modifier
                .fillMaxWidth()
                .height(143.intDpToDimen())
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            "#FFFFFAF4".parseColorOrDefault(),
                            "#FFFDF0E0".parseColorOrDefault()
                        )
                    )
                )
                .padding(13.intDpToDimen())
                .noAnimateClick(
                    remember(model) {
                        { dispatchReporterAction(model) }
                    }
                ),
            Arrangement.Top,
            Alignment.Start
        ) {
            Row(
                Modifier.fillMaxWidth(),
                Arrangement.Start,
                Alignment.CenterVertically
            ) {
                AsyncImage(
                    model = R.mipmap.id_red_circle,
                    contentDescription = null,
                    modifier = Modifier.size(
                        7.intDpToDimen()
                    )
                )
                Spacer(Modifier.width(4.intDpToDimen()))
                VocText(
                    "问记者",
                    color = Color.Black,
                    fontSize = 15.sp(),
                    fontWeight = FontWeight.Bold,
                    lineHeight = 19.sp()
                )
                // A weighted spacer takes all the leftover row width, which pushes the "更多" text
                // and its arrow against the right edge.
                Spacer(Modifier.weight(1f))
                // This click lambda is keyed on both context and model, so it is rebuilt only when
                // either one changes.
                VocText(
                    text = "更多",
                    color = "#FF545454".parseColorOrDefault(),
                    fontSize = 12.sp(),
                    lineHeight = 15.sp(),
                    modifier = Modifier.noAnimateClick(
                        remember(context, model) {
                            {
                                openQuestionList(context = context, model = model)
                            }
                        }
                    )
                )
                AsyncImage(
                    model = R.mipmap.ic_news_reporter_arrow,
                    contentDescription = null,
                    modifier = Modifier.size(
                        8.intDpToDimen()
                    )
                )
            }
            Spacer(Modifier.height(13.intDpToDimen()))
            Row(
                Modifier,
                Arrangement.Start,
                Alignment.Top
            ) {
                // RoundedCornerShape(50) means 50 percent corners, so the 26-unit square avatar is
                // clipped to a circle. Crop scales the image to fill that square before clipping.
                VocAsyncImage(
                    data = model.imageUrl,
                    modifier = Modifier
                        .size(26.intDpToDimen())
                        .clip( RoundedCornerShape(50) ),
                    scale = ContentScale.Crop
                )
                Spacer(Modifier.width(9.intDpToDimen()))

                Column(
                    Modifier,
                    Arrangement.Top,
                    Alignment.Start
                ) {
                    VocText(
                        model.name,
                        color = "#FF5C5E61".parseColorOrDefault(),
                        fontSize = 11.sp(),
                        lineHeight = 14.sp()
                    )
                    Spacer(Modifier.height(6.intDpToDimen()))
                    // The question is capped at two lines and ends in an ellipsis when longer,
                    // which keeps the body inside the card's fixed 143-unit height.
                    VocText(
                        model.question,
                        color = "#FF131516".parseColorOrDefault(),
                        fontSize = 14.sp(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        lineHeight = 19.sp()
                    )

                    // This 7-unit gap is emitted for every type, so when type is not 1 it is left
                    // as trailing space under the question.
                    Spacer(Modifier.height(7.intDpToDimen()))
                    // Any type value other than 1, including 0 or a negative value, skips the
                    // reply strip entirely.
                    if (model.type == 1){
                        //记者回复了该提问(type 1)
                        Row(
                            Modifier
                                .width(259.intDpToDimen())
                                .height(26.intDpToDimen())
                                .background("#FFFFFFFF".parseColorOrDefault())
                                .border(
                                    0.5.dp,
                                    "#FFEECDA9".parseColorOrDefault(),
                                    RoundedCornerShape(2.intDpToDimen())
                                ),
                            Arrangement.Start,
                            Alignment.CenterVertically
                        ) {
                            // The badge is sized to 27 by 14 before the background is applied, so
                            // the gradient and its rounded corners cover that whole box.
                            // wrapContentSize then centres the 9-size text inside it.
                            VocText(
                                "记者",
                                modifier = Modifier
                                    .width(27.intDpToDimen())
                                    .height(14.intDpToDimen())
                                    .background(
                                        brush = Brush.horizontalGradient(
                                            listOf(
                                                "#FFD6A470".parseColorOrDefault(),
                                                "#FFDFB180".parseColorOrDefault()
                                            )
                                        ),
                                        shape = RoundedCornerShape(
                                            2.intDpToDimen()
                                        )
                                    )
                                    .wrapContentSize(Alignment.Center),
                                color = "#FFFFFFFF".parseColorOrDefault(),
                                fontSize = 9.sp(),
                                lineHeight = 14.sp()
                            )
                            Spacer(Modifier.width(3.intDpToDimen()))
                            // The answer text sits between the badge and the fixed trailing
                            // phrase. Unlike the question, it has no line limit or overflow
                            // setting inside the 259-unit strip.
                            VocText(
                                model.answer,
                                color = "#FF131516".parseColorOrDefault(),
                                fontSize = 11.sp(),
                                lineHeight = 13.sp()
                            )
                            Spacer(Modifier.width(2.intDpToDimen()))
                            VocText(
                                "回复了该提问",
                                color = "#FF993700".parseColorOrDefault(),
                                fontSize = 11.sp(),
                                lineHeight = 13.sp()
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Starts QuestionListActivity through Anko's startActivity, passing model.tid as an intent extra
 * under the key "tid". It needs only a Context, so it can be called from any composition that can
 * read LocalContext.
 */
fun openQuestionList(context: Context, model: NewsDetailReporterViewModel) {
    context.startActivity<QuestionListActivity>("tid" to model.tid)
}

/**
 * Tapping anywhere on the card, outside the "更多" link, opens the question it shows.
 */
fun dispatchReporterAction(model: NewsDetailReporterViewModel) {
    // Opens the question through the news service exposed by SPIInstance. It passes model.id, not
    // the tid that the list screen receives.
    SPIInstance.news.openQuestionDetail(model.id)
}
