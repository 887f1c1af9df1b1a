package com.evnedor.wxhn.newslist.home.views.city

import androidx.compose.runtime.Composable

/**
 * Holds one shared composable lambda that draws each CityViewModel through CityComposable.
 */
internal object CityComposableSingletons {
    val itemContent: @Composable (CityViewModel) -> Unit = { item ->
        CityComposable(item)
    }
}
