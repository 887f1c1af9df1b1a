/*
 * Wraps ActionBarComposable in a FrameLayout so View-based screens can host it. The init block
 * adds one ComposeView that renders the given params, filling the parent's width and wrapping its
 * height.
 */
package cn.com.elrotor.mobile.common.actionbar.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import cn.com.elrotor.mobile.common.actionbar.ActionBarComposable
import cn.com.elrotor.mobile.common.actionbar.ActionBarParams

/**
 * 顶部栏的 View 形式（给 Fragment / AndroidView 用）：内容即 [ActionBarComposable]。
 */
@SuppressLint("ViewConstructor")
class ActionBar(context: Context?, val params: ActionBarParams) : FrameLayout(context!!) {
    init {
        addView(
            ComposeView(context!!).apply { setContent { ActionBarComposable(params) } },
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }
}
