package com.evnedor.wxhn.newslist.home.views.jingxuansmall

import androidx.compose.runtime.Composable

/**
 * Cached composable lambda that renders a single [JingXuanSmallViewModel] item.
 */
object `ComposableSingletons$JingXuanSmallComposableKt` {
  @get:JvmName("getLambda1")
  val `lambda-1`: @Composable (JingXuanSmallViewModel) -> Unit =
      { item: JingXuanSmallViewModel ->
      JingXuanSmallComposable(item)
    }
}
