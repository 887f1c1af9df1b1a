/*
 * Draws a small video-duration badge made of a play icon followed by white 9sp text. One overload
 * takes raw values and always draws the badge. The other takes a list item's view model, works out
 * the text from it and draws nothing when that text is empty.
 */
package com.evnedor.wxhn.newslist.home.views.jingxuan

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.utils.DateUtil
import coil.compose.AsyncImage
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel

@Composable
fun VideoTimeComposable(
    modifier: Modifier,
    durationSeconds: Int? = null,
    fallbackText: String? = null,
    text: String? = null,
) {
    // Explicit text takes precedence over the duration, which takes precedence over the fallback.
    // For example, text "" with durationSeconds 65 shows DateUtil.formatDuration(65). A null or
    // non-positive duration with no text shows fallbackText, or an empty string if that is null.
    val displayText = when {
        !text.isNullOrEmpty() -> text
        durationSeconds != null && durationSeconds > 0 -> DateUtil.formatDuration(durationSeconds)
        else -> fallbackText.orEmpty()
    }
    // The row is composed even when displayText is empty, so the icon still shows without a label.
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(
            model = R.mipmap.ic_list_video_time_play,
            contentDescription = null,
            modifier = Modifier
                .width(6.intDpToDimen())
                .height(8.intDpToDimen()),
            contentScale = ContentScale.Fit
        )
        // The 3dp gap comes from start padding on the text, whereas the view-model overload puts
        // 2dp end padding on the icon instead.
        VocText(
            modifier = Modifier.padding(start = 3.intDpToDimen()),
            text = displayText,
            color = Color.White,
            fontSize = 9.sp,
            lineHeight = 13.sp
        )
    }
}

/**
 * 根据列表 item 的 ViewModel 显示视频时长角标。
 * - [VideoViewModel]：取 `videoPackage.video.duration`
 * - [NewsNormalViewModel]：取已格式化的 `videoDuration`（为 "0" 时不显示）
 * 其他 ViewModel 类型或时长不可用时角标不显示。
 */
@Composable
fun VideoTimeComposable(modifier: Modifier, model: BaseViewModel?) {
    val text = when (model) {
        is VideoViewModel -> {
            // A null package, video or duration becomes 0, which leads to "" and hides the badge.
            val duration = model.videoPackage?.video?.duration ?: 0
            if (duration > 0) DateUtil.formatDuration(duration.toFloat().toInt()) else ""
        }

        is NewsNormalViewModel -> {
            val formatted = model.videoDuration ?: ""
            // An empty string and the literal "0" both become "", so the check below treats them
            // like a missing duration.
            if (formatted.isNotEmpty() && formatted != "0") formatted else ""
        }

        else -> ""
    }
    // Empty text skips the whole row, so neither the icon nor the label takes up space.
    if (text.isNotEmpty()) {
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(
                model = R.mipmap.ic_list_video_time_play,
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 2.intDpToDimen())
                    .width(6.intDpToDimen())
                    .height(8.intDpToDimen()),
                contentScale = ContentScale.Fit
            )
            VocText(
                text = text,
                color = Color.White,
                fontSize = 9.sp
            )
        }
    }
}
