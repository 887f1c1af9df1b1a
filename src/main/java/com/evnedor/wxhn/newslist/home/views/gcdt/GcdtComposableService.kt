/*
 * Registers, through an AutoService ServiceLoader entry, the composable that draws GcdtViewModel
 * list items. The service manager finds it by the view model's class name.
 */
package com.evnedor.wxhn.newslist.home.views.gcdt

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class GcdtComposableService : INewsListComposableService<GcdtViewModel> {
    /**
     * The view model's class name is the type key that pairs items with this composable.
     */
    override val type: String = GcdtViewModel::class.java.name

    override val content: @Composable (GcdtViewModel) -> Unit = lambda1
    /**
     * A fixed constant converted from Compose's Color.Unspecified, so it does not depend on any
     * item.
     */
    override val stableId: Long = Color.Unspecified.value.toLong()
}
