package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.activityview

import android.content.Context
import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.composables.VocAndroidView

/**
 * 渲染搜索活动View:View 单个 composable
 */
@Composable
fun ActivityViewComposable(item: ActivityViewModel) {
    // The item is applied inside the factory lambda that builds the view, and a later item by the
    // update step.
    VocAndroidView({ ctx: Context ->
        ActivityView(ctx, false).also {
            it.setData(item)
        }
    }, update = { it.setData(item) })
}
