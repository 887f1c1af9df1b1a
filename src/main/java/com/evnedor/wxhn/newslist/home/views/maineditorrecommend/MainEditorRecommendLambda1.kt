package com.evnedor.wxhn.newslist.home.views.maineditorrecommend

import androidx.compose.runtime.Composable

import cn.com.elrotor.mobile.common.commonview.editorview.EditorViewModel

/**
 * Composable entry that draws one editor recommendation item through MainEditorRecommend.
 */
internal object MainEditorRecommendLambda1 {
    @Composable
    operator fun invoke(
        item: EditorViewModel,
    ) {
        MainEditorRecommend(item)
    }
}
