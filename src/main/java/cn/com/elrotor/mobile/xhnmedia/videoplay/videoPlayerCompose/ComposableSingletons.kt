package cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.dimen.intDpToDimen

// 进度条滑块
@OptIn(ExperimentalMaterial3Api::class)
internal val sliderThumb: @Composable (SliderState) -> Unit = {
  Spacer(
    Modifier
      .width(intDpToDimen(10))
      .padding(start = intDpToDimen(7))
      .fillMaxWidth()
      .padding(vertical = intDpToDimen(6))
      .background(Color.White, RoundedCornerShape(intDpToDimen(2)))
  )
}
