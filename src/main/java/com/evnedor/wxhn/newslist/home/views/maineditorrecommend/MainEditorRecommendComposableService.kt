/*
 * Registers, through an AutoService ServiceLoader entry, the composable that draws EditorViewModel
 * items (main editor picks) in the news list. The service manager looks it up by the view model's
 * class name.
 */
package com.evnedor.wxhn.newslist.home.views.maineditorrecommend

import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.evnedor.wxhn.newslist.newslistfragment.views.editorview.EditorViewModel
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class MainEditorRecommendComposableService : INewsListComposableService<EditorViewModel> {
    /**
     * The view model's class name is the type key that pairs items with this composable.
     */
    override val type: String = EditorViewModel::class.java.name

    /**
     * The type is inferred from itemContent and must still fit the content type the interface
     * declares for EditorViewModel.
     */
    override val content = MainEditorRecommendComposableSingletons.itemContent
    override val stableId: Long = Color.Unspecified.value.toLong()
}
