/*
 * Keeps one composable lambda, created once with the object, that renders a
 * LocalLeaderItemViewModel by handing it to LocalLeaderLambda1.
 */
package com.evnedor.wxhn.newslist.home.views.localleaderitemview

import com.evnedor.wxhn.newslist.newslistfragment.views.localleaderitemview.LocalLeaderItemViewModel

import androidx.compose.runtime.Composable

internal object LocalLeaderComposableSingletons {
    val itemContent: @Composable (LocalLeaderItemViewModel) -> Unit = { item ->
        LocalLeaderLambda1(item)
    }
}
