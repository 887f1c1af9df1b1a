/*
 * Keeps one shared composable lambda that draws a MorningViewModel by passing it to
 * MorningComposable.
 */
package com.evnedor.wxhn.newslist.home.views.morning

import androidx.compose.runtime.Composable

internal object ComposableSingletonsMorningComposable {
  public val morningLambda: @Composable (MorningViewModel) -> Unit =
      { item ->
        MorningComposable(item)
      }
}
