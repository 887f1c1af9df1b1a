/*
 * Draws a section header as a full-width white column with an optional top gap above one row. The
 * row holds a small dot image, a bold black title and an optional gray subtitle. A weighted spacer
 * comes next, then an optional clickable "更多" entry with an arrow at the end edge. All state comes
 * from the parameters, and the only callback is onMoreClick.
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.dp
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.actionbar.composables.HorizontalSpacer
import cn.com.elrotor.mobile.xhnnews.R
import coil.compose.AsyncImage

/**
 * 标题标签区块
 * 显示：圆点图标 + 标题 + 可选副标题（灰色）+ 可选“更多”入口
 *
 * Jetpack Compose 版本
 */
@Composable
fun TitleLabelSection(
    title: String,
    subtitle: String? = null,
    showSpacer: Boolean = false,
    showMore: Boolean = false,
    onMoreClick: (() -> Unit)? = null,
    hasMainCard: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, so any padding or size it sets applies
    // outside the white background.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 可选间距
        if (showSpacer) {
            // The top gap stacks with the row's top padding: with showSpacer and hasMainCard both
            // true, the dot sits 15 + 15 = 30 below the section's top.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(15.dp)
            )
        }

        // The top padding is 15 when hasMainCard is set and 10 otherwise. There is no bottom
        // padding, so the section ends at the tallest item in the row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 13.dp,
                    top = if (hasMainCard) 15.dp else 10.dp,
                    end = 13.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 红色圆圈图标
            AsyncImage(
                model = R.mipmap.id_red_circle,
                contentDescription = null,
                modifier = Modifier.size(7.dp)
            )

            // 间距
            HorizontalSpacer(3, Modifier)

            // 主标题
            VocText(
                text = title,
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.ExtraBold
            )

            // 副标题（灰色）
            if (!subtitle.isNullOrEmpty()) {
                // The subtitle is skipped for null or empty text, but a string of only spaces
                // still shows it and its 4 gap.
                HorizontalSpacer(4, Modifier)
                VocText(
                    text = subtitle,
                    color = Color(0xFF505154),
                    fontSize = 11.sp
                )
            }

            // The weighted spacer takes all leftover width, pushing the more entry to the end
            // edge; with no entry it just fills the row.
            Spacer(modifier = Modifier.weight(1f))

            // 更多
            if (showMore && onMoreClick != null) {
                // The entry needs both showMore and a callback, so showMore true with a null
                // onMoreClick shows nothing. Only the text and arrow can be tapped.
                Row(
                    modifier = Modifier.clickable(onClick = onMoreClick),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    VocText(
                        text = "更多",
                        color = Color(0xFF505154),
                        fontSize = 12.sp
                    )
                    // Padding comes before size, so the arrow draws at 4 by 7, and its 3 start gap
                    // makes the slot 7 wide in all.
                    AsyncImage(
                        model = R.mipmap.icon_live_arrow,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 3.dp)
                            .size(width = 4.dp, height = 7.dp)
                    )
                }
            }
        }
    }
}
