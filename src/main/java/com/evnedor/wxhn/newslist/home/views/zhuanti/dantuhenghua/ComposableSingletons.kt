package com.evnedor.wxhn.newslist.home.views.zhuanti.dantuhenghua

import androidx.compose.runtime.Composable

// Content drawn for each item of the horizontal list
internal val horizontalItemLambda: @Composable (item: ZhuantiSinglePictureHorizontalScrollViewModel) -> Unit =
    { item ->
        ZhuantiSingleHorizontalComposable(item)
    }
