/*
 * Wraps TitleLabelComposable in a composable function value that renders one TitleLabelViewModel.
 */
package com.evnedor.wxhn.newslist.home.views.titlelableview

import com.evnedor.wxhn.newslist.newslistfragment.views.titlelableview.TitleLabelViewModel

import androidx.compose.runtime.Composable

internal val titleLabelContent: @Composable (TitleLabelViewModel) -> Unit = { item: TitleLabelViewModel ->
    TitleLabelComposable(item)
}
