/*
 * Holds one stored composable lambda that renders a ThemeContentViewModel by handing it to
 * ThemeContentComposable.
 */
package com.evnedor.wxhn.newslist.home.views.theme

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    internal object ThemeContentComposableKt {
        @JvmField
        val contentLambda: @Composable (ThemeContentViewModel) -> Unit = { item: ThemeContentViewModel ->
            ThemeContentComposable(item)
        }
    }
}
