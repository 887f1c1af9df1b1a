/*
 * Registers the list's end item with the news-list composable system. AutoService lists this class
 * as an INewsListComposableService so it can be found at run time, and the class pairs
 * EndViewModel items with the shared end composable.
 */
package com.evnedor.wxhn.newslist.home.views

import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndViewModel
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class EndComposableService : INewsListComposableService<EndViewModel> {
    /**
     * The view model's class name is the type key that pairs items with this composable.
     */
    override val type: String = EndViewModel::class.java.name

    override val content = EndComposableSingletons.composableLambda
    override val stableId: Long = Color.Unspecified.value.toLong()
}
