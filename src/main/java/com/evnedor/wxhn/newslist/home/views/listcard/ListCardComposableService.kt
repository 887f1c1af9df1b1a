/*
 * Registers, through an AutoService ServiceLoader entry, the composable for ListcardViewModel
 * items. The service manager pairs an item with it by the item's class name, so the type string
 * must stay the view model's name.
 */
package com.evnedor.wxhn.newslist.home.views.listcard

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.evnedor.wxhn.newslist.newslistfragment.views.listcard.ListcardViewModel
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class ListCardComposableService : INewsListComposableService<ListcardViewModel> {
    /**
     * The view model's class name is the type key that pairs items with this composable.
     */
    override val type: String = ListcardViewModel::class.java.name

    /**
     * Rendering is ListCardComposableSingletons.itemContent applied to each item.
     */
    override val content: @Composable (ListcardViewModel) -> Unit = ListCardComposableSingletons.itemContent
    /**
     * A fixed constant converted from Compose's Color.Unspecified, not tied to any card.
     */
    override val stableId: Long = Color.Unspecified.value.toLong()
}
