/*
 * Renders one tappable recommended-question row: a light-blue strip with a small round dot, the
 * question title and a trailing arrow icon. The row keeps no state of its own; taps on it are
 * forwarded to onQaClick, and the title comes straight from the QaItem passed in.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.views

import cn.com.elrotor.composebase.composables.hexColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.composables.parseColorOrDefault
import cn.com.elrotor.composebase.composables.toColor
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.utils.ClipHelper
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.aichat.bean.AiChatAgentBean

/**
 * 推荐问题 item
 * @param data QaItem 数据
 * @param onQaClick 点击回调
 */
@Composable
fun RecommendQaItem(data: AiChatAgentBean.QaItem, onQaClick: () -> Unit) {
    // The modifier chain given to ClipHelper.clipRounded sets the outer margins (9 left and right,
    // 6 bottom) and a fixed height of 35. Background is applied after that, so those margins stay
    // untinted, while the later 10 and 9 padding falls inside the tinted area and insets the dot,
    // title and arrow.
    Row(
        modifier = ClipHelper.clipRounded(
            3,
            Modifier
                .padding(intDpToDimen(9), 0.dp, intDpToDimen(9), intDpToDimen(6))
                .fillMaxWidth()
                .height(intDpToDimen(35))
        )
            .background(hexColor("#F7FBFE"))
            .padding(intDpToDimen(10), 0.dp, intDpToDimen(9), 0.dp)
            .noAnimateClick { onQaClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 左侧圆点
        Box(
            modifier = Modifier
                .size(intDpToDimen(3))
                .clip(CircleShape)
                .background(hexColor("#9DC9FF"))
        )
        // A null qaTitle is shown as empty text. weight(1f) gives the title all width left between
        // dot and arrow, keeping the arrow at the row's end.
        VocText(
            text = data.qaTitle ?: "",
            modifier = Modifier
                .padding(intDpToDimen(5), 0.dp, intDpToDimen(5), 0.dp)
                .weight(1f),
            color = hexColor("#000000"),
            fontSize =14.sp,
            lineHeight = 17.sp
        )
        // The arrow is a local mipmap resource drawn at a fixed size of 20.
        VocAsyncImage(
            data = R.mipmap.ic_aichat_arrow,
            modifier = Modifier.size(intDpToDimen(20))
        )
    }
}
