/*
 * Holds one shared composable lambda that draws a BenSearchMoreItemViewModel through
 * BenSearchCheckMoreItemViewComposable. Because it is a single object property, the same function
 * instance is handed out on every use.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.views

import androidx.compose.runtime.Composable

import cn.com.elrotor.mobile.xhnsearch.benshipin.viewmodels.BenSearchMoreItemViewModel

/**
 * The shared content lambda that BenSearchCheckMoreItemViewComposable (the list plugin) hands to
 * the news list.
 */
object ComposableSingletonsBenSearchCheckMoreItemViewComposableKt {
    val itemContent: @Composable (BenSearchMoreItemViewModel) -> Unit = { item: BenSearchMoreItemViewModel ->
        BenSearchCheckMoreItemViewComposable(item)
    }
}
