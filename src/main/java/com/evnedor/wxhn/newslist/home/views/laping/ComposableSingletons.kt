package com.evnedor.wxhn.newslist.home.views.laping

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable

// Shared content lambda that renders a single JinRiLaPingComposableModel
@OptIn(ExperimentalFoundationApi::class)
val jinRiLaPingComposableContent: @Composable (JinRiLaPingComposableModel) -> Unit = { item ->
    JinRiLaPingComposable(item)
}
