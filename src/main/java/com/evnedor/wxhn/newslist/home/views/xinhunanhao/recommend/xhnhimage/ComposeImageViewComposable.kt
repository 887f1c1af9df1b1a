/*
 * Shows a remote image in a fixed width-by-height box, cropped to fill it, passing url, size and
 * crossfade on to vocAsyncImage.
 */
package com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.xhnhimage

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp

import cn.com.elrotor.mobile.common.views.vocAsyncImage

@Composable
fun ComposeImageViewComposable(
    url: String,
    width: Dp,
    height: Dp,
    size:Int =-1,
    errorResId:Int=-1,
    rounded: Boolean = false,
    crossfade: Boolean = false
) {
    // RoundedCornerShape takes a percent here: 100 rounds each corner by half the shorter side, so
    // a square box becomes a circle; 0 keeps square corners.
    vocAsyncImage(
        model = url,
        description = "",
        modifier = Modifier
            .height(height)
            .width(width)
            .clip(
                RoundedCornerShape(
                    if (rounded) 100 else 0
                )
            ),
        contentScale = ContentScale.Crop,
        size = size,
        crossfade = crossfade
    )
}
