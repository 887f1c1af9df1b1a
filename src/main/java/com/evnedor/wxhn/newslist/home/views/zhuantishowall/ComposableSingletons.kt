/*
 * Holds one shared composable lambda that forwards each show-all model to
 * ZhuanTiCheckAllComposable, read through lambda_1.
 */
package com.evnedor.wxhn.newslist.home.views.zhuantishowall

import androidx.compose.runtime.Composable

object ComposableSingletons {
    /** @suppress */
    object ZhuantiCheckAllComposableKt {
        /**
         * Built once with the object, so each read of lambda_1 returns this same instance.
         */
        private val itemLambda: @Composable (ZhuanTiShowAllComposableModel) -> Unit =
            { item ->
                ZhuanTiCheckAllComposable(item)
            }

        /** @suppress */
        val lambda_1: @Composable (ZhuanTiShowAllComposableModel) -> Unit get() = itemLambda
    }
}
