/*
 * Renders one banner page for a header item: the entry chosen by the page position fills the box
 * as a cropped image, and a centered 90dp strip over it shows a background image with the entry's
 * title in white 12sp text. Tapping the image records a click, navigates, or does nothing,
 * depending on the entry's type, url and id. The class is invoked as a ColumnScope composable, so
 * the parent supplies the scope, which the body never reads.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.compose

import android.content.Context
import android.text.TextUtils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.dp
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingHeadItem

import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter

/**
 * Keeps the header item, the pager position, the entry count used for wrapping, and the context
 * used to load the placeholder drawable; a size of zero makes the modulo below throw.
 */
internal class XiangYingComposableXiangYingBannerComposableClosure1x1x2(
        private val item: XiangYingHeadItem,
        private val position: Int,
        private val size: Int,
        private val context: Context
) :
    @Composable
    @UiComposable
        (ColumnScope.() -> Unit) {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        Box(Modifier.fillMaxSize()) {
            // position % size wraps the pager index onto the list; for example, position 7 with
            // size 3 picks index 1. The image url and title below compute the same index, so all
            // three read one entry.
            val bannerItem = item.dataList[position % size]
            AsyncImage(
                    model = item.dataList[position % size].imageUrl, contentDescription = null,
                    modifier = Modifier
                            .fillMaxSize()
                            .clickable {
                                // With no else branch, taps on any other type, or on type 1 or 2
                                // with an empty url, do nothing; type 0 only counts the click and
                                // never navigates.
                                when {
                                    bannerItem.type == 0 -> {
                                        SPIInstance.news.addClickCount(
                                                bannerItem.id,
                                                bannerItem.title,
                                                ""
                                        )
                                    }
                                    (bannerItem.type == 1 || bannerItem.type == 2) && !TextUtils.isEmpty(bannerItem.url) -> {
                                        // Only count the click when the item carries a real id
                                        if (!TextUtils.isEmpty(bannerItem.id) && bannerItem.id != "0") {
                                            SPIInstance.news.addClickCount(
                                                    bannerItem.id,
                                                    bannerItem.title,
                                                    ""
                                            )
                                        }
                                        // Routing goes through the application instance, not the
                                        // context passed in, and runs whether or not the click was
                                        // counted.
                                        IntentUtil.route(
                                                ComposeBaseApplication.instance,
                                                bannerItem.toRouter()
                                        )
                                    }
                                }
                            },
                    placeholder = rememberAsyncImagePainter(context.getDrawable(R.drawable.default_pic)),
                    contentScale = ContentScale.Crop,
            )
            // Declared after the main image, so this strip draws on top of it, centered
            // vertically.
            Box(modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .height(90.dp)) {
                AsyncImage(
                        model = R.mipmap.news_header_bg,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                )
                // The padding keeps the title 10dp from the strip's sides and bottom edge.
                Box(
                        Modifier
                                .fillMaxWidth()
                                .align(Alignment.Center)
                                .padding(start = 10.dp, end = 10.dp, bottom = 10.dp)
                ) {
                    VocText(
                            item.dataList[position % size].title,
                            color = Color.White,
                            fontSize = 12.sp
                    )
                }
            }
        }
    }
}
