/*
 * Registers the quick-topic card through AutoService. ZhuantiQuickViewModel items are drawn with
 * ZhuantiQuickComposableSingletons.itemComposable, a shared lambda.
 */
package com.evnedor.wxhn.newslist.home.views.zhuanti.kuaisuzhuanti

import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class ZhuantiQuickComposableService : INewsListComposableService<ZhuantiQuickViewModel> {
    /**
     * The view model's class name is the type key that pairs items with this composable.
     */
    override val type: String = ZhuantiQuickViewModel::class.java.name

    override val content = ZhuantiQuickComposableSingletons.itemComposable
    override val stableId: Long = Color.Unspecified.value.toLong()
}
