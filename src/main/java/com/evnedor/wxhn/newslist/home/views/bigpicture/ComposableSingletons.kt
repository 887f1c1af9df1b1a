/*
 * Holds one shared composable lambda that draws each BigPictureViewModel through
 * BigPictureComposable.
 */
package com.evnedor.wxhn.newslist.home.views.bigpicture

import androidx.compose.runtime.Composable

internal object BigPictureComposableSingletons {
    val itemContent: @Composable (BigPictureViewModel) -> Unit = { item ->
        BigPictureComposable(item)
    }
}
