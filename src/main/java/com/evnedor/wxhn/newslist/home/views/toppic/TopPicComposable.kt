/*
 * Embeds the view-based TopPicView in Compose through VocAndroidView, building it from the given
 * model.
 */
package com.evnedor.wxhn.newslist.home.views.toppic

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import cn.com.elrotor.composebase.composables.VocAndroidView

@Composable
fun TopPicComposable(item: TopPicViewModel) {
    // The factory lambda is remembered per item, so it is rebuilt only when the item changes.
    val view = remember(item) {
        { ctx: Context -> createTopPicView(item, ctx) }
    }
    // key(item) restarts this subtree when the item changes, so a fresh view is built for the new
    // model.
    key(item) {
        VocAndroidView(factory = view)
    }
}

fun createTopPicView(model: TopPicViewModel, ctx: Context): TopPicView {
    return TopPicView(ctx).apply {
        setData(model)
    }
}
