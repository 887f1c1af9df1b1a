/*
 * Holds shared composable lambdas: one fills a pager page by its index, choosing among four media
 * home screens, and the other draws nothing.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.home

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.MediaAudioComposable
import cn.com.elrotor.mobile.xhnmedia.mediacompose.live.LiveHomeComposable
import cn.com.elrotor.mobile.xhnmedia.mediacompose.witness.WitnessHomeComposable
import cn.com.elrotor.mobile.xhnmedia.videoplay.VideoPlayerHome

object `ComposableSingletons$MediaHomeComposableKt` {
  // Pager page content: one media screen per tab index, nothing for other indices
  public val `lambda-1`: @Composable PagerScope.(Int) -> Unit = { page ->
    when (page) {
      // Index 0 shows the video player home; an index of 4 or any negative one reaches the empty
      // branch and leaves the page blank.
      0 -> {
        VideoPlayerHome()
      }
      1 -> {
        MediaAudioComposable()
      }
      2 -> {
        LiveHomeComposable()
      }
      3 -> {
        WitnessHomeComposable()
      }
      else -> {
      }
    }
  }


  /**
   * The body is empty, so invoking this composable emits no UI.
   */
  public val `lambda-2`: @Composable () -> Unit = {
  }
}
