/*
 * Renders the comment block of a news detail screen with Jetpack Compose: hot comments, then
 * latest comments capped in count, a "view all" link when the total exceeds the loaded list, or a
 * placeholder when there are none. CommentSection walks both lists and hands each CommentItemState
 * to CommentItem, wrapping the caller's callbacks so they receive the comment's id or the whole
 * item. CommentItem lays out the avatar, name, badge, time, location, like and more controls, then
 * passes the body to ExpandableCommentText. That composable first lays the text out invisibly to
 * learn whether it exceeds maxLines and where to cut it. It then redraws as plain text, or as
 * clickable text with an expand/collapse toggle whose state resets when the text changes.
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.theme.fontFamily
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.xhnnews.detail.compose.CommentItemState

import coil.compose.AsyncImage

/**
 * Despite its name, maxLines caps the number of latest comments shown, not text lines; hot
 * comments are never capped. For example, maxLines 3 with 5 comments renders the first 3, and the
 * default Int.MAX_VALUE renders all. showAll only matters when both lists are empty, where it
 * decides whether the placeholder appears.
 */
@Composable
fun CommentSection(
    hotComments: List<CommentItemState> = emptyList(),
    comments: List<CommentItemState>,
    commentCount: Int,
    showAll: Boolean,
    maxLines: Int = Int.MAX_VALUE,
    onPlaceholderClick: () -> Unit = {},
    onCommentClick: (String) -> Unit = {},
    onViewAllClick: () -> Unit = {},
    onLikeClick: (String) -> Unit = {},
    onMoreClick: (CommentItemState) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = Color.White),
    ) {
        // 处理热门评论和最新评论
        if (hotComments.isNotEmpty() || comments.isNotEmpty()) {
            // 热门评论部分
            if (hotComments.isNotEmpty()) {
                TitleLabelSection("热门评论", showMore = false)
                hotComments.forEach { hotComment ->
                    CommentItem(hotComment, onClick = { onCommentClick(hotComment.id) }, { onLikeClick(hotComment.id) }, { onMoreClick(hotComment) })
                }
            }
            
            // 最新评论 部分
            if (comments.isNotEmpty()) {
                TitleLabelSection("最新评论", showMore = false)
                // maxLines must not be negative, since take throws IllegalArgumentException on a
                // negative count; when maxLines is at least the list size the list is used as is.
                val commentList = if (maxLines < comments.size){
                    comments.take(maxLines)
                }else{
                    comments
                }
                commentList.forEach { comment ->
                    CommentItem(comment, onClick = { onCommentClick(comment.id) }, { onLikeClick(comment.id) }, { onMoreClick(comment) })
                }
            }

            // Load More Button
            if (commentCount > comments.size) {
                // The link appears when commentCount exceeds comments.size, the full list and not
                // the trimmed one. For example, commentCount 20 with 10 loaded shows it, while
                // commentCount 10 with 10 loaded and maxLines 3 does not, even though only 3 are
                // drawn.
                VocText(
                    text = "查看全部评论 >",
                    modifier = Modifier
                        .padding(start = intDpToDimen(48))
                        .height(intDpToDimen(38))
                        .clickable(onClick = onViewAllClick)
                        .wrapContentHeight(Alignment.CenterVertically),
                    color = Color(0xFF1B91EE),
                    fontSize = sp(12)
                )
            }
        }else{
            // Column is inline, so this return leaves CommentSection itself, leaving an empty
            // white column when there are no comments and showAll is false.
            if (!showAll) return
            // The placeholder is titled as hot comments even though both lists are empty here.
            TitleLabelSection("热门评论", showMore = false)
            NoCommentPlaceholder(onPlaceholderClick)
        }
    }
}

/**
 * Draws one comment card whose whole area calls onClick. The like row and the more icon carry
 * their own clickable modifiers, and the body text forwards taps outside its toggle label to the
 * same onClick. The composable holds no state, so a like only changes the icon after the caller
 * supplies an updated CommentItemState.
 */
