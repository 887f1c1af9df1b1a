/*
 * Supplies shared composable lambdas for news lists: a pull-to-refresh header picked from a
 * channel flag and the API level, and a load-more footer for lazy lists.
 */
package cn.com.elrotor.composebase.newslist.commonlist

import android.os.Build
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.newslist.basenewslist.composables.loadMoreComposable
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshState
import cn.com.elrotor.composebase.swiperefreshlayout.header.classic.ClassicRefreshHeader
import cn.com.elrotor.composebase.swiperefreshlayout.header.xhn.XhnLottieRefreshHeader

internal object ComposableSingletons {
  // Lottie 下拉刷新头需要 Android 9 及以上，否则使用经典刷新头
  val refreshHeader: @Composable (SwipeRefreshState) -> Unit = {
    if (ComposeBaseApplication.isChannelNine && Build.VERSION.SDK_INT >=
        Build.VERSION_CODES.P) {
      // Reached only when both checks pass; for example, API 27 on channel nine still gets the
      // classic header.
      XhnLottieRefreshHeader(it)
    } else {
      ClassicRefreshHeader(it)
    }
  }

  /**
   * Typed as a LazyItemScope extension so it can be passed directly as a lazy-list item block.
   */
  val loadMoreFooter: @Composable LazyItemScope.() -> Unit = {
    loadMoreComposable()
  }
}
