/*
 * Holds two composable lambdas as shared values. One draws the pull-to-refresh header for a
 * swipe-refresh state. The other shows a list item with a fixed load-more tip.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.question.mine

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.newslist.commonlist.loadMoreItemTips
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshState
import cn.com.elrotor.composebase.swiperefreshlayout.header.xhn.XhnLottieRefreshHeader

internal object ComposableSingletonsQuestionListComposableKt {
  /**
   * Passes the current swipe state straight to the Lottie refresh header.
   */
  val `lambda-1`: @Composable (SwipeRefreshState) -> Unit =
      { it: SwipeRefreshState ->
        XhnLottieRefreshHeader(it)
      }

  /**
   * Runs inside a lazy list item scope, so it can be placed as a list item.
   */
  val `lambda-2`: @Composable LazyItemScope.() -> Unit =
      {
        loadMoreItemTips(title = "正在加载更多内容")
      }
}
