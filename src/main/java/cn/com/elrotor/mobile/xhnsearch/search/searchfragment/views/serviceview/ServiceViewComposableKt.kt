package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview

import android.content.Context
import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.composables.VocAndroidView

/**
 * 在Compose中嵌入服务视图
 *
 * item 服务视图的数据
 */
@Composable
fun ServiceViewComposable(item: SearchResultServiceViewModel) {
    // Built once in create; later items reach the view through update.
    VocAndroidView(factory = { ctx: Context -> buildServiceView(item, ctx) }, update = { it.setData(item) })
}

fun buildServiceView(
    it: SearchResultServiceViewModel,
    ctx: Context
): SearchResultServiceView {
    val serviceView = SearchResultServiceView(ctx)
    serviceView.setData(it)
    return serviceView
}
