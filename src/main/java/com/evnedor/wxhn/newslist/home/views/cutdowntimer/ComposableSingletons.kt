/*
 * Holds one stored composable lambda that renders a CutdownTimerComposableModel by calling
 * CutdownTimerComposable.
 */
package com.evnedor.wxhn.newslist.home.views.cutdowntimer

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$CutdownTimerComposableKt` {
    @get:JvmName("getLambda1")
    val `lambda-1`: @Composable (CutdownTimerComposableModel) -> Unit = { item ->
        CutdownTimerComposable(item)
    }
}
