/*
 * Renders a video item's title inside the caller's column and opens the item when the title is
 * tapped. The click handler picks the destination by build flags: channel nine and the default
 * case route through the router, or fall back to the URL. With the isBenShiPin flag on and
 * `benType` 2, it opens the collection instead. Read history is saved after any navigation that is
 * not skipped.
 */
package com.evnedor.wxhn.newslist.home.views.video.compose_video

import android.content.Context

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.services.SPIInstance

import com.evnedor.wxhn.newslist.home.views.newsnormal.newsTitle
import com.evnedor.wxhn.newslist.home.views.video.VideoColletionUtil
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel

@Composable
fun VideoTitleComposable(columnScope: ColumnScope, item: VideoViewModel) {

    // Read here during composition because the `onClick` lambda runs outside composition and
    // cannot read `LocalContext` itself.
    val context = LocalContext.current

    newsTitle(
        model = item,
        color = Color(0xFF333333),
        modifier = Modifier
            .padding(bottom = intDpToDimen(5))
            .clickable(
                onClick = {
                    onVideoTitleClick(item, context)
                }
            ),
        columnScope = columnScope
    )
}

private fun onVideoTitleClick(model: VideoViewModel, context: Context) {
    // Recommended entries with open type 4 are not opened from the title
    if (!model.isRecommendedVideo || model.router?.pageType != 4) {
        // Branch order matters: channel nine is checked first, so the collection branch applies
        // only outside channel nine. The first and last branches behave the same.
        when {
            ComposeBaseApplication.isChannelNine -> {
                model.router?.let {
                    IntentUtil.route(context, it)
                } ?: run {
                    SPIInstance.umeng.openUrl(ComposeBaseApplication.instance, model.url)
                }
            }

            ComposeBaseApplication.instance!!.resources.getBoolean(R.bool.isBenShiPin)
                    && model.benType == 2 -> {
                VideoColletionUtil.openCollection(model)
            }

            else -> {
                model.router?.let {
                    IntentUtil.route(context, it)
                } ?: run {
                    SPIInstance.umeng.openUrl(ComposeBaseApplication.instance, model.url)
                }
            }
        }

        // Reached only when the title tap was not skipped above, so skipped recommended items
        // don't record history.
        model.saveReadHistory()
    }
}
