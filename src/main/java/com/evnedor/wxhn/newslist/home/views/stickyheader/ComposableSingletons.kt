/*
 * Keeps the 24-hour date header's content lambda in a nested object's value, built once with the
 * object, and forwards each item to StickyHeaderFor24HourHotNewsComposable.
 */
package com.evnedor.wxhn.newslist.home.views.stickyheader

import androidx.compose.runtime.Composable

/** The shared content lambda of the 24-hour date header item (read by StickyHeaderFor24HourHotNewsComposable.java). */
object ComposableSingletons {
    object StickyHeaderFor24HourHotNewsComposableKt {
        val headerLambda: @Composable (StickyHeaderFor24HourHotNewsViewModel) -> Unit = { item ->
            StickyHeaderFor24HourHotNewsComposable(item)
        }
    }
}
