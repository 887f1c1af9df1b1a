/*
 * Shows the view-based CityNewsView inside Compose, building a fresh view for each item.
 */
package com.evnedor.wxhn.newslist.home.views.hot24newsviews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key

import cn.com.elrotor.composebase.composables.VocAndroidView

@Composable
fun CityNewsComposable(item: CityNewsViewModel) {
    key(item) {
        // setData is called only in this factory, never on later updates.
        VocAndroidView(factory = { ctx ->
            val view = CityNewsView(ctx)
            view.setData(item)
            view
        })
    }
}
