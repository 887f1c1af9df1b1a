package com.evnedor.wxhn.newslist.home.views.xiangwen

import androidx.compose.runtime.Composable

/**
 * Holder for a single shared composable lambda, so callers reuse one instance instead of creating
 * a new one per item.
 */
object ComposableSingletons {
    object XiangWenItemComposable {

        // Shared item content that renders one XiangwenComposeModel
        val itemContent: @Composable (XiangwenComposeModel) -> Unit = { model ->
            XiangWenItemComposable(model)
        }
    }
}
