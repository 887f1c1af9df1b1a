/*
 * Draws a rounded image by forwarding to ComposeImageViewComposable.
 */
package com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.xhnhimage

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/**
 * 圆角（头像）图片：ComposeImageViewComposable 的圆角写法；placeholder / fallback 为加载失败时的图。
 * needCenterCrop、needUseWrongImageHost 由 ComposeImageViewComposable 的默认处理覆盖。
 */
@Composable
fun showRoundedImage(
    url: String,
    width: Dp,
    height: Dp,
    placeholder: Int = -1,
    fallback: Int = -1,
    needCenterCrop: Boolean = true,
    needUseWrongImageHost: Boolean = false,
) {
    // -1 means "not given": fallback wins when set, otherwise placeholder is used. Leaving both at
    // -1 passes -1 as errorResId.
    ComposeImageViewComposable(
        url = url,
        width = width,
        height = height,
        errorResId = if (fallback != -1) fallback else placeholder,
        rounded = true,
    )
}
