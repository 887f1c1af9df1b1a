/*
 * Renders the push-news box from a JSON string that is either a bare array or an object wrapping a
 * list. parsePushSection turns either shape into PushSectionData with uniform PushNewsItem
 * entries, and the result is remembered per distinct string. The box shows a title row whose more
 * button opens the push list, then one tappable row per item that opens that item's detail by id.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsListBean
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailModel
import coil.compose.AsyncImage

/**
 * 要闻推送（the View-era page's push box: "要闻推送 · 24小时重大新闻资讯不再错过", 更多 opens the push list).
 * Written from NewsDetailContent's call and the PushSectionData / PushNewsItem beside it: the JSON is the
 * XhnRmt push list (v5/xhnpushmanage/getPushList) or, in the other builds, the detail's own pushlist array.
 */
@Composable
internal fun NewsPushSection(pushListJson: String?) {
    // Nothing is drawn, not even the title, when the string is null or empty, fails to parse, or
    // yields no items.
    if (pushListJson.isNullOrEmpty()) return
    // Parsed once per distinct string; a parse failure returns null and ends here.
    val section = remember(pushListJson) { parsePushSection(pushListJson) } ?: return
    if (section.newsList.isEmpty()) return
    val context = LocalContext.current
    Column(Modifier.fillMaxWidth().background(Color.White)) {
        // The more button opens the push list by URL through SPIInstance, using this screen's
        // context.
        TitleLabelSection(
            title = "要闻推送",
            subtitle = "24小时重大新闻资讯不再错过",
            showMore = true,
            onMoreClick = { SPIInstance.umeng.openUrl(context, "xhnscheme://openPushList") }
        )
        section.newsList.forEach { item ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable { SPIInstance.news.openNewsDetailById(item.id) }
                    .padding(horizontal = 13.intDpToDimen(), vertical = 9.intDpToDimen()),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(Modifier.weight(1f)) {
                    VocText(item.title, color = Color.Black, fontSize = 15.sp(), maxLines = 2, overflow = TextOverflow.Ellipsis)
                    // Example: className "Sports" and commentNumber "12" give "Sports  12 评论". An
                    // empty count leaves just "Sports", and both empty give an empty line, as on
                    // the array path.
                    VocText(
                        listOf(item.className, item.commentNumber.takeIf { it.isNotEmpty() }?.let { "$it 评论" } ?: "")
                            .filter { it.isNotEmpty() }.joinToString("  "),
                        modifier = Modifier.padding(top = 4.intDpToDimen()),
                        color = Color(0xFF9B9B9B),
                        fontSize = 10.sp()
                    )
                }
                // The image and the gap before it appear only when there is a picture address.
                if (item.pictureUrl.isNotEmpty()) {
                    Spacer(Modifier.width(12.intDpToDimen()))
                    AsyncImage(
                        model = item.pictureUrl,
                        contentDescription = null,
                        modifier = Modifier.size(96.intDpToDimen(), 64.intDpToDimen()),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
    }
}

private fun parsePushSection(json: String): PushSectionData? = try {
    // The first non-blank character picks the shape: '[' means the array, and anything else means
    // the object.
    if (json.trimStart().startsWith("[")) {
        // the detail's pushlist array (NewsDetailModel.getPushList, as the View-era page reads it)
        PushSectionData(NewsDetailModel().getPushList(json).map {
            // Null fields become empty strings, and class name and comment count are always empty
            // on this path.
            PushNewsItem(it.ID ?: "", it.ClassID ?: "", it.title ?: "", it.pic ?: "", "", "")
        }, null)
    } else {
        // Missing data at either level yields an empty list, which hides the box.
        val data = MoshiUtils.fromJsonWithType<XhnRmtNewsListBean>(json, XhnRmtNewsListBean::class.java)?.data
        PushSectionData(
            data?.data.orEmpty().map {
                PushNewsItem(it.tid ?: "", it.classId ?: "", it.title ?: "", it.pictureUrl ?: "", it.className ?: "", it.commentNumber ?: "")
            },
            null // no answer names the push list's topic
        )
    }
} catch (e: Exception) {
    // Any exception during parsing yields null, which hides the box.
    null
}
