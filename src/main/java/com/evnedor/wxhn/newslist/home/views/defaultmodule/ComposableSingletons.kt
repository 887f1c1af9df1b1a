/*
 * Holds one stored composable lambda that renders a DefaultModuleComposableModel by calling
 * DefaultModuleComposable.
 */
package com.evnedor.wxhn.newslist.home.views.defaultmodule

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DefaultModuleComposableKt` {
    @get:JvmName("getLambda1")
    val `lambda-1`: @Composable (DefaultModuleComposableModel) -> Unit = { item ->
        DefaultModuleComposable(item)
    }
}
