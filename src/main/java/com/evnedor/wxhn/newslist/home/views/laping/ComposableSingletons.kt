package com.evnedor.wxhn.newslist.home.views.laping

import androidx.compose.runtime.Composable

// Shared content lambda that renders a single JinRiLaPingComposableModel
val jinRiLaPingComposableContent: @Composable (JinRiLaPingComposableModel) -> Unit = { item ->
    renderComposable(item)
}
