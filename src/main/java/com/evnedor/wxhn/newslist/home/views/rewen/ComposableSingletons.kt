package com.evnedor.wxhn.newslist.home.views.rewen

import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.composables.VocAndroidView
import com.evnedor.wxhn.newslist.newslistfragment.views.rewen.ReWenView
import com.evnedor.wxhn.newslist.newslistfragment.views.rewen.ReWenViewModel

/**
 * The shared content lambda of the push-list (要闻推送) item read by ReWenComposable.java: the
 * item is drawn by ReWenView, as the other wrapped View items are.
 */
object ComposableSingletons {
    object ReWenComposableKt {
        val reWenLambda: @Composable (ReWenViewModel) -> Unit = { item ->
            VocAndroidView(factory = { ctx ->
                ReWenView(ctx).apply { setData(item) }
            })
        }
    }
}
