/*
 * Renders a topic card from a JSON string. TopicCardSection parses the JSON into a
 * NewsDetailTopic, draws a clickable banner row and then one TopicNewsItem per entry in its news
 * list. A click on the banner opens the topic page through SPIInstance.news. A click on a row
 * routes to that item through a router built by XhnRmtNewsListConverterUtil and passed to
 * IntentUtil.route. TopicCardSection turns each item's nullable fields into plain strings and
 * decides which rows get a bottom divider, so TopicNewsItem only lays out what it is given.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.parseColorOrDefault
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.mobile.common.api.zimeitihao.NewsDetailTopic
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem
import cn.com.elrotor.mobile.common.services.SPIInstance
import android.content.Context
import cn.com.elrotor.mobile.base.util.DateUtil
import cn.com.elrotor.mobile.common.services.IntentUtil
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import cn.com.elrotor.mobile.xhnnews.R
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * 专题卡片区块渲染
 *
 * 浅灰圆角底，顶部为专题 banner（可选 titleTag 小标签 + 标题 + 箭头，点击进入专题页），
 * 其下为专题内的新闻列表。
 *
 * @param topicJson    topic 字段 JSON 字符串，为空或解析失败时不渲染
 * @see cn.com.elrotor.mobile.common.api.zimeitihao.NewsDetailTopic
 */
