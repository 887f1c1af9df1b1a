/*
 * Renders the text parts of a news list item in Compose: a title with optional gradient bars under
 * it, a title drawn from a view model's prebuilt annotated string, a one-row footer of item
 * metadata and actions, and a looping audio animation. Both title composables add a user font-size
 * offset to the base size and use base plus 7 as the default line height. The offset is
 * FontSizeUtil.fontSize divided by widthScale. The footer reads fields of CommonBottomViewModel
 * and adds each element only when its condition holds, in a fixed left-to-right order. A weighted
 * spacer pushes the dislike control to the row's right end, and the audio icon becomes
 * PlayLottieComposable while the shared player reports the item's newsId as playing.
 */
package com.evnedor.wxhn.newslist.home.views.newsnormal

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocAnnotatedText
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noRippleClickable
import cn.com.elrotor.composebase.composables.toColor
import cn.com.elrotor.composebase.dimen.dp
import cn.com.elrotor.composebase.dimen.widthScale
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.customview.CommonBottomViewModel
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.common.utils.FontSizeUtil
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.evnedor.wxhn.newslist.R
import kotlinx.coroutines.launch

/**
 * Draws plain text bottom-aligned in a Box whose width is IntrinsicSize.Max, so any bars drawn
 * with fillMaxWidth span the text's width rather than the parent's. When showBars is true, two red
 * gradient strips fading to the right are stacked under the text's last line. With showBars false,
 * only the text is drawn, with no bottom padding.
 */
@Composable
fun NewUnderLineTitleComposable(
    text: String,
    fontSize: Int = 15,
    maxLines: Int = 3,
    fontWeight: FontWeight? = FontWeight.Medium,
    minLines: Int = 1,
    color: Color = Color(0xFF222222),
    showBars: Boolean = false,
) {
    // A null font-size setting counts as 0. The offset is truncated by toInt: with a value of 6
    // and a widthScale of 2, size is 3, so the default 15 becomes sp(18) with a line height of
    // sp(25).
    val isFontSize = (FontSizeUtil.fontSize.value ?: 0).toFloat()
    val size = (isFontSize / widthScale).toInt()
    Box(
        modifier = Modifier.width(
            IntrinsicSize.Max
        ),
        contentAlignment = Alignment.BottomStart
    ) {
        if (showBars) {
            // With BottomStart alignment, both strips sit at the Box's bottom. This one is 5 tall
            // and lifted 4 by the padding placed before its background. The 2-tall strip below it
            // touches the bottom edge, and the text's 3 bottom padding makes its last line overlap
            // both strips.
            Spacer(modifier = Modifier.padding(bottom = dp(4)).background(Brush.horizontalGradient(
                colors =  listOf(Color(0xFFE32416), Color(0x8AE32416), Color(0x5AE32416), Color(0x1AE32416)))).height(dp(5)).fillMaxWidth())
            Spacer(modifier = Modifier.background(Brush.horizontalGradient(
                colors =  listOf(Color(0xFFE32416), Color(0x8AE32416), Color(0x5AE32416), Color(0x1A803E39)))).height(dp(2)).fillMaxWidth())
        }
        VocText(
            modifier = Modifier.padding(bottom = if (showBars) dp(3) else dp(0)),
            text = text,
            fontWeight = fontWeight,
            minLines = minLines,
            fontSize = sp(fontSize + size),
            lineHeight = sp(fontSize + 7 + size),
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
            color = color
        )
    }
}

/**
 * Picks its layout by which scope is non-null, checked in the order row, column, box. If no scope
 * is passed, or viewModel.composeTitle is null, nothing is drawn. The row variant uses weight(1f)
 * to take the row's leftover width, while the column and box variants fill the maximum width, and
 * only the column variant forces TextAlign.Start. A positive lineHeight is used as given, without
 * the font-size offset. The default of -1 falls back to fontSize + 7 + size.
 */
