/*
 * One composable lambda held in an object and shared by every caller; it renders a LeaderViewModel
 * through LeaderViewComposable.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.leaderview

import androidx.compose.runtime.Composable

/**
 * The shared content lambda that LeaderViewComposable (the list plugin) hands to the news list.
 */
object ComposableSingletonsLeaderViewComposableKt {
    val lambda: @Composable (LeaderViewModel) -> Unit = { item: LeaderViewModel ->
        LeaderViewComposable(item)
    }
}
