package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.newslist.basenewslist.composables.loadMoreComposable
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshState
import cn.com.elrotor.composebase.swiperefreshlayout.header.classic.ClassicRefreshHeader
import cn.com.elrotor.composebase.swiperefreshlayout.header.xhn.XhnLottieRefreshHeader

/**
 * Shared composable content used by the reporter home question list.
 */
object ComposableSingletonsReporterHomeQuestionListComposableKt {
  // Lottie header when the application flag is set, classic header otherwise
  val refreshHeader: @Composable (SwipeRefreshState) -> Unit = {
    if (ComposeBaseApplication.isChannelNine) {
          // The header receives the same SwipeRefreshState the list passes in, so it tracks pull
          // distance and refresh status.
          XhnLottieRefreshHeader(it)
        } else {
          ClassicRefreshHeader(it)
        }
  }

  /**
   * Composed as the list's trailing item.
   */
  val loadMoreFooter: @Composable LazyItemScope.() -> Unit = {
    loadMoreComposable()
  }
}