@Composable
fun NewsCommonTitleComposable(
    viewModel: BaseViewModel,
    fontSize: Int = 15,
    maxLines: Int = 3,
    lineHeight: Int = -1,
    color: Color = Color(0xFF222222),
    modifier: Modifier = Modifier,
    rowScope: RowScope? = null,
    columnScope: ColumnScope? = null,
    boxScope: BoxScope? = null,
    fontWeight: FontWeight? = FontWeight.Medium,
    minLines: Int = 1,
    isShowRead: Boolean = true,
) {
    // Same offset as in NewUnderLineTitleComposable, so both title styles grow together when the
    // user setting changes.
    val isFontSize = (FontSizeUtil.fontSize.value ?: 0).toFloat()
    val size = (isFontSize / widthScale).toInt()
    if (rowScope != null) {
        val composeTitle = viewModel.composeTitle
        if (composeTitle != null) {
            VocAnnotatedText(
                text = composeTitle,
                modifier = with(rowScope) { modifier.wrapContentHeight().weight(1f) },
                // 已读且非历史记录时标题置灰
                color = if (viewModel.isRead.value && !viewModel.isHistory && isShowRead) Color.Gray else color,
                fontSize = sp(fontSize + size),
                fontWeight = fontWeight,
                lineHeight = if (lineHeight > 0) sp(lineHeight) else sp(fontSize + 7 + size),
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
                minLines = minLines,
                inlineContent = viewModel.composeTagInlineTextContent ?: emptyMap()
            )
        }
    } else if (columnScope != null) {
        val composeTitle = viewModel.composeTitle
        if (composeTitle != null) {
            VocAnnotatedText(
                text = composeTitle,
                modifier = modifier.wrapContentHeight().fillMaxWidth(),
                color = if (viewModel.isRead.value && !viewModel.isHistory && isShowRead) Color.Gray else color,
                fontSize = sp(fontSize + size),
                fontWeight = fontWeight,
                textAlign = TextAlign.Start,
                lineHeight = if (lineHeight > 0) sp(lineHeight) else sp(fontSize + 7 + size),
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
                minLines = minLines,
                inlineContent = viewModel.composeTagInlineTextContent ?: emptyMap()
            )
        }
    } else if (boxScope != null) {
        val composeTitle = viewModel.composeTitle
        if (composeTitle != null) {
            VocAnnotatedText(
                text = composeTitle,
                modifier = modifier.wrapContentHeight().fillMaxWidth(),
                color = if (viewModel.isRead.value && !viewModel.isHistory && isShowRead) Color.Gray else color,
                fontSize = sp(fontSize + size),
                fontWeight = fontWeight,
                lineHeight = if (lineHeight > 0) sp(lineHeight) else sp(fontSize + 7 + size),
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
                minLines = minLines,
                inlineContent = viewModel.composeTagInlineTextContent ?: emptyMap()
            )
        }
    }
}

/**
 * Lays out the footer as one vertically centred Row inside padding that defaults to 13 dp on each
 * side. originalBaseViewModel is a lambda and is called only when the dislike control is shown.
 * router is needed only for the audio button.
 */
