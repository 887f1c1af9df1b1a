/*
 * A single lambda held in an object, so every use shares one instance; it renders a
 * SearchResultChannelViewModel through ChannelViewComposable.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview

import androidx.compose.runtime.Composable

/**
 * The shared content lambda that ChannelViewComposable (the list plugin) hands to the news list.
 */
object ComposableSingletonsChannelViewComposableKt {
    val lambda: @Composable (SearchResultChannelViewModel) -> Unit = { item: SearchResultChannelViewModel ->
        ChannelViewComposable(item)
    }
}
