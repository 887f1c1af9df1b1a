/*
 * Holds one shared composable lambda that renders each EditorSubViewModel through
 * EditorSubComposable, so callers reuse a single instance.
 */
package com.evnedor.wxhn.newslist.home.views.maineditorrecommend.clickmoreactivity

import androidx.compose.runtime.Composable

internal object ComposableSingletonsMainEditorComposable {
  public val editorSubComposableLambda: @Composable (EditorSubViewModel) -> Unit =
      { item ->
        EditorSubComposable(item = item)
      }
}