@Composable
fun NewsCommonBottomComposable(
    isVisible: Boolean,
    viewModel: CommonBottomViewModel,
    paddingValues: PaddingValues = PaddingValues(horizontal = dp(13)),
    router: BaseRouter? = null,
    isshowAudio: Boolean = false,
    originalBaseViewModel: () -> BaseViewModel,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // 公用布局
    Column(modifier = Modifier.padding(paddingValues)) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The fixed 107 dp gap keeps the footer's first element clear of whatever the caller
            // lays out at the row's left when isVisible is true.
            if (isVisible) {
                Spacer(modifier = Modifier.width(dp(107)))
            }
            // The audio button needs all three: isUsedCompose, a non-null router and isshowAudio.
            if (ComposeBaseApplication.isUsedCompose && router != null && isshowAudio) {
                Box(
                    modifier = Modifier
                        .padding(end = dp(7))
                        .noRippleClickable(remember(router, coroutineScope) {
                            {
                                val audioPlayer = SPIInstance.audioPlayer
                                if (audioPlayer != null && !audioPlayer.isPlaying(router.newsId)) {
                                    coroutineScope.launch { SPIInstance.audioPlayer?.playAudioRoute(router) }
                                }
                            }
                        })
                ) {
                    // This choice is made at composition time from isPlaying(router.newsId): the
                    // 10 dp animation shows while it returns true, and otherwise the static 8x10
                    // audio icon shows.
                    if (SPIInstance.audioPlayer?.isPlaying(router.newsId) == true) {
                        PlayLottieComposable(
                            modifier = Modifier
                                .size(dp(10))
                        )
                    } else {
                        // 音频
                        AsyncImage(
                            R.mipmap.ic_news_list_audio,
                            contentDescription = "",
                            modifier = Modifier
                                .size(width = dp(8), height = dp(10))
                        )
                    }
                }
            }
            // 热门标签
            if (viewModel.hot == 1) {
                // The badge appears only when hot is exactly 1. Any other value, including other
                // positive numbers, shows nothing.
                Row(
                    modifier = Modifier
                        .padding(end = dp(6)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    VocAsyncImage(
                        data = R.mipmap.icon_related_hot,
                        contentDescription = "热门标签",
                        modifier = Modifier
                            .size(width = dp(8), height = dp(10))
                    )
                    VocText(
                        text = "热门",
                        modifier = Modifier
                            .padding(start = dp(2)),
                        fontSize = sp(10),
                        color = "#FF382C".toColor()
                    )
                }
            }
            if (viewModel.link_tag > 0) {
                // Shown for any positive link_tag. The label text comes from tag_text() and is
                // centred in a fixed 25 dp width on a pale rounded background.
                VocText(
                    text = viewModel.tag_text(),
                    modifier = Modifier
                        .padding(end = dp(6))
                        .width(dp(25))
                        .padding(vertical = dp(1))
                        .clip(RoundedCornerShape(dp(1)))
                        .background(
                            color = "#FCF1E6".toColor(),
                        ),
                    fontSize = sp(10),
                    color = "#BB6E4E".toColor(),
                    textAlign = TextAlign.Center
                )
            }
            // 频道
            if (viewModel.isHideChannel()) {
                // The channel row is drawn when isHideChannel() returns true. The click lambda is
                // remembered per view model, so recomposition does not hand clickable a new lambda
                // each time.
                val jumpAction = remember(viewModel) {
                    { viewModel.onChannelClick() }
                }
                Row(
                    modifier = Modifier.clickable(onClick = jumpAction),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // TextUtils.isEmpty treats null as empty, so the image and its 3 dp gap appear
                    // only for a non-null, non-empty URL. RoundedCornerShape(100) is 100 percent,
                    // which gives a circle.
                    if (!TextUtils.isEmpty(viewModel.imageUrl)) {
                        AsyncImage(
                            model = viewModel.imageUrl,
                            contentDescription = null,
                            modifier = Modifier
                                .size(dp(13))
                                .clip(RoundedCornerShape(100)),
                            contentScale = ContentScale.Fit
                        )
                        Spacer(modifier = Modifier.width(dp(3)))
                    }
                    // The channel name and its arrow appear together. The isEmpty check covers
                    // null, so the !! only runs on non-null text.
                    if (!TextUtils.isEmpty(viewModel.text)) {
                        VocText(
                            text = viewModel.text!!,
                            fontSize = sp(10),
                            color = Color(0xFF515559),
                            textAlign = TextAlign.Start,
                            lineHeight = sp(14)
                        )
                        AsyncImage(
                            R.mipmap.ic_xs_channel_arrow,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = dp(2))
                                .width(dp(4))
                                .height(dp(7))
                        )
                    }
                    // This trailing 6 dp gap is added even when neither image nor text is shown.
                    Spacer(modifier = Modifier.width(dp(6)))
                }
            }

            // 广告
            if (!TextUtils.isEmpty(viewModel.ad_name)) {
                // The Box takes its size from the padded text only, because matchParentSize
                // children do not affect their parent's size. The background image then stretches
                // to exactly that size.
                Box(modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(
                        start = dp(5),
                        top = dp(2),
                        end = dp(2),
                        bottom = dp(3)
                    )) {
                    AsyncImage(
                        R.drawable.ad_background,
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.FillBounds
                    )
                    VocText(
                        modifier = Modifier
                            .padding(dp(1)),
                        text = viewModel.ad_name!!,
                        fontSize = sp(8),
                        color = Color(0xFFB7B7B7)
                    )
                }
                Spacer(modifier = Modifier.width(dp(5)))
            }
            // 作者
            if (TextUtils.isEmpty(viewModel.text)) {
                // This uses the same text field as the channel row. The author name shows only
                // when that text is empty, so a channel row carrying a name hides the author. A
                // null originName still leaves an empty text with its 6 dp end padding.
                VocText(
                    text = viewModel.originName ?: "",
                    modifier = Modifier
                        .padding(end = dp(6))
                        .align(Alignment.CenterVertically),
                    fontSize = sp(10),
                    color = Color(0xFFB7B7B7),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // 时间
            var publishTime = viewModel.publish_time_fmt
            // A preformatted publish_time_fmt wins. Otherwise timestamp is taken as seconds and
            // multiplied by 1000 for java.util.Date's milliseconds, so 1,700,000,000 becomes
            // 1,700,000,000,000 ms.
            if (TextUtils.isEmpty(publishTime)) {
                publishTime = DateUtil.formatSmartDateTime(java.util.Date(viewModel.timestamp * 1000))
            }
            // If both sources give an empty result, no time text is drawn and no space is reserved
            // for it.
            if (!TextUtils.isEmpty(publishTime)) {
                VocText(
                    modifier = Modifier
                        .padding(end = dp(6))
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .align(Alignment.CenterVertically),
                    text = publishTime!!,
                    fontSize = sp(10),
                    color = Color(0xFFB7B7B7),
                    maxLines = 1
                )
            }
            // 已读
            if (viewModel.havingReadFlag) {
                // The read marker is a 6 dp icon followed by count.value, and both appear only
                // when havingReadFlag is set.
                Image(
                    painter = painterResource(id = R.mipmap.icon_item_read),
                    contentDescription = null,
                    modifier = Modifier
                        .size(dp(6))
                        .align(Alignment.CenterVertically)
                )
                VocText(
                    text = viewModel.count.value,
                    modifier = Modifier
                        .padding(start = dp(2), end = dp(6))
                        .align(Alignment.CenterVertically),
                    fontSize = sp(10),
                    color = Color(0xFFB7B7B7)
                )
            }
            // 评论数
            if (!TextUtils.isEmpty(viewModel.reply) && !"0".equals(
                    viewModel.reply,
                    ignoreCase = true
                )
            ) {
                VocText(
                    modifier = Modifier
                        .padding(end = dp(6))
                        .align(Alignment.CenterVertically),
                    text = "${viewModel.reply}评",
                    fontSize = sp(10),
                    color = Color(0xFFB7B7B7),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // 微商
            if (!TextUtils.isEmpty(viewModel.goods_text)) {
                // The red goods badge takes its size from the text plus 2 dp horizontal padding
                // and has corners rounded by 1 dp.
                Box(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .clip(RoundedCornerShape(dp(1)))
                        .background(
                            "#e70012".toColor()
                        )
                        .align(Alignment.CenterVertically)
                ) {

                    VocText(
                        text = viewModel.goods_text!!,
                        fontSize = sp(10),
                        color = Color.White,
                        modifier = Modifier.padding(horizontal = dp(2))
                    )
                }
            }
            // The witness label uses a string resource over a background image stretched by
            // matchParentSize. The Box size comes from the text plus 10 dp horizontal and 2 dp
            // vertical padding.
            if (viewModel.enabled_witness) {
                Box(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .align(Alignment.CenterVertically)
                ) {
                    AsyncImage(
                        R.drawable.editor_switch,
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.FillBounds,
                    )
                    VocText(
                        modifier = Modifier
                            .padding(horizontal = dp(10), vertical = dp(2)),
                        text = stringResource(R.string.witness_string),
                        fontSize = sp(10),
                        color = Color.White,
                    )
                }
            }
            // The weight makes this spacer absorb all leftover row width. That pushes the dislike
            // control, when present, to the far end of the row.
            Spacer(
                modifier = Modifier
                    .weight(1f)
            )
            if (viewModel.isNeedDislike) {
                // The 19 dp size with 4 dp padding on each side leaves 11 dp for the control's
                // content. originalBaseViewModel() runs only on compositions where isNeedDislike
                // is true.
                NewsNotInterestComposable(
                    Modifier
                        .align(Alignment.CenterVertically)
                        .size(dp(19))
                        .padding(dp(4)),
                    viewModel,
                    originalBaseViewModel()
                )
            }
        }
    }
}

/**
 * Loads one of two bundled Lottie assets chosen by isGold and plays it in an endless loop.
 * restartOnPlay starts from the beginning whenever playback begins.
 */
@Composable
fun PlayLottieComposable(
    modifier: Modifier,
    isGold: Boolean = false,
) {
    // composition is null until the asset has loaded. The animation state takes that nullable
    // value, so no frames advance before loading finishes.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.Asset(if (isGold) "news_list_audio_play_gold.json" else "news_list_audio_play.json")
    )
    val progress by animateLottieCompositionAsState(
        composition,
        isPlaying = true,
        restartOnPlay = true,
        iterations = LottieConstants.IterateForever
    )
    // Passing progress as a lambda means its value is read when LottieAnimation calls the lambda,
    // not while this function composes.
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier
    )
}
