/*
 * Supplies the push-list row's content lambda as a nested object's value and chooses the drawing
 * path for each row at composition time.
 */
package com.evnedor.wxhn.newslist.home.views.rewen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import cn.com.elrotor.composebase.composables.VocAndroidView
import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableServiceManager
import com.evnedor.wxhn.newslist.newslistfragment.views.rewen.ReWenView
import com.evnedor.wxhn.newslist.newslistfragment.views.rewen.ReWenViewModel

/**
 * The shared content lambda of the push-list (要闻推送) item read by ReWenComposable.java: a push-list row
 * (PushModel) draws its wrapped item through that item's plugin; a View-era row is drawn by ReWenView.
 */
object ComposableSingletons {
    object ReWenComposableKt {
        val reWenLambda: @Composable (ReWenViewModel) -> Unit = { item ->
            val wrapped = item.item
            if (wrapped != null) {
                // Finds the wrapped item's service by its runtime class name, the same key each
                // service's type holds. If no service is registered, the row draws nothing.
                NewsListComposableServiceManager.getService(wrapped.javaClass.name)?.ComposableItem(wrapped)
            } else {
                // key(item) ties the Android view to this row object, so a different row gets a
                // fresh ReWenView. The factory runs only when that view is created, so setData is
                // not called again for later changes.
                key(item) {
                    VocAndroidView(factory = { ctx ->
                        ReWenView(ctx).apply { setData(item) }
                    })
                }
            }
        }
    }
}
