/*
 * Registers the single-picture horizontal topic card through AutoService. content reuses
 * horizontalItemLambda directly rather than wrapping it in a new lambda.
 */
package com.evnedor.wxhn.newslist.home.views.zhuanti.dantuhenghua

import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class ZhuantiSingleHorizontalComposableService : INewsListComposableService<ZhuantiSinglePictureHorizontalScrollViewModel> {
    /**
     * The view model's class name is the type key that pairs items with this composable.
     */
    override val type: String = ZhuantiSinglePictureHorizontalScrollViewModel::class.java.name

    override val content = horizontalItemLambda
    override val stableId: Long = Color.Unspecified.value.toLong()
}
