/*
 * Keeps one shared composable lambda that draws a big-picture article item from its view model.
 */
package com.evnedor.wxhn.newslist.home.views.zhuanti.wenzhangdatu

import androidx.compose.runtime.Composable

object ComposableSingletonsZhuantiArticalBigPicComposableKt {
    internal val bigPicItemLambda: @Composable (ZhuantiArticalBigPicViewModel) -> Unit = { item ->
        ZhuantiArticalBigPicComposable(item)
    }
}
