package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.recommendview

import android.content.Context
import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.composables.VocAndroidView

/**
 * 在Compose中嵌入推荐视图
 *
 * item 推荐视图的数据
 */
@Composable
fun RecommendViewComposable(item: RecommendViewModel) {
    // The view is built only in the create block; a later item passed to this composable rebinds
    // the existing view through update.
    VocAndroidView(factory = { ctx: Context -> buildRecommendView(item, ctx) }, update = { it.setData(item) })
}

/**
 * Builds the recommend view and binds the data before it is returned; the second constructor
 * argument is always false here.
 */
fun buildRecommendView(it: RecommendViewModel, ctx: Context): RecommendView {
    val recommendSearchComposeView = RecommendView(ctx, false)
    recommendSearchComposeView.setData(it)
    return recommendSearchComposeView
}
