/*
 * Keeps one shared composable lambda that draws an article card from its view model; its JVM
 * getter is getCardItemLambda.
 */
package com.evnedor.wxhn.newslist.home.views.zhuanti.wenzhangkapian

import androidx.compose.runtime.Composable

object ComposableSingletonsZhuantiArticalCardComposableKt {
    @get:JvmName("getCardItemLambda")
    internal val cardItemLambda: @Composable (ZhuantiArticalCardViewModel) -> Unit = { item ->
        ZhuantiArticalCardComposable(item)
    }
}
