/*
 * Renders the related-news block of a detail page. It turns the relatedUrl string into list rows,
 * then draws a title, one NewsNormalComposable per row, an optional "查看更多" button and a bottom
 * divider. Nothing is drawn when the input is empty or parses to no rows. Parsing is remembered
 * per relatedUrl, and the button's visibility is remembered per channelId and is_media.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.parseColorOrDefault
import cn.com.elrotor.mobile.base.umeng.Monitor
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.db.tables.News_detail
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailModel
import cn.com.elrotor.mobile.xhnnews.detail.model.NewsDetailModelForXhnRmt

import coil.compose.AsyncImage

import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalComposable

/**
 * 详情页相关内容
 */
@Composable
fun RelatedNewsSection(
    title: String,
    relatedUrl: String?,
    newsDetail: News_detail?,
    modifier: Modifier = Modifier,
) {
    // A null or empty string skips both parsing and layout, so the section takes no space.
    if (relatedUrl.isNullOrEmpty()) return
    // Keyed on relatedUrl, so recompositions reuse the parsed list, and only a new string triggers
    // a reparse.
    val relatedNewsModelList = remember(relatedUrl) {
        // The related JSON (the detail's related field, or v5/news/related's answer) of either build is read by the
        // XhnRmt model's parser into list rows.
        NewsDetailModelForXhnRmt.parseRelatedList(relatedUrl)
    }
    // A null or empty parse result also returns early, so the title label never appears without
    // rows under it.
    if (relatedNewsModelList.isNullOrEmpty()) return
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
    ) {
        TitleLabelSection(title = title)
        relatedNewsModelList.forEachIndexed { _, viewModel ->
            NewsNormalComposable(viewModel)
        }
        // For example, channelId "12" gives true, while "0" or empty with is_media 0 gives false.
        // A null newsDetail makes both checks fail, so the result is false.
        val showMore = remember(newsDetail?.channelId, newsDetail?.is_media) {
            (!newsDetail?.channelId.isNullOrEmpty() && newsDetail?.channelId != "0") || newsDetail?.is_media == 1
        }
        if (showMore) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 13.intDpToDimen())
                    .padding(top = 13.intDpToDimen())
                    .width(294.intDpToDimen())
                    .height(29.intDpToDimen())
                    .background(Color(0xFFF8F8F8), RoundedCornerShape(3.dp))
                    .clickable {
                        // is_media is checked first, so a media article with channelId "12" calls
                        // clearFocus instead of opening that channel.
                        if (newsDetail?.is_media == 1) {
                            VocServiceLoader.load(IXinHuNanHaoService::class.java).clearFocus()
                        } else if (!newsDetail?.channelId.isNullOrEmpty()) {
                            // The empty fallback only satisfies the nullable type, since the guard
                            // above already ensured channelId is non-empty.
                            SPIInstance.news.openNewsChannel(newsDetail?.channelId ?: "")
                        }
                        // Recorded on every click, after whichever branch ran.
                        Monitor.instance().onEvent("detail_secondchannel_entrance")
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                VocText(
                    text = "查看更多",
                    fontSize = 12.sp,
                    color = Color(0xFF333333),
                )
                Spacer(modifier = Modifier.width(3.dp))
                AsyncImage(
                    model = R.mipmap.ic_more_arrow, contentDescription = null,
                    modifier = Modifier.size(5.intDpToDimen(), 8.intDpToDimen())
                )
            }
        }
        // The divider is drawn whenever rows exist, whether or not the button is shown.
        Spacer(
            modifier = Modifier
                .padding(top = 10.intDpToDimen())
                .fillMaxWidth()
                .height(3.intDpToDimen())
                .background("#F9FAF9".parseColorOrDefault())
        )
    }
}
