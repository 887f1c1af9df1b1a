package com.evnedor.wxhn.newslist.home.views.jingxuansmall

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Cached composable lambda that renders a single [JingXuanSmallViewModel] item.
 */
object `ComposableSingletons$JingXuanSmallComposableKt` {
  /**
   * The cast is unchecked because composableLambdaInstance returns a general lambda type.
   */
  @Suppress("UNCHECKED_CAST")
  @get:JvmName("getLambda1")
  val `lambda-1`: (JingXuanSmallViewModel, Composer, Int) -> Unit =
      composableLambdaInstance(-1788002495,
      false,
      { item: JingXuanSmallViewModel, composer: Composer, changed: Int ->
      if (isTraceInProgress()) {
        // Tracing runs only while a trace is active, and each start is paired with the
        // traceEventEnd below.
        traceEventStart(-1788002495,
            changed,
            -1,
            "com.evnedor.wxhn.newslist.home.views.jingxuansmall.ComposableSingletons\$JingXuanSmallComposableKt.lambda-1.<anonymous> (JingXuanSmallComposable.kt:50)")
      }
      // Only the lowest changed-flag bits, those for the first parameter, are passed on, so the
      // item's stability info reaches JingXuanSmallItem while bits for other parameters are
      // dropped.
      JingXuanSmallItem(item, composer, changed and 0xe)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }) as (JingXuanSmallViewModel, Composer, Int) -> Unit
}
