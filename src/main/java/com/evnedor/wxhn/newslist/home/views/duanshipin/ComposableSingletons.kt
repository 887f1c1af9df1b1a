/*
 * Keeps one shared composable lambda, created once, that passes each DuanShiPinViewModel item to
 * DuanShiPinComposable.
 */
package com.evnedor.wxhn.newslist.home.views.duanshipin

import androidx.compose.runtime.Composable

object ComposableSingletons {
    object DuanShiPinComposableKt {
        val lambda1: @Composable (DuanShiPinViewModel) -> Unit = { item: DuanShiPinViewModel ->
            DuanShiPinComposable(item)
        }
    }
}