@Composable
fun CommentItem(
    comment: CommentItemState,
    onClick: () -> Unit = {},
    onLikeClick: () -> Unit = {},
    onMoreClick: () -> Unit = {},
    modifier: Modifier = Modifier
) {

        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(Color.White)
                .clickable(onClick = onClick),
        ) {
            // 用户信息行
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = intDpToDimen(13), top = intDpToDimen(12)),
                verticalAlignment = Alignment.Top
            ) {
                // 用户头像
                Box(modifier = Modifier.padding(top = intDpToDimen(1))) {
                    // An empty avatar string falls back to a local mipmap resource id; Coil
                    // accepts either a String URL or an Int resource as the model.
                    AsyncImage(
                        model = comment.userAvatar.ifEmpty { R.mipmap.icon_personal },
                        contentDescription = "用户头像",
                        modifier = Modifier
                            .size(intDpToDimen(26))
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop
                    )
                }
                // weight(1f) gives this column all the row width left after the avatar and its
                // padding.
                Column(
                    modifier = Modifier.weight(1f)
                ){
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = intDpToDimen(9), end = intDpToDimen(13)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            modifier = Modifier.weight(1f)
                        ) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // The name is capped at 160 and ellipsized on one line so that a
                                // long name cannot push the badge out of the row.
                                VocText(
                                    comment.userName,
                                    modifier = Modifier.widthIn(max = intDpToDimen(160)),
                                    color = Color(0xFF505154),
                                    fontSize = sp(10),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                                // The badge and its spacer sit inside let, so a null or empty
                                // userMark leaves no gap after the name.
                                comment.userMark?.takeIf { it.isNotEmpty() }?.let { mark ->
                                    Spacer(modifier = Modifier.width(intDpToDimen(3)))
                                    Box(
                                        modifier = Modifier
                                            .background(Color(0xFFE84C4F), RoundedCornerShape(2))
                                            .padding(horizontal = intDpToDimen(2), vertical = intDpToDimen(1))
                                    ) {
                                        VocText(
                                            text = mark,
                                            color = Color.White,
                                            fontSize = sp(7)
                                        )
                                    }
                                }
                            }

                            // 时间和地区行
                            Row(
                                modifier = Modifier.padding(top = intDpToDimen(3)),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                VocText(
                                    text = comment.time,
                                    color = Color(0xFF9EA4A9),
                                    fontSize = sp(9),
                                    fontFamily = null
                                )
                                // Location follows the same pattern as the badge: a null or empty
                                // value drops both the text and its 5-unit spacer.
                                comment.location?.takeIf { it.isNotEmpty() }?.let { mark ->
                                    Spacer(modifier = Modifier.width(intDpToDimen(5)))
                                    VocText(
                                        text = mark,
                                        color = Color(0xFF9EA4A9),
                                        fontSize = sp(9),
                                        fontFamily = null
                                    )
                                }
                            }
                        }

                        // Right-hand action cluster; the weighted column before it takes the
                        // remaining width, so these controls keep their natural size at the end of
                        // the row.
                        Row( verticalAlignment = Alignment.CenterVertically) {
                            // The essence icon and its trailing spacer are added together, so
                            // non-essence comments start the cluster directly at the like control.
                            if (comment.isEssence) {
                                AsyncImage(
                                    model = R.mipmap.ic_jrlp,
                                    contentDescription = "辣评",
                                    modifier = Modifier
                                        .size(width = intDpToDimen(20), height = intDpToDimen(15))
                                )
                                Spacer(modifier = Modifier.width(intDpToDimen(9)))
                            }
                            // clickable comes before padding, so the 3-unit padding lies inside
                            // the tap area of the like control.
                            Row(
                                modifier = Modifier
                                    .clickable(onClick = onLikeClick)
                                    .padding(intDpToDimen(3)),
                                verticalAlignment = Alignment.Bottom
                            ) {
                                // A count of zero or less hides the number and its spacer, leaving
                                // only the icon.
                                if (comment.likeCount > 0) {
                                    VocText(
                                        text = comment.likeCount.toString(),
                                        color = Color(0xFF9EA4A9),
                                        fontSize = sp(10)
                                    )
                                    Spacer(modifier = Modifier.width(intDpToDimen(3)))
                                }
                                AsyncImage(
                                    model = if (comment.isLiked){ R.mipmap.comment_liked }else{ R.mipmap.comment_like },
                                    contentDescription = "点赞",
                                    modifier = Modifier
                                        .padding(bottom = intDpToDimen(2))
                                        .size(intDpToDimen(12))
                                )
                            }
                            Spacer(modifier = Modifier.width(intDpToDimen(9)))
                            // size 21 then padding 5 leaves an 11-unit icon, and because clickable
                            // follows the padding, only that inner 11-unit square responds to
                            // taps.
                            AsyncImage(
                                model = R.mipmap.icon_pinglun_more,
                                contentDescription = "更多",
                                modifier = Modifier
                                    .size(intDpToDimen(21))
                                    .padding(intDpToDimen(5))
                                    .clickable(onClick = onMoreClick)
                            )
                        }
                    }

                    // 评论内容
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = intDpToDimen(9),
                                top = intDpToDimen(7),
                                end = intDpToDimen(9),
                                bottom = intDpToDimen(12)
                            )
                            .then(
                                if (comment.isEssence) {
                                    // For essence comments the outer padding applies first, then
                                    // the gradient background, then inner padding, so the tinted
                                    // box is inset from the card and the text is inset within the
                                    // box.
                                    Modifier
                                        .background(
                                            brush = Brush.horizontalGradient(listOf(Color(0xFFFFF5E5), Color.White)),
                                            shape = RoundedCornerShape(intDpToDimen(3))
                                        )
                                        .padding(horizontal = intDpToDimen(9), vertical = intDpToDimen(5))
                                } else {
                                    // An empty Modifier makes then() a no-op for ordinary
                                    // comments.
                                    Modifier
                                }
                            )
                    ) {
                        // Passing onClick here makes a tap on the body text, outside the toggle
                        // label, behave like a tap on the card.
                        ExpandableCommentText(
                            comment.content,
                            fontSize = sp(13),
                            fontColor = Color(0xFF131516),
                            lineHeight = sp(17),
                            onClick = onClick
                        )
                    }
                }

            }

            // 分割线
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = intDpToDimen(13))
                    .height(intDpToDimen(1))
                    .background(Color(0xFFF9FAF9))
            )
        }


}

