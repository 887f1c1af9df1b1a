package com.evnedor.wxhn.newslist.home.views.hot24newsviews

import androidx.compose.runtime.Composable

import cn.com.elrotor.composebase.composables.VocAndroidView

@Composable
fun Hot24NewsNormalComposable(item: Hot24NewsNormalViewModel) {
    // setData runs only inside the factory, with no separate update step to re-apply a changed
    // item.
    VocAndroidView(factory = { ctx ->
        val view = Hot24NewsNormalView(ctx)
        view.setData(item)
        view
    })
}
