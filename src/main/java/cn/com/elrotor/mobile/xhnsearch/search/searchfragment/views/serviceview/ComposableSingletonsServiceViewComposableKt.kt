package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview

import androidx.compose.runtime.Composable

/**
 * The shared content lambda that ServiceViewComposable (the list plugin) hands to the news list.
 */
object ComposableSingletonsServiceViewComposableKt {
    val lambda: @Composable (SearchResultServiceViewModel) -> Unit = { item: SearchResultServiceViewModel ->
        ServiceViewComposable(item)
    }
}
