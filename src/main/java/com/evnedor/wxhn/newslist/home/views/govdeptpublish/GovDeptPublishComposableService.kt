/*
 * Registers, through an AutoService ServiceLoader entry, the composable that draws
 * GovDeptPublishViewModel items. The list's service manager looks it up by that class name.
 */
package com.evnedor.wxhn.newslist.home.views.govdeptpublish

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class GovDeptPublishComposableService : INewsListComposableService<GovDeptPublishViewModel> {
    /**
     * The view model's class name is the type key that pairs items with this composable.
     */
    override val type: String = GovDeptPublishViewModel::class.java.name

    /**
     * Each item is handed to renderItem on GovDeptPublishItemLambda.instance, which does the
     * drawing.
     */
    override val content: @Composable (GovDeptPublishViewModel) -> Unit = { GovDeptPublishItemLambda.instance.renderItem(it) }
    /**
     * A fixed constant converted from Compose's Color.Unspecified, unrelated to any item.
     */
    override val stableId: Long = Color.Unspecified.value.toLong()
}
