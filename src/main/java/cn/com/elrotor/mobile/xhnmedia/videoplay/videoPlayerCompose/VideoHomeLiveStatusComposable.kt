/*
 * Draws a small status badge centered in the caller's Box: a status code picks a background
 * drawable, a label, and whether a looping Lottie animation or a small dot comes before the label.
 * The four STATE constants are the codes it recognizes. The caller passes its BoxScope in
 * explicitly so the badge can align itself in that parent. The background image copies the badge's
 * size, while the padded Row of marker and label sets that size.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose

import android.text.TextUtils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.dpToPx
import cn.com.elrotor.composebase.dimen.toDimenSp
import cn.com.elrotor.mobile.common.R

import coil.compose.AsyncImage

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * 直播预告：大背景是 @drawable/bg_live_0，不显示圆点和加载动画
 * 直播中：大背景是 @drawable/bg_live_1，加载动画放在“直播中”前面
 * 回放：大背景是 @drawable/bg_live_2
 * 慢直播：大背景是 @drawable/bg_live_3，圆点放在“慢直播”前面
 */
const val STATE_PREVIEW = "1"
const val STATE_LIVE = "2"
const val STATE_REVIEW = "3"
const val STATE_SLOW_LIVE = "4"

@Composable
fun VideoHomeLiveStatusComposable(
    status: String?,
    boxScope: BoxScope
) {
    // A null or empty status renders nothing, so callers need no guard of their own.
    if (!TextUtils.isEmpty(status)) {
        // These defaults match the preview case, so any unrecognized non-empty code such as "5"
        // falls through the empty else branch and still shows the preview badge.
        var gradientBg = R.drawable.bg_live_0
        var liveStatusText = "直播预告"
        var showLoading = false
        var showDot = false
        when (status) {
            //如果有多个状态依次添加
            STATE_PREVIEW -> {
                gradientBg = R.drawable.bg_live_0
                liveStatusText = "直播预告"
                showLoading = false
                showDot = false
            }
            STATE_LIVE -> {
                gradientBg = R.drawable.bg_live_1
                liveStatusText = "直播中"
                showLoading = true
                showDot = false
            }
            STATE_REVIEW -> {
                gradientBg = R.drawable.bg_live_2
                // Only the review label comes from string resources; the others are literals.
                // Reading LocalContext.current is allowed here because this branch runs during
                // composition.
                liveStatusText = LocalContext.current.getString(R.string.lives_review_text)
                showLoading = false
                showDot = false
            }
            STATE_SLOW_LIVE -> {
                gradientBg = R.drawable.bg_live_3
                liveStatusText = "慢直播"
                showLoading = false
                showDot = true
            }
            else -> {}
        }
        val dotColor = Color(0xFF93FF45)
        Box(
            modifier = with(boxScope) {
                Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .align(Alignment.Center)
            },
            contentAlignment = Alignment.TopStart
        ) {
            // matchParentSize sizes the image to the badge after the Row is measured, so the
            // background never enlarges the badge. Crop fills it without gaps.
            AsyncImage(
                model = gradientBg,
                modifier = Modifier.matchParentSize(),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
            // The end padding (5) is wider than the start padding (3), and the vertical padding is
            // 2.
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentWidth()
                    .padding(
                        start = 3.dpToPx(), top = 2.dpToPx(), end = 5.dpToPx(), bottom = 2.dpToPx()
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only STATE_LIVE sets showLoading, and no branch sets both flags, so at most one
                // marker shows.
                if (showLoading) {
                    //加载动画
                    val liveLoadComposition by rememberLottieComposition(LottieCompositionSpec.Asset("living.json"))
                    // IterateForever keeps the asset animation looping for as long as the badge
                    // stays composed.
                    val liveLoadProgress by animateLottieCompositionAsState(
                        liveLoadComposition,
                        iterations = LottieConstants.IterateForever
                    )
                    // Progress is passed as a lambda, so the changing value is read when it is
                    // drawn.
                    LottieAnimation(
                        composition = liveLoadComposition,
                        progress = { liveLoadProgress },
                        modifier = Modifier
                            .height(12.dpToPx())
                            .width(12.dpToPx())
                    )
                }
                // For slow live, the spacers and the dot add 3 + 2 + 3 = 8 units of width before
                // the label, with the dot centered between the spacers.
                if (showDot) {
                    Spacer(modifier = Modifier.width(3.dpToPx()))
                    Box(
                        modifier = Modifier
                            .size(2.dpToPx())
                            .background(color = dotColor)
                            .align(Alignment.CenterVertically)
                    )
                    Spacer(modifier = Modifier.width(3.dpToPx()))
                }
                // The label is white at 9 and sizes to its text, so a longer label widens the
                // whole badge.
                VocText(
                    liveStatusText,
                    fontSize = 9.toDimenSp(),
                    color = Color.White,
                    modifier = Modifier.wrapContentSize(),
                )
            }
        }
    }
}
