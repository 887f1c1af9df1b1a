/*
 * Invokable composable object that passes each EditorViewModel unchanged to
 * MainEditorRecommendComposable; the singleton's item lambda calls it.
 */
package com.evnedor.wxhn.newslist.home.views.maineditorrecommend

import androidx.compose.runtime.Composable

import com.evnedor.wxhn.newslist.newslistfragment.views.editorview.EditorViewModel

internal object MainEditorRecommendLambda1 {
    @Composable
    operator fun invoke(
        item: EditorViewModel,
    ) {
        MainEditorRecommendComposable(item)
    }
}
