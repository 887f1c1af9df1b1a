/*
 * Shows structured chat answers, news or events, whose answer text holds a JSON array. Each public
 * composable parses the array with parseAnswerList, remembered per answer text, maps the entries
 * to name and picture pairs, and gives AiResultList a click action that opens an entry by index.
 * AiResultList draws the title, the rows and an optional more link. Row clicks do nothing until
 * data.isComplete is true.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.hexColor
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.aichat.viewmodel.AiChatEventsViewModel
import cn.com.elrotor.mobile.xhnnews.aichat.viewmodel.AiChatMessageViewModel
import cn.com.elrotor.mobile.xhnnews.aichat.viewmodel.AiChatNewsViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** 回答正文（JSON 数组）读成 [T] 的列表；不是数组时为空 */
inline fun <reified T> parseAnswerList(answer: String): List<T> = try {
    // Because the function is inline and T is reified, the anonymous TypeToken records the
    // concrete element type, so Gson builds AiChatNewsViewModel or AiChatEventsViewModel objects
    // rather than maps. An empty answer makes Gson return null, which orEmpty turns into an empty
    // list.
    Gson().fromJson<List<T>>(answer, object : TypeToken<List<T>>() {}.type).orEmpty()
} catch (e: Exception) {
    // Any parse failure, such as a partial or malformed array, yields an empty list instead of
    // throwing, so no rows are drawn.
    emptyList()
}

/** 资讯类回答（type "2"）：标题、资讯列表（点开新闻），有更多链接时显示“查看更多” */
@Composable
fun AiNewsComposable(data: AiChatMessageViewModel) {
    val context = LocalContext.current
    // Parsed again only when answer.value changes. The click handler indexes this same list, so
    // the index AiResultList passes back points at the entry that produced the row.
    val list = remember(data.answer.value) { parseAnswerList<AiChatNewsViewModel>(data.answer.value) }
    AiResultList(data, list.map { it.title to it.picture_url }) { index -> IntentUtil.route(context, list[index].getRouter()) }
}

/** 活动类回答（type "3"）：标题、活动列表（点开活动页），有更多链接时显示“查看更多” */
@Composable
fun AiEventsComposable(data: AiChatMessageViewModel) {
    val context = LocalContext.current
    val list = remember(data.answer.value) { parseAnswerList<AiChatEventsViewModel>(data.answer.value) }
    // Event entries open their url through openUrl, whereas news entries are routed through
    // getRouter.
    AiResultList(data, list.map { it.name to it.pic }) { index -> SPIInstance.umeng.openUrl(context, list[index].url) }
}

@Composable
private fun AiResultList(data: AiChatMessageViewModel, items: List<Pair<String, String?>>, onItemClick: (Int) -> Unit) {
    val context = LocalContext.current
    Column(modifier = Modifier.padding(horizontal = 13.intDpToDimen())) {
        // answerTitle is used when it is non-empty, with desc as the fallback. When both are
        // empty, no title row is drawn.
        val title = data.answerTitle.value.ifEmpty { data.desc.value }
        if (title.isNotEmpty()) {
            VocText(text = title, color = Color.Black, fontSize = 14.sp, lineHeight = 17.sp, fontWeight = FontWeight.Bold)
        }
        // Rows follow the order of items, so the index given to onItemClick matches the caller's
        // list.
        items.forEachIndexed { index, (name, pic) ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.intDpToDimen())
                    .noAnimateClick { if (data.isComplete) onItemClick(index) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                VocText(
                    text = name, modifier = Modifier.weight(1f), color = Color.Black, fontSize = 14.sp, lineHeight = 18.sp,
                    maxLines = 2, overflow = TextOverflow.Ellipsis
                )
                // Rows without a picture let the name take the full width through its weight.
                if (!pic.isNullOrEmpty()) {
                    VocAsyncImage(
                        data = pic,
                        modifier = Modifier.padding(start = 8.intDpToDimen()).size(80.intDpToDimen(), 54.intDpToDimen()),
                        scale = ContentScale.Crop
                    )
                }
            }
        }
        // The more link appears only when skipMoreUrl is non-empty. It opens that URL whether or
        // not the message is complete.
        if (data.skipMoreUrl.value.isNotEmpty()) {
            VocText(
                text = "查看更多",
                modifier = Modifier.padding(top = 10.intDpToDimen()).noAnimateClick {
                    SPIInstance.umeng.openUrl(context, data.skipMoreUrl.value)
                },
                color = hexColor("#3F82EE"), fontSize = 13.sp, lineHeight = 17.sp
            )
        }
    }
}
