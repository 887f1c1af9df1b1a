package com.evnedor.wxhn.newslist.home.views.benshipin

import androidx.compose.runtime.Composable

/**
 * Holds one shared lambda for BenReBangViewModel items, so every list row reuses the same
 * instance.
 */
object ComposableSingletonsBenReBangComposableKt {

    // Shared item content used to render a single BenReBangViewModel entry
    val benReBangItem: @Composable (BenReBangViewModel) -> Unit = { item ->
        BenReBangComposable(item)
    }
}
