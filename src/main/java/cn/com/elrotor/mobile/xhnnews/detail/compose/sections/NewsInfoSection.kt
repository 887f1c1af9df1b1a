/*
 * Draws the top of a news detail: title, a source-and-time line, an optional media account row,
 * and an AI summary box. The media row is built from news.media JSON only when is_media is 1.
 * While on screen, it reports its bottom edge through LocalMediaInfo and takes its follow state
 * and click from there, keeping no follow state itself. The summary box has one AiSummaryManager
 * per news id, and that manager's uiState drives expansion.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose.sections

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.mobile.common.api.zimeitihao.Media
import cn.com.elrotor.mobile.common.db.tables.News_detail
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.detail.compose.LocalMediaInfo
import cn.com.elrotor.mobile.xhnnews.detail.compose.state.AiSummaryManager
import coil.compose.AsyncImage

/**
 * 新闻信息：标题、来源与时间、自媒体号（关注）与 AI 摘要。
 * Written from NewsDetailContent's call and the AI summary closures beside it: the body (web view section) carries no
 * title, the media row reports where it is (LocalMediaInfo, so the top bar shows the account once the row has scrolled
 * under it) and follows through LocalMediaInfo's onFollowClick; the summary opens below when showMenu (no vote).
 */
@Composable
fun NewsInfoSection(news: News_detail, showMenu: Boolean) {
    val mediaInfo = LocalMediaInfo.current
    // Keyed on media and is_media, so the JSON is parsed only when they change rather than on
    // every recomposition; null hides the whole row.
    val media = remember(news.media, news.is_media) {
        if (news.is_media == 1 && !news.media.isNullOrEmpty()) MoshiUtils.fromJsonWithType<Media>(news.media, Media::class.java) else null
    }
    Column(
        Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 13.intDpToDimen())
    ) {
        // A null title is drawn as an empty string and still keeps its top padding.
        VocText(
            news.title ?: "",
            modifier = Modifier.padding(top = 15.intDpToDimen()),
            color = Color(0xFF131516),
            fontSize = 20.sp(),
            fontWeight = FontWeight.Bold,
            lineHeight = 28.sp()
        )
        // 来源 · 时间
        val source = listOf(news.Source, news.ClassCn).firstOrNull { !it.isNullOrEmpty() } ?: ""
        // Source wins when non-empty, otherwise ClassCn is used. Example: Source null and ClassCn
        // "Politics" give "Politics", two spaces, then the time. If both are empty, the filter
        // drops the blank part, so only the time shows, with no leading spaces.
        VocText(
            listOf(source, DateUtil.formatWithPattern(news.PublishTime, "yyyy-MM-dd HH:mm")).filter { it.isNotEmpty() }.joinToString("  "),
            modifier = Modifier.padding(top = 9.intDpToDimen(), bottom = 9.intDpToDimen()),
            color = Color(0xFF9EA4A9),
            fontSize = 12.sp()
        )
        if (media != null) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 9.intDpToDimen())
                    .onGloballyPositioned { mediaInfo.onPositionChanged(it.boundsInWindow().bottom) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null avatar falls back to the placeholder resource, which AsyncImage accepts
                // as a model.
                AsyncImage(
                    model = media.avatar ?: R.mipmap.xhnh_head_placeholder,
                    contentDescription = media.account_name,
                    modifier = Modifier.size(26.intDpToDimen()).clip(CircleShape)
                )
                // weight(1f) takes the remaining width, which keeps the follow button at the end.
                VocText(
                    media.account_name ?: "",
                    modifier = Modifier.padding(start = 7.intDpToDimen()).weight(1f),
                    color = Color(0xFF2D2B2B),
                    fontSize = 14.sp(),
                    maxLines = 1
                )
                // The picture and description flip with mediaInfo.isFollowed. The click only calls
                // mediaInfo.onFollowClick, so the image changes only when that provider updates
                // isFollowed.
                AsyncImage(
                    model = if (mediaInfo.isFollowed) R.mipmap.btn_cancel_focus else R.mipmap.btn_focus,
                    contentDescription = if (mediaInfo.isFollowed) "已关注" else "关注",
                    modifier = Modifier
                        .size(width = 44.intDpToDimen(), height = 17.intDpToDimen())
                        .clickable(onClick = mediaInfo.onFollowClick)
                )
            }
        }
    }
    // Placed after the Column, so the box keeps its own padding and background. A null news ID
    // becomes an empty id.
    if (showMenu && news.ai_summary == 1) {
        ExpandableAiSummarySection(news.ID?.toString() ?: "")
    }
}

/** AI 摘要：点开时请求（AiSummaryManager，SSE），展开区为 NewsInfoSectionExpandableAiSummarySectionClosure2x3。 */
@Composable
private fun ExpandableAiSummarySection(newsId: String) {
    val context = LocalContext.current
    // Keyed on newsId, so a different article gets a fresh manager and fresh summary state.
    val manager = remember(newsId) { AiSummaryManager(newsId) }
    // Keyed on manager: when the manager is replaced or the section leaves composition, the result
    // built for the old manager is disposed.
    DisposableEffect(manager) { NewsInfoSectionExpandableAiSummarySectionLambdaLambdaInlinedOnDisposeClosure22x21x1(manager) }
    // Reading uiState.value below makes each new state recompose the header text and the
    // visibility.
    val uiState = manager.uiState.collectAsState()
    Column(
        Modifier
            .padding(horizontal = 13.intDpToDimen(), vertical = 6.intDpToDimen())
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.intDpToDimen()))
            .background(Color(0xFFF3F7FF))
    ) {
        // The whole header row, not just the label, is the tap target for toggleExpanded.
        Row(
            Modifier
                .fillMaxWidth()
                .clickable { manager.toggleExpanded() }
                .padding(13.intDpToDimen()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AsyncImage(model = R.mipmap.ic_ai_summary, contentDescription = null, modifier = Modifier.size(18.intDpToDimen()))
            Spacer(Modifier.width(6.intDpToDimen()))
            VocText("AI摘要", modifier = Modifier.weight(1f), color = Color(0xFF387EEE), fontSize = 14.sp(), fontWeight = FontWeight.Bold)
            VocText(if (uiState.value.isExpanded) "收起" else "展开", color = Color(0xFF387EEE), fontSize = 12.sp())
        }
        // Animates the content in and out as isExpanded changes.
        AnimatedVisibility(
            visible = uiState.value.isExpanded,
            content = NewsInfoSectionExpandableAiSummarySectionClosure2x3(manager, "AI", uiState, context, "")
        )
    }
}
