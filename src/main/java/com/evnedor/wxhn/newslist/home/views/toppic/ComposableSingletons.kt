/*
 * Exposes TopPicComposable as a composable function value for TopPicViewModel items.
 */
package com.evnedor.wxhn.newslist.home.views.toppic

import androidx.compose.runtime.Composable

internal val topPicContent: @Composable (TopPicViewModel) -> Unit = { item: TopPicViewModel ->
    TopPicComposable(item)
}
