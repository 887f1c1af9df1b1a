/*
 * Holds one composable lambda in an object so every use shares the same instance; it renders a
 * SearchMoreLabelTitleViewModel through SearchMoreLabelTitleComposable.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.xhnhaotitleview

import androidx.compose.runtime.Composable

/**
 * The shared content lambda that SearchMoreLabelTitleComposable (the list plugin) hands to the news list.
 */
object ComposableSingletonsSearchMoreLabelTitleComposableKt {
    val lambda: @Composable (SearchMoreLabelTitleViewModel) -> Unit = { item: SearchMoreLabelTitleViewModel ->
        SearchMoreLabelTitleComposable(item)
    }
}
