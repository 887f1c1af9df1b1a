package com.evnedor.wxhn.newslist.home.views.zhuantibigpicture

import androidx.compose.runtime.Composable

/**
 * Holds one shared lambda instance, so every item reuses it instead of allocating a new lambda.
 */
object ComposableSingletons {
  object ZhuantiBigPicComposableKt {
    // Shared item content that renders one big-picture topic card.
    val zhuantiBigPicLambda: @Composable (ZhuantiBigPicViewModel) -> Unit =
        { item: ZhuantiBigPicViewModel ->
          ZhuantiBigPicComposable(item)
        }
  }
}
