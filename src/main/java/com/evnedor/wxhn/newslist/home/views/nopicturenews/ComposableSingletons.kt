/*
 * Holds one shared composable lambda that renders a NoPictureViewModel through
 * NoPictureComposable.
 */
package com.evnedor.wxhn.newslist.home.views.nopicturenews

import androidx.compose.runtime.Composable

internal object ComposableSingletons {

    val noPictureLambda: @Composable (NoPictureViewModel) -> Unit = { model: NoPictureViewModel ->
        NoPictureComposable(model)
    }

}
