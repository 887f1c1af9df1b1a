/*
 * Keeps the multiple-pictures item's content lambda in a nested object's value, so it is built
 * once when the object is first used and Java code can read it.
 */
package com.evnedor.wxhn.newslist.home.views.multiplepictures

import androidx.compose.runtime.Composable

/** The shared content lambda of the multiple-pictures list item (read by MultiplePicturesComposable.java). */
object ComposableSingletons {
    object MultiplePicturesComposableKt {
        val lambda: @Composable (MultiplePicturesViewModel) -> Unit = { viewModel ->
            MultiplePicturesComposable(viewModel)
        }
    }
}
