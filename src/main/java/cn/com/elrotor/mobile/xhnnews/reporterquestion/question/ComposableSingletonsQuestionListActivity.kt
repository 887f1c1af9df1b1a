package cn.com.elrotor.mobile.xhnnews.reporterquestion.question

import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshState
import cn.com.elrotor.composebase.swiperefreshlayout.header.xhn.XhnLottieRefreshHeader

/**
 * Composable lambdas shared across compositions of the question list.
 */
object ComposableSingletonsQuestionListActivity {

  /** Pull-to-refresh header of the question list. */
  @JvmField
  val refreshHeaderContent: @Composable (SwipeRefreshState) -> Unit = { it: SwipeRefreshState ->
    XhnLottieRefreshHeader(it)
  }
}
