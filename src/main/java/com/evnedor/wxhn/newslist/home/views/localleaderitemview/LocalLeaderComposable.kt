package com.evnedor.wxhn.newslist.home.views.localleaderitemview

import com.evnedor.wxhn.newslist.newslistfragment.views.localleaderitemview.LocalLeaderItemView

import com.evnedor.wxhn.newslist.newslistfragment.views.localleaderitemview.LocalLeaderItemViewModel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import cn.com.elrotor.composebase.composables.VocAndroidView

/**
 * The factory runs when the view is created; keying on the item recreates the view when item
 * changes later.
 */
@Composable
fun LocalLeaderComposable(item: LocalLeaderItemViewModel) = key(item) {
    VocAndroidView(
        factory = { ctx ->
            val view = LocalLeaderItemView(ctx, false)
            view.setData(item)
            view
        })
}
