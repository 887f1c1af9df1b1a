/*
 * Holds one shared composable lambda that renders a ServiceComposableModel through
 * ServiceComposable.
 */
package com.evnedor.wxhn.newslist.home.views.service

import androidx.compose.runtime.Composable

object ServiceItemComposableSingletons {
    val lambda1: @Composable (ServiceComposableModel) -> Unit = { item ->
        ServiceComposable(item)
    }
}
