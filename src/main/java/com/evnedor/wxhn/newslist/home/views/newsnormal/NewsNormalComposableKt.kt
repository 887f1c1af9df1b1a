/*
 * Renders one news-list row in Compose from a NewsNormalViewModel: a clickable column holding a
 * row of thumbnail and text, followed by a thin divider. A tap opens the item through IntentUtil,
 * or through the loaded IZhengWuService when the router is marked isWZ. It then logs a topic event
 * if zhuanti_id is set and always saves read history. isBigPicture decides whether the thumbnail
 * comes before or after the text. Only the text-first case passes the RowScope, so only then does
 * the text column take weight and fill the space left beside the image.
 */
package com.evnedor.wxhn.newslist.home.views.newsnormal

import android.text.TextUtils

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.dimen.dp
import cn.com.elrotor.mobile.common.customview.NewsType
import cn.com.elrotor.mobile.common.services.IZhengWuService
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.views.PICTURE_SIZE
import cn.com.elrotor.mobile.common.views.VocAsyncImage

import com.evnedor.wxhn.newslist.home.views.jingxuan.VideoTimeComposable

/**
 * Top-level property, so it is loaded once when this file's class is first initialised and then
 * shared by every row's click handler.
 */
val zhengWuService = VocServiceLoader.load(IZhengWuService::class.java)

@Composable
fun NewsNormalComposable(viewModel: NewsNormalViewModel) {
    val context = LocalContext.current
    Column(modifier = Modifier
        .clickable {
            if (!viewModel.router.isWZ) {
                IntentUtil.route(context, viewModel.router)
            } else {
                zhengWuService.startWenZhengDetailActivity(viewModel.router.newsId)
            }
            // The event is sent only for items with a non-empty topic id. The spannable title is
            // flattened with toString, so only its plain text is recorded.
            if (!TextUtils.isEmpty(viewModel.zhuanti_id)) {
                SPIInstance.monitor.trackEvent("zhuanti_news", MonitorParams.create().also {
                    it.put("title", viewModel.title.toString())
                    it.put("topic_id", viewModel.zhuanti_id)
                    it.put("news_id", viewModel.newsId)
                    it.put("class_id", viewModel.classId)
                })
            }
            // Runs on every tap, after routing and after any tracking, whichever branch was taken.
            viewModel.saveReadHistory()
        }
        .padding(top = 13.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 13.dp)
        ) {
            // In both layouts an item with no image URL shows text alone, with no spacer, so the
            // text sits flush against the row padding.
            if (viewModel.isBigPicture) {
                if (!viewModel.imageUrl.isNullOrEmpty()) {
                    NewsNormalPictureComposable(viewModel)
                    Spacer(modifier = Modifier.width(9.dp))
                }
                NewsNormalContentComposable(viewModel)
            } else {
                // Passing this RowScope gives the text column weight 1f, so the image keeps its
                // fixed 96dp width at the row's end.
                NewsNormalContentComposable(viewModel, this)
                if (!viewModel.imageUrl.isNullOrEmpty()) {
                    Spacer(modifier = Modifier.width(9.dp))
                    NewsNormalPictureComposable(viewModel)
                }
            }
        }
        Spacer(modifier = Modifier.height(13.dp))
        // Divider 0.8dp tall, inset 13dp on each side, drawn under every row.
        Spacer(
            modifier = Modifier
                .padding(horizontal = 13.dp)
                .height(Dp(0.8f))
                .fillMaxWidth()
                .background(Color(0xFFECECEC))
        )
    }
}

@Composable
fun NewsNormalPictureComposable(viewModel: NewsNormalViewModel) {
    // The box is a fixed 96x63dp with a 3dp top inset. The overlays below are drawn over the image
    // in the order they are declared.
    Box(
        modifier =
        Modifier
            .padding(top = 3.dp)
            .height(63.dp)
            .width(96.dp)
    ) {
        VocAsyncImage(
            data = viewModel.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .requiredHeight(63.dp)
                .requiredWidth(96.dp),
            scale = ContentScale.Crop,
            size = PICTURE_SIZE.SMALL
        )
        // "00:01" is treated as having no duration to show
        if (!viewModel.videoDuration.isNullOrEmpty() && android.text.TextUtils.equals(
                viewModel.videoDuration,
                "00:01"
            ).not()
        ) {
            // The duration badge is pinned to the image's bottom-end corner, with 5dp side padding
            // on a grey background.
            VideoTimeComposable(
                modifier = Modifier
                    .height(15.dp)
                    .background(Color(0xFFAEAEAE))
                    .padding(horizontal = 5.dp)
                    .align(Alignment.BottomEnd),
                text = viewModel.videoDuration ?: ""
            )
        }
        // Either check alone is enough to draw the live status over the image.
        if (viewModel.newsType == 10 || viewModel.router.newsType == NewsType.LIVE_BROADCAST) {
            LiveStatusComposable(viewModel.liveStatus, this)
        }
    }
}

@Composable
fun NewsNormalContentComposable(viewModel: NewsNormalViewModel, rowScope: RowScope? = null) {
    // Content is weighted in when a row scope is given
    run {
        Column(
            modifier = if (rowScope != null) with(rowScope) { Modifier.weight(1f) } else Modifier
        ) {
            // The title is capped at two lines at size 22.
            NewsNormalTitleComposable(viewModel, fontSize = 22, columnScope = this, maxLines = 2)
            // TextUtils.isEmpty treats null as empty. So reaching the block means
            // commonBottomViewModel was non-null when checked, which the !! below relies on.
            if (!TextUtils.isEmpty(viewModel.commonBottomViewModel?.text)) {
                Spacer(modifier = Modifier.height(13.dp))
                CommonBottomComposable(
                    isBigPicture = viewModel.isBigPicture,
                    data = viewModel.commonBottomViewModel!!,
                    contentPadding = PaddingValues(),
                    router = viewModel.getRouter(),
                    channel = viewModel.getRouter().classCn,
                    onClick = { viewModel })
            }
        }
    }
}
