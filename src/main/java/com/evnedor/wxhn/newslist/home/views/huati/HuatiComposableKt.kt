package com.evnedor.wxhn.newslist.home.views.huati

import com.evnedor.wxhn.newslist.newslistfragment.views.huati.HuatiViewModel
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import cn.com.elrotor.composebase.composables.VocAndroidView

@Composable
fun showHuati(item: HuatiViewModel) {
    // The view factory is only rebuilt when the item changes
    val model = remember(item) {
        { ctx: Context ->
            createHuatiView(item, ctx)
        }
    }
    // The factory builds the view only when the view is first created, so a new item is keyed to
    // recreate the view.
    key(item) {
        VocAndroidView(model)
    }
}

fun createHuatiView(model: HuatiViewModel, ctx: Context): HuatiView {
    // The false and 0 arguments are fixed here, so every view from this path is built the same
    // way.
    return HuatiView(ctx, false, 0).apply {
        setData(model)
    }
}
