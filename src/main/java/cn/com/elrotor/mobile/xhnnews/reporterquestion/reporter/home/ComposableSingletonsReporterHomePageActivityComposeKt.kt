/*
 * Holds reusable composable lambdas for the reporter home page: two that draw nothing and one that
 * draws a cropped, full-width poster banner.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.xhnnews.R

/**
 * Shared composable content used by the reporter home page.
 */
object ComposableSingletonsReporterHomePageActivityComposeKt {
  val emptyContent: @Composable () -> Unit = {
  }

  /**
   * The height is fixed by intDpToDimen(127), and ContentScale.Crop fills that box, clipping any
   * overflow instead of leaving empty bands.
   */
  val posterImage: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.mipmap.ic_reporter_home_bg),
            contentDescription = "poster",
            modifier = Modifier.fillMaxWidth().height(intDpToDimen(127)),
            contentScale = ContentScale.Crop
          )
  }

  /**
   * Emits no UI, just like emptyContent.
   */
  val blankContent: @Composable () -> Unit = {
  }
}
