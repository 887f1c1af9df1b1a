/*
 * Holds one shared composable lambda that renders each broadcast model through
 * aiBroadcastComposableV1.
 */
package com.evnedor.wxhn.newslist.home.views.aibroadcast

import androidx.compose.runtime.Composable

internal object AiBroadcastComposableSingletons {
    val itemContent: @Composable (AiBroadcastComposableModel) -> Unit = { item ->
        aiBroadcastComposableV1(item)
    }
}
