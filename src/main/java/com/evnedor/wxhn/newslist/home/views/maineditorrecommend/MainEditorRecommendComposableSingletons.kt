/*
 * Holds one composable lambda, created once with the object, that draws an EditorViewModel item by
 * handing it to MainEditorRecommendLambda1.
 */
package com.evnedor.wxhn.newslist.home.views.maineditorrecommend

import androidx.compose.runtime.Composable

import com.evnedor.wxhn.newslist.newslistfragment.views.editorview.EditorViewModel

internal object MainEditorRecommendComposableSingletons {
    val itemContent: @Composable (EditorViewModel) -> Unit = { item ->
        MainEditorRecommendLambda1(item)
    }
}
