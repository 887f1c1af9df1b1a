/*
 * Shows the view-based EndView inside Compose through VocAndroidView, filling it from the given
 * EndViewModel.
 */
package com.evnedor.wxhn.newslist.home.views

import android.content.Context
import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cn.com.elrotor.composebase.composables.VocAndroidView
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndView
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndViewModel

@Composable
fun EndComposable(item: EndViewModel) {
    VocAndroidView(
        factory = remember(item) {
            { ctx: Context ->
                createEndView(item, ctx)
            }
        },
    )
}

private fun createEndView(item: EndViewModel, ctx: Context) = EndView(ctx, false).apply {
    // Matches the parent's width and wraps its height.
    layoutParams =
        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    setData(item)
}