/**
 * collapsedLines moves from -1 (not measured) to 1 (overflows) or 0 (fits) during the first
 * layout. Later compositions then draw the toggle text or plain text. maxLines must be at least 1,
 * because the overflow branch reads line maxLines - 1. The measurement is keyed only on text, so a
 * later change of width or maxLines keeps the earlier result.
 */
@Composable
fun ExpandableCommentText(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = 3,
    fontSize: TextUnit = sp(13),
    fontColor: Color = Color(0xFF131516),
    lineHeight: TextUnit = sp(17),
    onClick: (() -> Unit)? = null
) {
    val expandColor = Color(0xFF1B91EE)
    // Keying remember on text resets the expanded flag, measurement and cut position whenever the
    // content changes, so a reused slot showing another comment is measured again.
    var expanded by remember(text) { mutableStateOf(false) }
    var collapsedLines by remember(text) { mutableIntStateOf(-1) } // 1 超出最大行数 0 未超出 -1 尚未测量
    var cutIndex by remember(text) { mutableIntStateOf(0) }// 折叠时正文截断的位置
    // The same tag marks the label when the annotation is pushed and finds it again in the click
    // handler; both must match for the toggle to respond.
    val TOGGLE = "TOGGLE"
    val ellipsis = "..."
    val expandLabel = "展开"
    // Only ClickableText uses this style; the two VocText branches pass colour, size and line
    // height directly.
    val rawStyle = TextStyle(
        color = fontColor,
        fontSize = fontSize,
        fontFamily = fontFamily,
        lineHeight = lineHeight,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )
    // 先用透明文字测量一次，确定是否超出最大行数以及截断位置
    if (collapsedLines == -1) {
        // The measuring pass takes up layout space but draws nothing visible. Writing
        // collapsedLines in onTextLayout triggers recomposition into the else branch, so the text
        // appears one frame after the empty space. With visibleEnd true, getLineEnd gives the end
        // of the visible text on the last allowed line.
        VocText(
            text = text,
            modifier = modifier,
            color = Color.Transparent,
            fontSize = fontSize,
            lineHeight = lineHeight,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            onTextLayout = { layoutResult ->
                if (layoutResult.didOverflowHeight) {

                    // 有行数溢出 说明已折叠
                    collapsedLines = 1
                    // 计算第 maxLines 行末尾对应的字符位置，行号从 0 开始
                    val lastTextIndex = layoutResult.getLineEnd(maxLines-1, true)
                    // 为省略号和“展开”预留位置，最小为 0
                    var cutindex = lastTextIndex - if ((ellipsis.length+expandLabel.length-2)> lastTextIndex) lastTextIndex else (ellipsis.length+expandLabel.length-2)
                    // Three plus two minus two gives a reserve of 3 characters. A last line ending
                    // at index 60 yields a cut of 57, and an end index of 2 is clamped so that
                    // subtracting it gives 0.
                    if (cutindex < 0){ cutindex = 0 }
                    cutIndex = cutindex
                } else {
                    // Setting 0 routes later compositions to plain VocText with no toggle.
                    collapsedLines = 0
                    // 行数未溢出，不需要折叠/展开功能
                }
            }
        )
    } else {
        if (collapsedLines == 0){
            VocText(
                text = text,
                modifier = modifier,
                color = fontColor,
                fontSize = fontSize,
                lineHeight = lineHeight,
            )
        }else{
            // Collapsed text is the prefix up to cutIndex, the ellipsis, then the blue expand
            // label; expanded text is the full content followed by a blue collapse label.
            val disPlayText = if (!expanded) {
                buildAnnotatedString {
                    // 主要文本
                    append(text.substring(0,cutIndex))
                    append(ellipsis)
                    // The annotation spans only the label characters, so taps elsewhere in the
                    // text do not toggle.
                    pushStringAnnotation(TOGGLE, "expand")
                    withStyle(SpanStyle(color = expandColor)) {
                        append(expandLabel)
                    }
                    // pop closes the annotation opened above, keeping it confined to the label.
                    pop()
                }
            } else {
                buildAnnotatedString {
                    // 主要文本
                    append(text)
                    pushStringAnnotation(TOGGLE, "collapse")
                    withStyle(SpanStyle(color = expandColor)) {
                        append("收起")
                    }
                    pop()
                }
            }

            // onClick receives the character offset of the tap. A TOGGLE annotation covering that
            // offset flips expanded, which rebuilds disPlayText on recomposition. Any other offset
            // invokes the optional onClick, which does nothing when it is null.
            ClickableText(
                text = disPlayText,
                modifier = modifier,
                style = rawStyle,
                onClick = { offset ->
                    val annotation = disPlayText.getStringAnnotations(
                        TOGGLE,
                        offset,
                        offset
                    ).firstOrNull()
                    if (annotation != null) {
                        // 点击的是展开/收起按钮
                        expanded = !expanded
                    } else {
                        // 点击的是正常文本
                        onClick?.invoke()
                    }
                },
                )
        }
    }
}

/**
 * Only the image is clickable, not the surrounding column or its spacers.
 */
@Composable
fun NoCommentPlaceholder(
    onClick: () -> Unit,
    modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally,
    ){
        // Equal 17-unit spacers above and below centre the image vertically within its block.
        Spacer(modifier = Modifier.height(intDpToDimen(17)))
        AsyncImage(
            model = R.mipmap.tips_no_comment,
            contentDescription = "暂无评论",
            modifier = Modifier
                .size(intDpToDimen(180))
                .clickable(onClick = onClick)
        )
        Spacer(modifier = Modifier.height(intDpToDimen(17)))

    }
}
