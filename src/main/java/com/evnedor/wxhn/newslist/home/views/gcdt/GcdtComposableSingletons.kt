/*
 * Holds a composable lambda that renders GcdtComposable for a given GcdtViewModel.
 */
package com.evnedor.wxhn.newslist.home.views.gcdt

import androidx.compose.runtime.Composable

val lambda1: @Composable (GcdtViewModel) -> Unit = { item: GcdtViewModel ->
    GcdtComposable(item)
}
