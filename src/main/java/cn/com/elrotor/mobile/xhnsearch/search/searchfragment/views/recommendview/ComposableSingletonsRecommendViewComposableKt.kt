package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.recommendview

import androidx.compose.runtime.Composable

/**
 * The shared content lambda that RecommendViewComposable (the list plugin) hands to the news list.
 */
object ComposableSingletonsRecommendViewComposableKt {
    val lambda: @Composable (RecommendViewModel) -> Unit = { item: RecommendViewModel ->
        RecommendViewComposable(item)
    }
}
