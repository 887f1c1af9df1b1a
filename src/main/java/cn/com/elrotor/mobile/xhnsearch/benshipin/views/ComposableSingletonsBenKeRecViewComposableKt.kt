/*
 * Holds one shared composable lambda that draws a BenKeRec through BenKeRecViewComposable. Every
 * caller gets the same function instance.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.views

import androidx.compose.runtime.Composable

import cn.com.elrotor.mobile.xhnsearch.benshipin.bean.BenKeRec

/**
 * The shared content lambda that BenKeRecViewComposable (the list plugin) hands to the news list.
 */
object ComposableSingletonsBenKeRecViewComposableKt {
    val itemContent: @Composable (BenKeRec) -> Unit = { item: BenKeRec ->
        BenKeRecViewComposable(item)
    }
}
