/*
 * Shows a small badge in the top-end corner of the caller's box for a news item's live-stream
 * state, and shows nothing when the state is null or empty. The state string is compared with four
 * LiveStatusType values to choose a background drawable, a label, and whether to draw an animated
 * indicator or a small dot separator. The background image is stretched behind a row that holds
 * the optional indicator and the label, so the label sets the badge's size.
 */
package com.evnedor.wxhn.newslist.home.views.newsnormal

import android.text.TextUtils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.views.livestateview.LiveStatusType

import coil.compose.AsyncImage

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
public fun LiveStatusComposable(liveState: String?, boxScope: BoxScope) {
  // TextUtils.isEmpty is true for both null and "", so either value renders nothing.
  if (!TextUtils.isEmpty(liveState)) {
    // The defaults are the same as the notice branch, so a non-empty state that matches no branch
    // still renders as a notice badge.
    var imgRes = R.drawable.bg_live_0
    var text = "直播预告"
    var isLiving = false
    var isHuman = false
    if (liveState == LiveStatusType.LiveSateNotice.value) {
      imgRes = R.drawable.bg_live_0
      text = "直播预告"
    } else if (liveState == LiveStatusType.LiveSateLiving.value) {
      imgRes = R.drawable.bg_live_1
      text = "直播中"
      isLiving = true
    } else if (liveState == LiveStatusType.LiveSateReview.value) {
      imgRes = R.drawable.bg_live_2
      // Only the review label is read from a string resource through LocalContext; the other
      // labels are fixed in code.
      text = LocalContext.current.getString(R.string.lives_review_text)
    } else if (liveState == LiveStatusType.LiveSateSlow.value) {
      imgRes = R.drawable.bg_live_3
      text = "慢直播"
      isHuman = true
    }
    val bgColor = Color(0xFF93FF45)
    // align is only available inside BoxScope, so the passed scope is applied here to pin the
    // badge to the parent's top-end corner, inset by 8 dp.
    Box(modifier = with(boxScope) {
      Modifier.wrapContentWidth().wrapContentHeight().padding(intDpToDimen(8))
          .align(Alignment.TopEnd)
    }) {
      // matchParentSize makes the image take the size measured for the Row, so the drawable
      // stretches to fit the label.
      AsyncImage(imgRes, null,
          modifier = Modifier.matchParentSize(),
          contentScale = ContentScale.FillBounds)
      Row(horizontalArrangement = Arrangement.Start, verticalAlignment =
          Alignment.CenterVertically, modifier =
          Modifier.wrapContentHeight().wrapContentWidth().padding(start = intDpToDimen(5), top =
          intDpToDimen(2), end = intDpToDimen(5), bottom = intDpToDimen(2))) {
        if (isLiving) {
          // The Lottie asset loops forever while the state is living, and progress is passed as a
          // lambda so it is read when the frame is drawn.
          val composition =
              rememberLottieComposition(LottieCompositionSpec.Asset("living.json"))
          val progress by animateLottieCompositionAsState(composition.value,
              isPlaying = true, restartOnPlay = true, iterations =
              LottieConstants.IterateForever)
          LottieAnimation(composition.value, { progress },
              modifier = Modifier.height(intDpToDimen(8)).width(intDpToDimen(8)))
        }
        // For the slow state, a 2 dp square in the fixed color sits between two 3 dp spacers
        // before the label.
        if (isHuman) {
          Spacer(modifier = Modifier.width(intDpToDimen(3)))
          Box(modifier =
              Modifier.size(intDpToDimen(2)).background(bgColor).align(Alignment.CenterVertically))
          Spacer(modifier = Modifier.width(intDpToDimen(3)))
        }
        VocText(text = text, modifier = Modifier.wrapContentSize().padding(start =
            intDpToDimen(2)), color = Color.White, fontSize = 9.sp)
      }
    }
  }
}
