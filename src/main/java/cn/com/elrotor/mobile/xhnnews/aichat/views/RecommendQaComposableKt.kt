/*
 * Draws a fixed-width white card with a prompt header, then one RecommendQaItem per entry of
 * dataList, each passing its entry to onQaClick. Two lists are involved: dataList is what the card
 * renders now, while recommendQaList is read only for its size, to decide whether the "换一换"
 * control appears. Tapping that control calls changeList, which leaves any change to the lists to
 * the caller.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.composables.hexColor
import cn.com.elrotor.composebase.dimen.dimenDp
import cn.com.elrotor.composebase.dimen.dimenSp
import cn.com.elrotor.mobile.common.utils.ClipHelper
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.aichat.bean.AiChatAgentBean

/***
 * 推荐问答控件
 * */
@Composable
fun RecommendQaComposable(dataList: MutableList<AiChatAgentBean.QaItem>, recommendQaList: SnapshotStateList<AiChatAgentBean.QaItem>, changeList: () -> Unit, onQaClick: (AiChatAgentBean.QaItem) -> Unit) {
  // Width 294 and bottom padding 13 are passed into the clip helper ahead of the white background.
  Column(
    ClipHelper.asAiChatClipLeft(11, Modifier.width(294.dimenDp).padding(bottom = 13.dimenDp))
      .background(Color.White),
    Arrangement.Top,
    Alignment.Start
  ) {
    Row(modifier = Modifier
      .fillMaxWidth()
      .padding(start = 13.dimenDp, end = 13.dimenDp, top = 15.dimenDp, bottom = 12.dimenDp), verticalAlignment = Alignment.CenterVertically) {
      // With weight(1f), the prompt takes all leftover width, which pushes the icon and "换一换" to
      // the right edge.
      VocText(text = "你可以试着问我：", Modifier.weight(1f), color = hexColor("#60697C"), fontSize = 12.dimenSp, lineHeight = 15.dimenSp)
      // Only the pool's size is checked here: 3 entries hide the control, 4 show it.
      if (recommendQaList.size > 3) {
        VocAsyncImage(
          R.mipmap.ic_aichat_change,
          modifier = Modifier.size(12.dimenDp)
        )
        VocText(text = "换一换", modifier = Modifier
          .padding(start = 3.dimenDp)
          .noAnimateClick {
            // This composable does not modify dataList or recommendQaList itself.
            changeList()
          }, color = hexColor("#387EEE"), fontSize = 12.dimenSp, lineHeight = 17.dimenSp)
      }
    }

    // Items are stacked in dataList order, and each click forwards the entry at that index.
    for (index in dataList.indices) {
      RecommendQaItem(dataList[index]) {
        onQaClick(dataList[index])
      }
    }
  }

}
