/*
 * Draws the top bar of a news detail screen: a back button, an optional author strip, and, when a
 * detail record is present, a read-aloud button and a more button. NewsDetailTopBar decodes the
 * record's media JSON into a Media value. It passes that value to the private TopBarMediaInfo only
 * while the caller's showMediaInfo flag is also true. Back, speech, more and follow taps go to
 * caller lambdas, so the caller must update isTtsPlaying and isFocused for the icons to change.
 * Avatar and name taps open the author page through a service looked up at tap time.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose.components

import android.text.TextUtils
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.intSpToDimen
import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.mobile.common.api.zimeitihao.Media
import cn.com.elrotor.mobile.common.db.tables.News_detail
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService
import cn.com.elrotor.mobile.xhnnews.R
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * 新闻详情页顶部栏组件
 * 包含：返回按钮、自媒体信息、语音按钮、更多按钮
 */
@Composable
fun NewsDetailTopBar(
    news_detail: News_detail?,
    isTtsPlaying: Boolean,
    onBack: () -> Unit,
    onTtsClick: () -> Unit,
    onMoreClick: () -> Unit,
    showMediaInfo: Boolean = false,  // medieInfo 有值才显示
    isFocused: Boolean = false,
    onFocusClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // 解析自媒体信息
    val mediaInfo = remember(news_detail?.media, news_detail?.is_media) {
        // Decoding runs only when is_media equals 1 and media is not empty. A null detail fails
        // the first test, which lets the compiler treat news_detail as non-null on the next line.
        if (news_detail?.is_media == 1 && !TextUtils.isEmpty(news_detail.media)) {
            // remember is keyed on media and is_media, so the JSON is parsed again only when one
            // of them changes, not on every recomposition such as a TTS toggle.
            MoshiUtils.fromJsonWithType<Media>(news_detail.media, Media::class.java)
        } else {
            // A null result keeps the author strip hidden whatever showMediaInfo says.
            null
        }
    }

    // statusBarsPadding comes after background, so the white fill reaches behind the status bar
    // while the row starts below it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .statusBarsPadding()
    ) {
        // The row has a fixed height of 44. The weighted title box takes whatever width is left,
        // so the side buttons keep their size and only the title shrinks.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(intDpToDimen(44)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 返回按钮
            Box(
                modifier = Modifier
                    .size(intDpToDimen(38))
                    .clickable(
                        onClick = onBack,
                        role = Role.Button
                    )
                    .padding(intDpToDimen(9)),
                contentAlignment = Alignment.Center
            ) {
                // Inside the 38 box with 9 padding, the drawing area is 38 − 2×9 = 20, which the
                // icon fills. clickable sits before padding, so the whole 38 box is the touch
                // target.
                AsyncImage(
                    model = R.mipmap.icon_back,
                    contentDescription = "返回",
                    modifier = Modifier.size(intDpToDimen(20))
                )
            }

            // 标题区域（自媒体信息或空白）
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterStart
            ) {
                // 自媒体信息 - 带淡入动画
                androidx.compose.animation.AnimatedVisibility(
                    visible = showMediaInfo && mediaInfo != null,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // The visible flag does not narrow the type inside the content lambda. The
                    // content also keeps composing during a fade-out started by mediaInfo turning
                    // null, so this check keeps null out of TopBarMediaInfo.
                    if (mediaInfo != null) {
                        TopBarMediaInfo(
                            mediaInfo = mediaInfo,
                            isFocused = isFocused,
                            onFocusClick = onFocusClick
                        )
                    }
                }
            }

            // 语音按钮
            if (news_detail != null) {
                // The speech and more buttons exist only with a non-null detail. Without one, the
                // row holds just the back button and the empty title area.
                Box(
                    modifier = Modifier
                        .size(intDpToDimen(35))
                        .clickable(
                            onClick = onTtsClick,
                            role = Role.Button
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // isTtsPlaying alone chooses between the looping animation and the static
                    // icon.
                    if (isTtsPlaying) {
                        // The composition is remembered inside this branch. It is dropped when
                        // playback stops and loaded again from the tts.json asset the next time it
                        // starts.
                        val composition by rememberLottieComposition(LottieCompositionSpec.Asset("tts.json"))
                        // IterateForever with isPlaying true keeps looping until isTtsPlaying
                        // turns false and this branch leaves composition.
                        val progress by animateLottieCompositionAsState(
                            composition,
                            iterations = LottieConstants.IterateForever,
                            isPlaying = true
                        )
                        // Size 35 with padding 10 leaves 35 − 20 = 15 for the animation, smaller
                        // than the 27 static icon.
                        LottieAnimation(
                            composition = composition,
                            progress = { progress },
                            modifier = Modifier
                                .size(intDpToDimen(35))
                                .padding(intDpToDimen(10))
                        )
                    } else {
                        // The static icon is 27 and centred in the 35 box, with no padding.
                        AsyncImage(
                            model = R.mipmap.icon_tts,
                            contentDescription = "语音朗读",
                            modifier = Modifier.size(intDpToDimen(27))
                        )
                    }
                }

                // A 3-wide gap separates the speech and more buttons.
                Spacer(modifier = Modifier.width(intDpToDimen(3)))
                // 更多按钮
                Box(
                    modifier = Modifier
                        .size(intDpToDimen(35))
                        .clickable(
                            onClick = onMoreClick,
                            role = Role.Button
                        )
                        .padding(intDpToDimen(6)),
                    contentAlignment = Alignment.Center
                ) {
                    // Size 35 with padding 6 leaves 35 − 12 = 23, exactly the icon size.
                    AsyncImage(
                        model = R.mipmap.icon_more,
                        contentDescription = "更多",
                        modifier = Modifier.size(intDpToDimen(23))
                    )
                }
                // The trailing 9-wide spacer keeps the more button off the right edge. It lives
                // inside the null check, so it disappears with the buttons.
                Spacer(modifier = Modifier.width(intDpToDimen(9)))
            }

        }
    }
}


