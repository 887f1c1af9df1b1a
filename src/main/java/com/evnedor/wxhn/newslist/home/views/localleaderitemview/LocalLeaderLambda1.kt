/*
 * Invokable composable object forwarding each LocalLeaderItemViewModel to LocalLeaderComposable,
 * which keys on the item and builds a LocalLeaderItemView.
 */
package com.evnedor.wxhn.newslist.home.views.localleaderitemview

import com.evnedor.wxhn.newslist.newslistfragment.views.localleaderitemview.LocalLeaderItemViewModel

import androidx.compose.runtime.Composable

internal object LocalLeaderLambda1 {
    @Composable
    operator fun invoke(
        item: LocalLeaderItemViewModel,
    ) {
        LocalLeaderComposable(item)
    }
}
