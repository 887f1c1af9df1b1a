/*
 * Holds one shared composable lambda that forwards each tag model to ZhuanTiTagComposable, read
 * through lambda_1.
 */
package com.evnedor.wxhn.newslist.home.views.zhuantitag

import androidx.compose.runtime.Composable

object ComposableSingletons {
    /** @suppress */
    object ZhuantiTagComposableKt {
        /**
         * Stored rather than rebuilt, so callers always receive the identical lambda reference.
         */
        private val itemLambda: @Composable (ZhuanTiTagComposableModel) -> Unit =
            { item ->
                ZhuanTiTagComposable(item)
            }

        /** @suppress */
        val lambda_1: @Composable (ZhuanTiTagComposableModel) -> Unit get() = itemLambda
    }
}
