/*
 * Draws one horizontally scrollable row of chips, one chip per entry of dataList, in list order.
 * Each chip shows the entry's qaTitle and, when tapped, passes that same entry to onQaClick. The
 * caller owns both the list and the click handling; this composable keeps only its own scroll
 * position.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.views

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.dimenDp
import cn.com.elrotor.composebase.dimen.dimenSp
import cn.com.elrotor.mobile.common.utils.ClipHelper
import cn.com.elrotor.mobile.xhnnews.aichat.bean.AiChatAgentBean

/***
 * 快捷问答控件
 * */
@Composable
fun QuickQaComposable(modifier: Modifier, dataList: MutableList<AiChatAgentBean.QaItem>,  onQaClick: (AiChatAgentBean.QaItem) -> Unit) {
  // Remembered so the row keeps the user's scroll offset across recompositions.
  val scrollState = rememberScrollState()

  // The height is fixed, so chips never wrap onto a second line; any that do not fit are reached
  // by scrolling sideways.
  Row(
    modifier = modifier
      .padding(vertical = 8.dimenDp)
      .fillMaxWidth()
      .height(28.dimenDp)
      .horizontalScroll(scrollState),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
  ) {
    // Each chip captures its own index; a null qaTitle is shown as an empty chip.
    dataList.indices.forEach {
      // The horizontal 9 and vertical 6 padding comes after background, so it insets the text
      // inside the white area. The end padding of 10 is passed into the clip helper ahead of
      // background.
      VocText(text = dataList[it].qaTitle ?: "",
        ClipHelper.asAiChatClipLeft(5, Modifier.padding(end = 10.dimenDp))
          .background(Color.White)
          .padding(horizontal = 9.dimenDp, vertical = 6.dimenDp)
          .noAnimateClick {
            onQaClick(dataList[it])
          },
        fontSize = 13.dimenSp, lineHeight = 15.dimenSp, color = Color.Black)
    }

  }

}
