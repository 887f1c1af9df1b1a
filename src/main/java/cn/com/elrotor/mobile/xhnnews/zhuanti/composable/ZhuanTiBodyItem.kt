/*
 * Composes one tag section of a topic page in a full-width column. An optional heading comes
 * first: a grey band, a small title icon and the bold tag name. The tag's news follows, each entry
 * drawn by the news list plugin registered for its class. When showType is 2, the list first
 * passes through ZhuantiUtil.buildListWithStickyHeaders; other show types are drawn in stored
 * order.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableServiceManager
import cn.com.elrotor.mobile.common.db.tables.Zhuanti
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_tag
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.zhuanti.utils.ZhuantiUtil

/**
 * One tag group of a topic page: the tag's title (left out when the topic has only this one tag), then its news,
 * each drawn by the list plugin registered for its model (dated with headers for show type 2, as the waterfall
 * layout does).
 */
@Composable
fun ZhuanTiBodyItem(tag: Zhuanti_tag, zhuanti: Zhuanti, isOnlyTag: Boolean) {
    Column(Modifier.fillMaxWidth()) {
        // A topic with only this one tag needs no heading, so both the grey band and the title row
        // are skipped.
        if (!isOnlyTag) {
            // A 3dp light-grey band separates this section from the one above it.
            Spacer(modifier = Modifier.height(3.dp).fillMaxWidth().background(Color(0xFFF9FAF9)))
            Row(Modifier.padding(horizontal = 13.dp, vertical = 5.dp), verticalAlignment = Alignment.CenterVertically) {
                // The icon has a fixed width of 7dp; its height follows the image.
                VocAsyncImage(data = R.mipmap.icon_title, modifier = Modifier.width(7.dp))
                VocText(
                    text = tag.TagName,
                    modifier = Modifier.padding(start = 4.dp),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color.Black
                )
            }
        }
        // Only show type 2 is regrouped. For example, a tag with showType 1 draws newsList exactly
        // as stored.
        val list = if (tag.showType == 2) ZhuantiUtil.buildListWithStickyHeaders(tag.newsList) else tag.newsList
        // Every entry is composed at once inside the Column, not lazily, so a long tag builds all
        // of its rows.
        list.forEach { model ->
            if (model != null) {
                NewsListComposableServiceManager.getService(model.javaClass.name)?.ComposableItem(model)
            }
        }
    }
}
