/*
 * Holds one shared composable lambda that renders a JingXuanVerticalViewModel, exposed through a
 * getter fixed to the JVM name getLambda1.
 */
package com.evnedor.wxhn.newslist.home.views.jingxuanvertical

import androidx.compose.runtime.Composable

public object `ComposableSingletons$JingXuanVerticalComposableKt` {
    /**
     * Renders one JingXuanVerticalViewModel through JingXuanVerticalComposable.
     */
    @get:JvmName("getLambda1")
    public val `lambda-1`: @Composable (JingXuanVerticalViewModel) -> Unit = { item ->
        JingXuanVerticalComposable(item)
    }
}
