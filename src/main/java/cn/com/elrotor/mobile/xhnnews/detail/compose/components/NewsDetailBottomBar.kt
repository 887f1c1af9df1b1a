/*
 * Draws the white, fixed-height action bar at the bottom of a news detail screen. From left to
 * right it holds a comment input pill, a like button with a count badge, a slot that switches
 * between a comment icon and a back-to-top icon, a share icon and an optional ask-reporter icon.
 * All state comes in as parameters and every tap is passed to a lambda from the caller, so the
 * composable keeps no state of its own. The comment/back-to-top slot is keyed on showBackToTop
 * through AnimatedContent and uses the transform from buildCommentToggleTransform.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.R

/**
 * Stateless bar. The caller owns the like, comment and scroll state and must recompose with new
 * values after each callback runs. The optional callbacks default to no-ops, so their buttons
 * still show and respond to taps but do nothing unless a handler is passed.
 */
@Composable
fun NewsDetailBottomBar(
    isCommentOpen: Boolean,
    commentCount: Int,
    likeCount: Int,
    isLiked: Boolean,
    showBackToTop: Boolean = false,
    showReporter: Boolean = false,
    onCommentInputClick: () -> Unit,
    onCommentIconClick: () -> Unit,
    onBackToTopClick: () -> Unit = {},
    onLikeClick: () -> Unit,
    onShareClick: () -> Unit,
    onReporterClick: () -> Unit = {},
    onEmojiClick: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // The placeholder reads "post a comment" when comments are open and "comments closed"
    // otherwise. The same flag also disables the pill's click handler.
    val commentHint = if (isCommentOpen) "发表评论" else "评论已关闭"
    val iconPadding = intDpToDimen(5)
    val barHeight = intDpToDimen(45)
    // 数字角标的偏移：左侧留出图标宽度，底部留白使数字位于图标右上方
    val numRight = intDpToDimen(12)
    // Both badges use this bottom inset. The comment badge uses its own 8dp start inset instead of
    // numRight, because it sits inside a fixed 28dp slot.
    val numBottom = intDpToDimen(16)

    // The caller's modifier is applied first, so anything it adds comes before the bar's own full
    // width, 45dp height and white background.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(barHeight)
            .background(Color.White),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 评论框（占据剩余空间，weight(false) 不强制伸展）
        Row(
            modifier = Modifier
                .weight(1f, false)
                .height(intDpToDimen(28))
                .padding(start = intDpToDimen(10), end = intDpToDimen(9))
                .clip(RoundedCornerShape(intDpToDimen(3)))
                .background(Color(0xFFF5F5F5))
                .clickable(
                    enabled = isCommentOpen,
                    role = Role.Button,
                    onClick = onCommentInputClick
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With weight(1f, fill = false) the hint takes only the width it needs, up to what is
            // left in the pill. A long hint is then cut to one line with an ellipsis and does not
            // push the emoji icon out.
            VocText(
                text = commentHint,
                modifier = Modifier
                    .weight(1f, fill = false)
                    .padding(start = intDpToDimen(9)),
                color = Color(0xFF8C9095),
                fontSize = 13.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The emoji icon is composed only when ComposeBaseApplication.isChannelNine is true.
            // Otherwise the pill holds just the hint text.
            if (ComposeBaseApplication.isChannelNine) {
                Image(
                    painter = painterResource(R.mipmap.icon_biaoqing),
                    contentDescription = "表情",
                    modifier = Modifier
                        .size(intDpToDimen(24))
                        .padding(intDpToDimen(4))
                        .clickable(
                            role = Role.Button,
                            onClick = onEmojiClick
                        )
                )
            }
        }

        // 点赞按钮（点赞数量以角标显示）
        Box(
            modifier = Modifier
                .clickable(
                    role = Role.Button,
                    onClick = onLikeClick
                )
                .padding(horizontal = intDpToDimen(5))
        ) {
            // The Box is as large as its largest child. With a badge, the badge is at least 12 +
            // 16 = 28dp wide and 16dp plus its text height tall. The 18dp icon is centred in that
            // area, so the number sits above and to the right of it.
            Image(
                painter = painterResource(
                    if (isLiked) R.mipmap.btn_liked else R.mipmap.btn_like
                ),
                contentDescription = "点赞",
                modifier = Modifier
                    .size(intDpToDimen(18))
                    .align(Alignment.Center)
            )
            // With a count of zero or less there is no badge. The Box then shrinks to the 18dp
            // icon plus 5dp on each side, and every button to its right shifts left.
            if (likeCount > 0) {
                VocText(
                    text = likeCount.toString(),
                    modifier = Modifier
                        .padding(start = numRight, bottom = numBottom)
                        .defaultMinSize(minWidth = intDpToDimen(16)),
                    fontSize = 9.sp,
                    color = Color(0xFFF6261E),
                )
            }
        }

        // 评论按钮 / 回到顶部
        AnimatedContent(
            targetState = showBackToTop,
            transitionSpec = { buildCommentToggleTransform(this) },
            label = "CommentButtonToggle",
        ) { isBackToTop ->
            Box(
                modifier = Modifier
                    .padding(start = intDpToDimen(4))
                    .size(width = intDpToDimen(28), height = intDpToDimen(28))
                    .clickable(
                        role = Role.Button,
                        onClick = if (isBackToTop) onBackToTopClick else onCommentIconClick,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // Inside the animated slot, isBackToTop is the target state for this content. The
                // click handler chosen above matches the icon drawn here, even while an exit
                // animation is running.
                if (isBackToTop) {
                    Image(
                        painter = painterResource(R.mipmap.btn_back_to_news),
                        contentDescription = "回到顶部",
                        modifier = Modifier.size(intDpToDimen(18)),
                    )
                } else {
                    // This inner Box lets the icon and badge overlap, centred within the fixed
                    // 28x28dp slot.
                    Box {
                        Image(
                            painter = painterResource(
                                if (commentCount > 0) R.mipmap.btn_pinglun_gap else R.mipmap.btn_pinglun
                            ),
                            contentDescription = "评论",
                            modifier = Modifier
                                .size(intDpToDimen(18))
                                .align(Alignment.Center),
                        )
                        // The badge shows only for a positive count. The icon above switches to
                        // its other drawable under the same condition.
                        if (commentCount > 0) {
                            // The minimum width is 8 + 16 = 24dp, so a one-digit count still fills
                            // a 16dp area next to the icon.
                            VocText(
                                text = commentCount.toString(),
                                modifier = Modifier
                                    .padding(start = intDpToDimen(8), bottom = numBottom)
                                    .defaultMinSize(minWidth = intDpToDimen(16)),
                                fontSize = 9.sp,
                                color = Color(0xFFF6261E),
                            )
                        }
                    }
                }
            }
        }

        // 分享按钮
        Image(
            painter = painterResource(R.mipmap.icon_share),
            contentDescription = "分享",
            modifier = Modifier
                .padding(start = intDpToDimen(2),end = intDpToDimen(8))
                .size(intDpToDimen(28))
                .clickable(
                    role = Role.Button,
                    onClick = onShareClick
                ).padding(iconPadding)
        )

        // 问记者按钮
        if (showReporter) {
            // The 28dp size set before clickable is the touch target. The padding after it (4dp
            // horizontal, 5dp vertical) insets the drawn image to 20 by 18dp inside that target.
            Image(
                painter = painterResource(R.mipmap.ic_news_reporter),
                contentDescription = "问记者",
                modifier = Modifier
                    .padding(top = intDpToDimen(2),end = intDpToDimen(11))
                    .size(intDpToDimen(28))
                    .clickable(
                        role = Role.Button,
                        onClick = onReporterClick
                    )
                    .padding(horizontal = intDpToDimen(4),vertical = iconPadding)
            )
        }
    }
}

/* ----- AnimatedContent 切换动画 ----- */

/**
 * 评论 / 回到顶部 切换动画：淡入并从 0.5 倍放大，淡出并缩小到 0.5 倍，尺寸变化不裁剪。
 */
private fun buildCommentToggleTransform(scope: AnimatedContentTransitionScope<*>): ContentTransform {
    // The arguments are the incoming enter transition, the outgoing exit transition, a z-index of
    // 0f for the incoming content, and a SizeTransform. With clip = false, content that is scaling
    // or changing size is not clipped to the animated bounds.
    return ContentTransform(
        fadeIn() + scaleIn(initialScale = 0.5f),
        fadeOut() + scaleOut(targetScale = 0.5f),
        0f,
        SizeTransform(clip = false),
    )
}
