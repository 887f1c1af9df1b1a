package com.evnedor.wxhn.newslist.home.views.hot24newsviews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key

import cn.com.elrotor.composebase.composables.VocAndroidView

@Composable
fun Hot24NewsNormalComposable(item: Hot24NewsNormalViewModel) {
    // setData runs only inside the factory; keying on the item recreates the view when it
    // changes.
    key(item) {
        VocAndroidView(factory = { ctx ->
            val view = Hot24NewsNormalView(ctx)
            view.setData(item)
            view
        })
    }
}
