/*
 * Keeps one composable lambda in an object, so every caller gets the same instance; it only
 * renders the given ActivityViewModel with ActivityViewComposable.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.activityview

import androidx.compose.runtime.Composable

/**
 * The shared content lambda that ActivityViewComposable (the list plugin) hands to the news list.
 */
object ComposableSingletonsActivityViewComposableKt {
    val lambda: @Composable (ActivityViewModel) -> Unit = { item: ActivityViewModel ->
        ActivityViewComposable(item)
    }
}
