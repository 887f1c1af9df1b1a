/*
 * Draws a news card's image only when a non-empty URL is given, and chooses between two layouts.
 * With isBeforeVideo, the image fills a fixed-height Box that takes the caller's modifier and can
 * draw optional overlay content above it. Otherwise only the image is drawn, with a bounded
 * height, and the caller's modifier is ignored.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.common.utils.clip
import cn.com.elrotor.mobile.common.views.VocAsyncImage

@Composable
fun SmartCartListImageComposable(
    imageUrl: String?,
    modifier: Modifier = Modifier,
    isBeforeVideo: Boolean = false,
    content: (@Composable BoxScope.() -> Unit)? = null,
) {
    // A null or empty URL emits nothing, so neither the image nor any overlay content appears.
    if (imageUrl.isNullOrEmpty()) return
    if (isBeforeVideo) {
        // 视频卡：顶部留 9dp，占满宽度、固定高 151dp，图片上可叠加 content
        Box(
            modifier = clip(
                3,
                modifier
                    .padding(top = 9.intDpToDimen())
                    .fillMaxWidth()
                    .height(151.intDpToDimen())
            )
        ) {
            // FillBounds stretches the image to the Box's full width and 151dp height without
            // keeping its aspect ratio.
            VocAsyncImage(
                data = imageUrl,
                contentDescription = "新闻图片",
                modifier = Modifier.fillMaxSize(),
                scale = ContentScale.FillBounds,
            )
            // This runs after the image so the overlay draws on top of it, and it receives the
            // BoxScope so the content can use align.
            content?.invoke(this)
        }
    } else {
        // 普通卡：不使用传入的 modifier，高度限定在 68dp 到 151dp 之间
        VocAsyncImage(
            data = imageUrl,
            contentDescription = "新闻图片",
            modifier = clip(
                3,
                Modifier
                    .padding(top = 9.intDpToDimen())
                    .sizeIn(minHeight = 68.intDpToDimen(), maxHeight = 151.intDpToDimen())
            ),
            scale = ContentScale.FillHeight,
        )
    }
}