@Composable
fun TopicCardSection(topicJson: String?, modifier: Modifier = Modifier) {
    // A null or empty string returns before any layout, so nothing is drawn, not even the grey
    // card background.
    if (topicJson.isNullOrEmpty()) return
    // The parse is remembered and keyed on the JSON string, so recomposition with the same string
    // reuses the parsed object and only a new string parses again; a null parse result is
    // remembered too, and the elvis return then leaves the card empty.
    val topic = remember(topicJson) {
        MoshiUtils.fromJsonWithType<NewsDetailTopic>(topicJson, NewsDetailTopic::class.java)
    } ?: return
    // The context is read here during composition because the item click lambdas run later,
    // outside composition, where LocalContext cannot be read.
    val context = LocalContext.current

    // The outer horizontal padding comes first, so it insets the whole card; clip comes before
    // background, so the light fill follows the rounded corners.
    Column(
        modifier = modifier
            .padding(horizontal = 13.intDpToDimen())
            .fillMaxWidth()
            .clip(RoundedCornerShape(2.intDpToDimen()))
            .background("#FAFBFB".parseColorOrDefault()),
    ) {
        // ① 专题 banner 行（可选 titleTag 标签 + 标题 + 箭头）
        Row(
            Modifier
                .fillMaxWidth()
                .clickable { topicCardOpenNews(topic) }
                .padding(horizontal = 13.intDpToDimen())
                .padding(
                    top = 13.intDpToDimen(),
                    bottom = 9.intDpToDimen()
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 可选 titleTag 标签，颜色解析失败时使用默认色
            if (!topic.title_tag?.tagName.isNullOrEmpty()) {
                // Only the first entry of tagBackgroundColor is used; a missing or empty list
                // falls back to the default hex, and the catch yields that same colour if parsing
                // throws.
                val bgColor = try {
                    (topic.title_tag?.tagBackgroundColor?.firstOrNull() ?: "#FF4D4F").parseColorOrDefault()
                } catch (e: Exception) {
                    Color(0xFFFF4D4F)
                }
                // A missing font colour falls back to white, and white is also used if parsing
                // throws.
                val fontColor = try {
                    (topic.title_tag?.tagFontColor ?: "#FFFFFF").parseColorOrDefault()
                } catch (e: Exception) {
                    Color.White
                }
                Box(
                    modifier = Modifier
                        .background(bgColor)
                        .padding(horizontal = 2.intDpToDimen(), vertical = 1.intDpToDimen())
                ) {
                    VocText(
                        text = topic.title_tag?.tagName ?: "\u4e13\u9898",
                        color = fontColor,
                        fontSize = 10.sp(),
                    )
                }
                // This gap exists only when the tag is drawn, so a title without a tag starts
                // right at the row's padding.
                Spacer(Modifier.width(4.intDpToDimen()))
            }
            // 专题标题
            VocText(
                text = topic.title ?: "",
                modifier = Modifier.weight(1f),
                color = Color.Black,
                fontSize = 15.sp(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // This is a fixed gap before the arrow; because the title has weight 1f and a single
            // ellipsized line, a long title is shortened instead of pushing the arrow out of the
            // row.
            Spacer(Modifier.width(14.intDpToDimen()))
            AsyncImage(
                model = R.mipmap.ic_zhuanti_card_arrow,
                contentDescription = null,
                modifier = Modifier.size(6.intDpToDimen(), 9.intDpToDimen())
            )
        }

        // ② banner 与新闻列表之间的分割线
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(Color(0xFFDEDEDE))
        )

        // ③ 专题新闻列表
        topic.news?.forEachIndexed { index, item ->
            TopicNewsItem(
                title = item.title ?: "",
                commentCount = item.commentNumber ?: "",
                time = DateUtil.getTimeAgo(item.publishTime ?: 0L),
                imageUrl = item.pictureUrl,
                showDivider = index < (topic.news?.size ?: 0) - 1,
                onClick = { topicCardOpenItem(context, item) }
            )
        }
    }
}

// 打开专题页
private fun topicCardOpenNews(topic: NewsDetailTopic) {
    // A missing id or title is passed as an empty string rather than skipping the call.
    SPIInstance.news.openZhuanti(topic.id ?: "", topic.title ?: "")
}

// 打开专题内的单条新闻
private fun topicCardOpenItem(context: Context, item: XhnRmtNewsItem) {
    // The item opens as a list row of it would: through its router.
    IntentUtil.route(context, XhnRmtNewsListConverterUtil.createBaseRouter(item))
}

/**
 * 专题新闻列表中的单条新闻项
 *
 * 左侧为标题与灰色附加信息，右侧为可选缩略图。
 *
 * @param title        新闻标题
 * @param commentCount 标题下方的灰色文本
 * @param time         相对时间文本，为空则不显示
 * @param imageUrl     缩略图 URL，为空则不渲染缩略图
 * @param showDivider  是否显示底部分割线
 * @param onClick      行级点击回调（打开对应新闻）
 */
@Composable
fun TopicNewsItem(
    title: String,
    commentCount: String,
    time: String,
    imageUrl: String?,
    showDivider: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The outer column stacks the clickable row above the optional divider, so the divider lies
    // outside the touch area.
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // clickable is applied before padding, so the 13-unit inset around the content is part of
        // the touch area.
        Row(
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(
                    horizontal = 13.intDpToDimen(),
                    vertical = 13.intDpToDimen()
                ),
            verticalAlignment = Alignment.Top
        ) {
            // With weight 1f the text column takes all the width left after the optional thumbnail
            // and its gap.
            Column(modifier = Modifier.weight(1f)) {
                // 左侧文字区
                VocText(
                    text = title,
                    color = Color.Black,
                    fontSize = 14.sp(),
                    lineHeight = 20.sp(),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                // This spacer and the meta row's top padding add together, giving 6 units between
                // the title and the grey line.
                Spacer(Modifier.height(3.intDpToDimen()))
                Row(
                    Modifier.padding(top = 3.intDpToDimen()),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The comment text is always laid out, even when it is empty, so the row keeps
                    // its height.
                    VocText(
                        text = commentCount,
                        color = Color(0xFF9B9B9B),
                        fontSize = 10.sp(),
                        fontFamily = null
                    )
                    // An empty time string hides both the time text and its leading spacer.
                    if (time.isNotEmpty()) {
                        Spacer(Modifier.width(3.intDpToDimen()))
                        VocText(
                            text = time,
                            color = Color(0xFF9B9B9B),
                            fontSize = 10.sp(),
                            fontFamily = null
                        )
                    }
                }
            }
            // 右侧缩略图
            if (!imageUrl.isNullOrEmpty()) {
                // The thumbnail and its gap exist only for a non-empty URL; otherwise the text
                // column spans the full row width.
                Spacer(Modifier.width(15.intDpToDimen()))
                // Crop fills the fixed 76 by 50 box and trims any overflow instead of
                // letterboxing.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(imageUrl)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier.size(76.intDpToDimen(), 50.intDpToDimen()),
                    contentScale = ContentScale.Crop
                )
            }
        }
        // The caller passes index < size - 1, so with three items only rows 0 and 1 get this
        // divider; unlike the full-width line under the banner, it is inset by 13 units on each
        // side.
        if (showDivider) {
            Spacer(
                modifier = Modifier
                    .padding(horizontal = 13.intDpToDimen())
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(Color(0xFFDEDEDE))
            )
        }
    }
}
