/*
 * Registers the 湘问 item composable through AutoService for XiangwenComposeModel items. content
 * reuses an existing composable lambda instead of building a new one here.
 */
package com.evnedor.wxhn.newslist.home.views.xiangwen

import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class XiangWenItemComposableService : INewsListComposableService<XiangwenComposeModel> {
    /**
     * The view model's class name is the type key that pairs items with this composable.
     */
    override val type: String = XiangwenComposeModel::class.java.name

    override val content = ComposableSingletons.XiangWenItemComposable.itemContent
    override val stableId: Long = Color.Unspecified.value.toLong()
}
