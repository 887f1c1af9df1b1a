/*
 * Lays out the recommended-account block: a title row with an optional 更多 link, then a horizontal
 * LazyRow with one card per entry in viewModel.data. Each row item is produced by a closure class
 * built with the items list and invoked with the item scope and index.
 */
package com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend

import android.net.Uri
import android.text.TextUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.webview.SchemeUtil

/**
 * 新湖南号推荐：标题（有 scheme 时带「更多」），下面横排各媒体号的卡片。
 */
@Composable
fun JingXuanVerticalComposable(viewModel: XinHuNanHaoRecommendViewModel) {
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth().padding(top = intDpToDimen(13), bottom = intDpToDimen(13))) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = intDpToDimen(13), end = intDpToDimen(13), bottom = intDpToDimen(10)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            VocText(
                text = viewModel.title ?: "",
                modifier = Modifier.weight(1f),
                color = Color.Black,
                fontSize = sp(15),
                fontWeight = FontWeight.Medium,
                maxLines = 1
            )
            // TextUtils.isEmpty treats null as empty, so 更多 appears only when schemeValue has
            // text. A tap hands the parsed Uri to SchemeUtil.
            if (!TextUtils.isEmpty(viewModel.schemeValue)) {
                VocText(
                    text = "更多",
                    modifier = Modifier.clickable { SchemeUtil.handleScheme(context, Uri.parse(viewModel.schemeValue)) },
                    color = Color(0xFF333333),
                    fontSize = sp(10)
                )
            }
        }
        val items = viewModel.data
        // A start padding of 13 dp lines the first card up with the title. The end padding is 6
        // dp, and cards sit 6 dp apart.
        LazyRow(
            contentPadding = PaddingValues(start = intDpToDimen(13), end = intDpToDimen(6)),
            horizontalArrangement = Arrangement.spacedBy(intDpToDimen(6))
        ) {
            // count comes from the list captured above. itemContent builds a fresh closure on
            // every call and invokes it with the item scope and index.
            items(
                count = items.size,
                contentType = XinHuNanHaoRecommendComposableJingXuanVerticalComposableLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure13x12x11x10x3({ null }, items),
                itemContent = { index ->
                    XinHuNanHaoRecommendComposableJingXuanVerticalComposableLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure13x12x11x10x4(items).invoke(this, index)
                }
            )
        }
    }
}
