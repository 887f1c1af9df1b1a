package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.labelview

import androidx.compose.runtime.Composable

/**
 * The shared content lambda that LabelViewComposable (the list plugin) hands to the news list.
 */
object ComposableSingletonsLabelViewComposableKt {
    val lambda: @Composable (LabelViewModel) -> Unit = { item: LabelViewModel ->
        LabelViewComposable(item)
    }
}
