/*
 * Registers the row composable for EditorSubViewModel through an AutoService ServiceLoader entry,
 * so the list's service manager can find it without a direct reference.
 */
package com.evnedor.wxhn.newslist.home.views.maineditorrecommend.clickmoreactivity

import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.auto.service.AutoService

/**
 * Draws the rows of the editor picks' whole list (主编推荐, EditorListModel's EditorSubViewModel items).
 */
@AutoService(INewsListComposableService::class)
class EditorSubComposableService : INewsListComposableService<EditorSubViewModel> {
    /**
     * Must equal the runtime class name of the rows, since the manager's lookup uses
     * javaClass.name.
     */
    override val type: String = EditorSubViewModel::class.java.name

    /**
     * The type is inferred from editorSubComposableLambda and must match the interface's content
     * type.
     */
    override val content = ComposableSingletonsMainEditorComposable.editorSubComposableLambda
    override val stableId: Long = Color.Unspecified.value.toLong()
}
