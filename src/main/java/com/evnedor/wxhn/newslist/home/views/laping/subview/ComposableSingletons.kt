package com.evnedor.wxhn.newslist.home.views.laping.subview

import androidx.compose.runtime.Composable
import com.evnedor.wxhn.newslist.home.views.laping.JinRiLaPingItemModel

// Shared content lambda that renders a single JinRiLaPingItemModel
val jinRiLaPingItemContent: @Composable (JinRiLaPingItemModel) -> Unit = { item ->
    JinRiLaPingItemComposable(item)
}
