/*
 * Registers the recommended-account block as an INewsListComposableService through AutoService.
 * content is the shared lambda ComposableSingletons.XinHuNanHaoRecommendComposableKt.lambda1.
 */
package com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend

import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class XinHuNanHaoRecommendComposableService : INewsListComposableService<XinHuNanHaoRecommendViewModel> {
    /**
     * The view model's class name is the type key that pairs items with this composable.
     */
    override val type: String = XinHuNanHaoRecommendViewModel::class.java.name

    override val content = ComposableSingletons.XinHuNanHaoRecommendComposableKt.lambda1
    override val stableId: Long = Color.Unspecified.value.toLong()
}
