/*
 * Registers VoteComposable as an INewsListComposableService through AutoService, so ServiceLoader
 * can find it. content simply forwards each VoteComposableModel to VoteComposable.
 */
package com.evnedor.wxhn.newslist.home.views.vote

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class VoteComposableService : INewsListComposableService<VoteComposableModel> {
    /**
     * The view model's class name is the type key that pairs items with this composable.
     */
    override val type: String = VoteComposableModel::class.java.name

    override val content: @Composable (VoteComposableModel) -> Unit = { VoteComposable(it) }
    override val stableId: Long = Color.Unspecified.value.toLong()
}
