/*
 * Renders a news list item that has no cover picture and handles a tap on it. NoPictureComposable
 * stacks a title of up to two lines, an optional bottom row and a divider, and makes the whole
 * column clickable. A tap calls onItemClick, which routes to the detail screen, reports a topic
 * event when the item has a topic id, and then saves read history.
 */
package com.evnedor.wxhn.newslist.home.views.nopicturenews

import android.content.Context
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import com.evnedor.wxhn.newslist.home.views.newsnormal.commonBottom
import com.evnedor.wxhn.newslist.home.views.newsnormal.getZhengWuService
import com.evnedor.wxhn.newslist.home.views.newsnormal.newsTitle

/**
 * {desc 新闻列表无封面模式}
 */
@Composable
fun NoPictureComposable(
    viewModel: NoPictureViewModel,
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .clickable {
                // clickable comes before padding in the modifier chain, so the top padding is part
                // of the tap area.
                viewModel.onItemClick(context)
            }
            .padding(
                top = intDpToDimen(10)
            )
    ) {
        Row(
            modifier = Modifier
                .padding(
                    horizontal = intDpToDimen(13)
                )
        ) {
            viewModel.newsTitle(rowScope = this, maxLines = 2)
        }
        // The bottom row and its 11dp spacer appear only when the bottom model exists and its text
        // is non-null and non-empty; otherwise the title is followed directly by the 10dp spacer.
        viewModel.commonBottomViewModel?.let {
            if (!TextUtils.isEmpty(it.text)) {
                Spacer(
                    modifier = Modifier.height(intDpToDimen(11))
                )
                commonBottom(false, it, onClick = { viewModel })
            }
        }
        Spacer(
            modifier = Modifier.height(intDpToDimen(10))
        )
        //分隔线
        Spacer(
            modifier = Modifier
                .height(intDpToDimen(3))
                .fillMaxWidth()
                .background(Color(0xFFF9FAF9))
        )
    }
}

/**
 * {desc 点击事件处理}
 */
private fun NoPictureViewModel.onItemClick(context: Context) {
    router.let {
        // Non-ZhengWu routes go through IntentUtil; ZhengWu ones open the news id through
        // the ZhengWu service.
        if (!it.isWZ) {
            IntentUtil.route(context, it)
        } else {
            getZhengWuService().startWenZhengDetailActivity(router.newsId)
        }
    }
    // TextUtils.isEmpty treats null and empty alike, so items without a topic id skip tracking and
    // go straight to saving history.
    if (!TextUtils.isEmpty(zhuanti_id)) {
        val monitor = SPIInstance.monitor
        val params = MonitorParams.create()
        params.addParam(
            "title",
            titleSpan.toString()
        )
        params.addParam("topic_id", zhuanti_id)
        params.addParam("news_id", title)
        params.addParam("class_id", subtitle)
        monitor.trackEvent("zhuanti_news", params)
    }
    // Runs on every tap, after routing and any tracking, whichever route branch was taken.
    saveReadHistory()
}