/**
 * 自媒体信息内容
 */
@Composable
private fun TopBarMediaInfo(
    mediaInfo: Media,
    isFocused: Boolean = false,
    onFocusClick: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // One lambda is shared by the avatar and the name. It is rebuilt only when the mediaInfo key
    // changes.
    val openWebPage = remember(mediaInfo) {
        {
            // A null or empty account_id makes the tap do nothing. Null name or avatar values are
            // passed on as empty strings.
            if (!TextUtils.isEmpty(mediaInfo.account_id)) {
                // The service is looked up on each tap, not during composition.
                VocServiceLoader.load(IXinHuNanHaoService::class.java)
                    .openXinHuNanHaoArticle(mediaInfo.account_id ?: "", mediaInfo.account_name ?: "", mediaInfo.avatar ?: "")
            }
        }
    }

    // The caller's modifier goes on this row. In NewsDetailTopBar it is left as the default.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // 头像
        AsyncImage(
            model =  ImageRequest.Builder(LocalContext.current)
                .data(mediaInfo.avatar)
                .crossfade(true)
                .placeholder(R.mipmap.xhnh_head_placeholder)
                .error(R.mipmap.xhnh_head_placeholder)
                .build(),
            contentDescription = mediaInfo.account_name,
            modifier = Modifier
                .size(intDpToDimen(21))
                .clip(CircleShape)
                .clickable(
                    onClick = openWebPage,
                    role = Role.Image
                ),
            contentScale = ContentScale.Crop
        )

        // 昵称
        VocText(
            text = mediaInfo.account_name ?: "",
            modifier = Modifier
                .padding(start = intDpToDimen(5))
                .weight(1f)
                .clickable(onClick = openWebPage),
            color = Color(0xFF2D2B2B),
            fontSize = intSpToDimen(14),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // 关注按钮
        AsyncImage(
            model = if (isFocused) R.mipmap.btn_cancel_focus else R.mipmap.btn_focus,
            contentDescription = if (isFocused) "已关注" else "关注",
            modifier = Modifier
                .padding(horizontal = intDpToDimen(8))
                .size(
                    width = intDpToDimen(44),
                    height = intDpToDimen(17)
                )
                .clickable(
                    onClick = onFocusClick,
                    role = Role.Button
                ),
            contentScale = ContentScale.FillBounds
        )
    }
}
