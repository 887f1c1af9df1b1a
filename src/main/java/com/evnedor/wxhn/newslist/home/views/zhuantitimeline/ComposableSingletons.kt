/*
 * Holds one shared composable lambda that hands a ZhuantiTimeLineViewModel to zhuantiTimeLine,
 * read through lambda_1.
 */
package com.evnedor.wxhn.newslist.home.views.zhuantitimeline

import androidx.compose.runtime.Composable

object ComposableSingletons {
    /** @suppress */
    object ZhuantiTimeLineComposableKt {
        /**
         * Initialized once when the object loads, and the getter below returns this field
         * unchanged on every access.
         */
        private val itemLambda: @Composable (ZhuantiTimeLineViewModel) -> Unit =
            { item ->
                zhuantiTimeLine(item)
            }

        /** @suppress */
        val lambda_1: @Composable (ZhuantiTimeLineViewModel) -> Unit get() = itemLambda
    }
}
