package com.evnedor.wxhn.newslist.home.views.jingxuan

import androidx.compose.runtime.Composable

/**
 * Holds one shared lambda instance that callers reuse instead of allocating a new one.
 */
object ComposableSingletons {
    object JingXuanComposableKt {
        /**
         * Each call forwards straight to jingXuanComposable with the given item.
         */
        val jingXuanLambda: @Composable (JingXuanViewModel) -> Unit = { item: JingXuanViewModel ->
            jingXuanComposable(item)
        }
    }
}
