/*
 * Draws the grey summary text under a smart card. With a description, it shows the blue "AI导读："
 * label and the description. Otherwise it shows the content. When both strings are empty, nothing
 * is drawn.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp as unitSp

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.toColor
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp

@Composable
fun SmartCardListContentComposable(description: String, content: String) {
    //导语和正文都为空时不展示
    if (description.isNotEmpty() || content.isNotEmpty()){
        Box(
            modifier = Modifier
                .padding(top = 4.intDpToDimen())
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            if (description.isNotEmpty()) {
                // The label and the text below share the same top-start spot in the Box. The label
                // covers the first line's 46 sp indent rather than sitting in a separate row.
                VocText(
                    text = "AI导读：",
                    color = "#7BAEE4".toColor(),
                    fontSize = 12.sp,
                    fontFamily = null,
                    lineHeight = 17.sp,
                )
            }

            //有导语时展示导语并首行缩进46，给"AI导读："让出位置，否则展示正文
            VocText(
                text = if (description.isNotEmpty()) {description} else {content},
                color = "#A3A7B2".toColor(),
                fontSize = 12.sp,
                lineHeight = 17.sp,
                maxLines = 4,
                overflow = TextOverflow.Ellipsis,
                fontFamily = null,
                style = TextStyle(
                    textIndent = if (description.isNotEmpty())
                        TextIndent(firstLine = 46.sp)
                    else
                        TextIndent(firstLine = 0.unitSp))
            )
        }
    }

}
