/*
 * Registers, through an AutoService ServiceLoader entry, the composable for TujiViewModel items.
 * The service manager pairs items with it by the view model's class name.
 */
package com.evnedor.wxhn.newslist.home.views.tuji

import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.evnedor.wxhn.newslist.newslistfragment.views.tuji.TujiViewModel
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class TujiComposableService : INewsListComposableService<TujiViewModel> {
    /**
     * The view model's class name is the type key that pairs items with this composable.
     */
    override val type: String = TujiViewModel::class.java.name

    /**
     * The type is inferred from tujiItemLambda and must fit the interface's content type.
     */
    override val content = tujiItemLambda
    /**
     * A fixed constant converted from Compose's Color.Unspecified, unrelated to any item.
     */
    override val stableId: Long = Color.Unspecified.value.toLong()
}
