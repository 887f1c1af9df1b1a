/*
 * Keeps one shared composable lambda that draws a recommended item by passing its view model to
 * JingXuanVerticalComposable.
 */
package com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend

import androidx.compose.runtime.Composable

object ComposableSingletons {

    /**
     * As an object, this holds the lambda once, so every caller reuses the same instance.
     */
    object XinHuNanHaoRecommendComposableKt {

        // Content for a single recommended item.
        val lambda1: @Composable (XinHuNanHaoRecommendViewModel) -> Unit = { item ->
            JingXuanVerticalComposable(
                viewModel = item
            )
        }
    }
}
