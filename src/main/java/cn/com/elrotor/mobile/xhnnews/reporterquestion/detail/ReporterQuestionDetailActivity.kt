/*
 * Shows one reporter question and its answers as a single scrolling list. onPreCreate builds the
 * page ViewModel through a factory bound to this activity. renderContent hands loading and error
 * display to Tips, with refresh wired to the ViewModel, then reads detailState and lays out these
 * parts in order: the question, the reporter's answer, each reply, the related news and a fixed
 * last item. QuestionPart, AnswerPart and NewsPart each draw one of these blocks. AnswerPart
 * serves both the reporter's answer and the replies, since both are CommentData.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.hexColor
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.mvvm.view.BaseComposeActivity
import cn.com.elrotor.composebase.tips.Tips
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.common.webview.SchemeUtil
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.QuestionDetailBean
import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.QuestionDetailViewModel

/**
 * 问题详情：提问（提问人、时间、问题、图片）、记者的回答、追问回复和关联新闻。
 * The intent's "askId" names the question (ReporterQuestionDetailViewModelFactory reads it).
 */
class ReporterQuestionDetailActivity : BaseComposeActivity() {

    /**
     * renderContent and the parts read this field, so it must be assigned in onPreCreate before
     * any composition; otherwise the lateinit access throws.
     */
    lateinit var viewModel: QuestionDetailPageViewModel

    override fun onPreCreate() {
        // Passing this activity as the owner keeps one ViewModel across configuration changes, so
        // the loaded detail survives rotation.
        viewModel = ViewModelProvider(this, ReporterQuestionDetailViewModelFactory(this))
            .get(QuestionDetailPageViewModel::class.java)
    }

    override fun getActionBarTitle(): String = "问题详情"

    @Composable
    override fun renderContent() {
        // errorMessage is passed as a lambda, so its current value is read whenever Tips asks for
        // it, not once at this call.
        Tips(
            viewStatus = viewModel.viewStatus,
            refresh = { viewModel.refresh() },
            errorMessage = { viewModel.errorMessage },
        ) {
            val detail = viewModel.detailState.value
            // While detail is null, nothing is drawn inside Tips.
            if (detail != null) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = intDpToDimen(13))
                ) {
                    // The question is always first and the fixed item always last, so there are at
                    // least 2 items. For example, an answer, 2 replies and no news give 1+1+2+1 =
                    // 5 items.
                    item { QuestionPart(detail) }
                    // The reporter's answer is labelled with viewModel.getReporterName(), whereas
                    // replies carry their own names.
                    detail.reporterViewModel?.let { answer ->
                        item { AnswerPart(viewModel.getReporterName(), answer) }
                    }
                    // One row per reply, in list order. A null username gives the header " 回复："
                    // with an empty name.
                    items(detail.replyList) { reply -> AnswerPart(reply.username ?: "", reply) }
                    // The related news line appears only when newsInfo is set, and it always comes
                    // after every reply.
                    detail.newsInfo?.let { news ->
                        item { NewsPart(news) }
                    }
                    // Added unconditionally as the final item, whichever optional parts are
                    // present.
                    item(content = `ComposableSingletons$ReporterQuestionDetailActivityKt`.lambda_1)
                }
            }
        }
    }

    /**
     * Draws the avatar with the name above the time, then the bold title, then each image at full
     * width and 180dp high; with no imageUrls only the text shows.
     */
    @Composable
    fun QuestionPart(detail: QuestionDetailViewModel) {
        Column(modifier = Modifier.fillMaxWidth().padding(top = intDpToDimen(13))) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Clipping after sizing crops the 30dp square to a circle, and ContentScale.Crop
                // fills it without empty bands.
                VocAsyncImage(
                    data = detail.avatar,
                    modifier = Modifier
                        .size(intDpToDimen(30))
                        .clip(CircleShape),
                    scale = ContentScale.Crop,
                    placeholderRes = R.mipmap.pc_default_head
                )
                Column(modifier = Modifier.padding(start = intDpToDimen(8))) {
                    VocText(text = detail.username, color = hexColor("#FF131516"), fontSize = sp(13))
                    VocText(text = detail.createTime, color = hexColor("#FF9DA0A2"), fontSize = sp(10))
                }
            }
            VocText(
                text = detail.title,
                modifier = Modifier.padding(top = intDpToDimen(9)),
                color = hexColor("#FF131516"),
                fontSize = sp(16),
                fontWeight = FontWeight.Bold
            )
            // Images are added eagerly inside this Column, one cropped box per URL in list order,
            // not as separate lazy items.
            detail.imageUrls.forEach { url ->
                VocAsyncImage(
                    data = url,
                    modifier = Modifier
                        .padding(top = intDpToDimen(6))
                        .fillMaxWidth()
                        .height(intDpToDimen(180)),
                    scale = ContentScale.Crop
                )
            }
        }
    }

    /**
     * Shows "<name> 回复：" in orange, then the content, then the time. A null content or time shows
     * as empty text but still takes its row.
     */
    @Composable
    fun AnswerPart(name: String, answer: QuestionDetailBean.CommentData) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(top = intDpToDimen(13)),
            verticalArrangement = Arrangement.Top
        ) {
            VocText(text = "$name 回复：", color = hexColor("#FFCB7525"), fontSize = sp(13))
            VocText(
                text = answer.content ?: "",
                modifier = Modifier.padding(top = intDpToDimen(4)),
                color = hexColor("#FF131516"),
                fontSize = sp(14)
            )
            VocText(text = answer.createTime ?: "", color = hexColor("#FF9DA0A2"), fontSize = sp(10))
        }
    }

    /**
     * A single grey line showing the news title, cut to one line.
     */
    @Composable
    fun NewsPart(news: QuestionDetailBean.NewsData) {
        // The click modifier comes after the padding, so the 13dp top gap is not tappable. A tap
        // hands news_scheme to SchemeUtil.handleSchemeFromPrefs.
        VocText(
            text = news.title ?: "",
            modifier = Modifier
                .padding(top = intDpToDimen(13))
                .fillMaxWidth()
                .noAnimateClick { SchemeUtil.handleSchemeFromPrefs(news.news_scheme) },
            color = hexColor("#FF878889"),
            fontSize = sp(12),
            maxLines = 1
        )
    }
}
