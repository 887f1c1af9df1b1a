/*
 * Keeps one composable lambda in an object so all callers share it; it renders a
 * TryAllContentViewModel through TryContentViewComposable.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.tryallcontentview

import androidx.compose.runtime.Composable

/**
 * The shared content lambda that TryContentViewComposable (the list plugin) hands to the news list.
 */
object ComposableSingletonsTryContentViewComposableKt {
    val lambda: @Composable (TryAllContentViewModel) -> Unit = { item: TryAllContentViewModel ->
        TryContentViewComposable(item)
    }
}
