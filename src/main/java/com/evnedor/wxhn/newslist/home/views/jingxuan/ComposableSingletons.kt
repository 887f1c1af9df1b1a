package com.evnedor.wxhn.newslist.home.views.jingxuan

import androidx.compose.runtime.Composable

/**
 * Holds one shared lambda instance that callers reuse instead of allocating a new one.
 */
object ComposableSingletons {
    object JingXuanComposableKt {
        /**
         * Each call forwards straight to JingXuanComposable with the given item.
         */
        @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
        val jingXuanLambda: @Composable (JingXuanViewModel) -> Unit = { item: JingXuanViewModel ->
            JingXuanComposable(item)
        }
    }
}
