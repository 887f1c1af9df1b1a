package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview

import android.content.Context
import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.composables.VocAndroidView

/**
 * 渲染频道View:View 单个 composable
 */
@Composable
fun ChannelViewComposable(item: SearchResultChannelViewModel) {
    // The item is applied inside the factory lambda that builds the view, and a later item by the
    // update step.
    VocAndroidView({ ctx: Context ->
        SearchResultChannelView(ctx).also {
            it.setData(item)
        }
    }, update = { it.setData(item) })
}
