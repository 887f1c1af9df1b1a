/*
 * Shows card QA items as a horizontally scrolling row of fixed-size, rounded, cropped images. Each
 * image, when tapped, hands its own item to onQaClick. The scroll offset is kept by
 * rememberScrollState across recompositions.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.views

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.aichat.bean.AiChatAgentBean

@Composable
fun CardQaComposable(
    dataList: List<AiChatAgentBean.QaItem>,
    onQaClick: (AiChatAgentBean.QaItem) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = intDpToDimen(13))
            .horizontalScroll(rememberScrollState()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // One image per entry, in list order; an empty list draws no images but the row still
        // keeps its bottom padding.
        for (index in dataList.indices) {
            // The end padding comes before the size, so each slot is 4 wide plus the 121×85 image.
            // Clip comes after the size, so only the image gets rounded corners, not the gap.
            val modifier = Modifier
                .padding(end = intDpToDimen(4))
                .width(intDpToDimen(121))
                .height(intDpToDimen(85))
                .clip(RoundedCornerShape(intDpToDimen(10)))
            VocAsyncImage(
                data = dataList[index].qaIcon,
                modifier = modifier.noAnimateClick {
                    // Reports the item at this position in the list the row was built from.
                    onQaClick.invoke(dataList[index])
                },
                scale = ContentScale.Crop,
            )
        }
    }
}
