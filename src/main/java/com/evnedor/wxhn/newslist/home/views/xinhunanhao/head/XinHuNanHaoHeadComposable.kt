/*
 * Wraps any content in a column. For a router flagged as media with its head enabled, it first
 * draws a tappable header row with a round icon and a one-line name. Tapping the header runs
 * openMedia, which resolves IXinHuNanHaoService through VocServiceLoader and opens the detail for
 * the router's mediaId. The content is drawn in every case, below the header when there is one.
 */
package com.evnedor.wxhn.newslist.home.views.xinhunanhao.head

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import com.evnedor.wxhn.newslist.R

/**
 * 新湖南号头部组件
 * 满足条件时在内容上方显示新湖南号头部，点击头部跳转到新湖南号详情
 */
@Composable
fun XinHuNanHaoHeadComposable(
    toMedia: BaseRouter?,
    mediaHeadTextColor: Color,
    content: @Composable () -> Unit,
) {
    Column(
    ) {
        // A null toMedia makes the safe call yield null, so the header is skipped; both flags must
        // equal the exact string "1".
        if (toMedia?.isMedia == "1") {
            if (toMedia.showMediaHead == "1") {
                // It is remembered so that one interaction source lasts across recompositions;
                // with indication null, taps show no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                // Keyed on toMedia, so the click lambda is rebuilt only when a different router
                // arrives and opens that router's media.
                val router = remember(toMedia) {
                    {
                        openMedia(toMedia)
                    }
                }
                // It is used only as top padding, so the row gets no bottom padding.
                val mediaHeight = intDpToDimen(13)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(mediaHeadTextColor)
                        .padding(
                            start = intDpToDimen(13),
                            top = mediaHeight,
                            end = intDpToDimen(13)
                        )
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = router
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Crop plus the CircleShape clip gives a round 17-unit avatar, and the
                    // placeholder image is set for the load.
                    vocAsyncImage(
                        data = toMedia.mediaIcon,
                        modifier = Modifier
                            .size(intDpToDimen(17))
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop,
                        placeholder = R.mipmap.xhnh_head_placeholder,
                        crossfade = true,
                    )
                    // weight(1f) gives the name all the width left after the icon; a longer name
                    // ends in an ellipsis on one line.
                    VocText(
                        text = toMedia.mediaName,
                        modifier = Modifier
                            .padding(
                                start = intDpToDimen(4),
                                end = intDpToDimen(13),
                            )
                            .weight(1f),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
        // Always drawn, and placed after the header so it sits below it.
        content()
    }
}

/**
 * Looks up the service on each tap and passes it only mediaId.
 */
fun openMedia(toMedia: BaseRouter) {
    VocServiceLoader
        .load(IXinHuNanHaoService::class.java)
        .showXinHuNanHaoDetail(toMedia.mediaId)
}
