package com.evnedor.wxhn.newslist.home.views.maineditorrecommend.clickmoreactivity

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import cn.com.elrotor.composebase.composables.VocAndroidView
import com.evnedor.wxhn.newslist.newslistfragment.views.editor.EditorSubView

/**
 * 主编推荐
 */
@Composable
internal fun EditorSubComposable(item: EditorSubViewModel) {
    // The factory runs only when the view is first created; keying on the item recreates the view
    // when the item changes.
    key(item) {
        VocAndroidView(
            factory = {
                createEditorSubView(item, it)
            },
        )
    }
}

private fun createEditorSubView(
    model: EditorSubViewModel,
    ctx: Context,
): EditorSubView {
    val editorAttentionView = EditorSubView(ctx)
    // LinearLayout params make the view fill the parent's width and wrap its content's height.
    editorAttentionView.layoutParams =
        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    // The row shows the news it wraps, with the day header and footer the list model set.
    editorAttentionView.dataBinding.dateHeader.visibility = if (model.showHeader) View.VISIBLE else View.GONE
    editorAttentionView.dataBinding.dateFooter.visibility = if (model.showFooter) View.VISIBLE else View.GONE
    editorAttentionView.setData(model.newsViewModel)
    return editorAttentionView
}
