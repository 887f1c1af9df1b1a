package com.evnedor.wxhn.newslist.home.views.newsnormal

import androidx.compose.runtime.Composable

internal object ComposableSingletons {

  /**
   * Holds one shared lambda instance so callers reuse it instead of allocating a new one.
   */
  public object NewsNormalComposableKt {
    // Shared item content that renders one normal news entry
    public val `composableLambda`: @Composable (NewsNormalViewModel) -> Unit =
        { newsNormalViewModel: NewsNormalViewModel ->
          NewsNormalComposable(newsNormalViewModel)
        }
  }
}
