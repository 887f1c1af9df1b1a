package com.evnedor.wxhn.newslist.home.views.maineditorrecommend

import androidx.compose.runtime.Composable

import cn.com.elrotor.mobile.common.commonview.editorview.EditorViewModel

/**
 * Holds the editor recommendation lambda once so callers share one instance rather than building
 * new ones.
 */
internal object MainEditorRecommendComposableSingletons {
    val itemContent: @Composable (EditorViewModel) -> Unit = { item ->
        MainEditorRecommendLambda1(item)
    }
}
