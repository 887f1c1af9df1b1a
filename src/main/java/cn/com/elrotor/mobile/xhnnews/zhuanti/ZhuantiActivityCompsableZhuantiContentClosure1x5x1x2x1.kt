/*
 * A staggered-grid section header for a single Zhuanti_tag. It draws a thin full-width divider
 * strip and then a row with a small title icon and the tag's name in bold black. The tag is fixed
 * at construction, so each tag shown needs its own instance.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.dp
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_tag
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R

class ZhuantiActivityCompsableZhuantiContentClosure1x5x1x2x1(val tag: Zhuanti_tag) : @Composable (LazyStaggeredGridItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyStaggeredGridItemScope) {

            Column(Modifier) {
                // The 3dp light-gray strip spans the full width and sits directly above the title
                // row as a divider.
                Spacer(modifier = Modifier
                    .height(3.dp)
                    .fillMaxWidth()
                    .background(Color(0xFFF9FAF9)))
                // 13dp side padding and 5dp top and bottom padding frame the row, and vertical
                // centering lines up the 7dp-wide icon with the 15sp text.
                Row(Modifier
                    .padding(horizontal = 13.dp, vertical = 5.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    // The icon comes from a mipmap resource id rather than a URL.
                    VocAsyncImage(
                        data = R.mipmap.icon_title,
                        modifier = Modifier.width(7.dp)
                    )
                    // TagName is shown as stored, and the 4dp start padding is the only gap
                    // between the icon and the text.
                    VocText(
                        text = tag.TagName,
                        modifier = Modifier.padding(start = 4.dp),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold, color = Color.Black
                    )
                }
            }
    }
}
